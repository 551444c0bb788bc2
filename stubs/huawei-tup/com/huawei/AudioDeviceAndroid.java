// Stand-in for the HME audio device class that the native audio engine (libHME-Audio) drives through JNI.
package com.huawei;

import android.content.Context;

public class AudioDeviceAndroid
{
    private static Context context;

    public static void SetContext(Context c)
    {
        context = c;
    }
}
