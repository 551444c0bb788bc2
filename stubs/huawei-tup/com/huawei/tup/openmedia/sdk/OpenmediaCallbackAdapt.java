// Stand-in for the TUP SDK's media notify adapter: only the members the app code uses.
package com.huawei.tup.openmedia.sdk;

import com.huawei.tup.openmedia.OpenmediaNotifyCallback;
import com.huawei.tup.openmedia.OpenmediaOnNtfFromAudioHandle;

public class OpenmediaCallbackAdapt implements OpenmediaNotifyCallback
{
    private static OpenmediaCallbackAdapt instance;
    private TupOpenmediaNotify mediaNotify;

    public static synchronized OpenmediaCallbackAdapt getMediaNotifyIns()
    {
        if (instance == null)
        {
            instance = new OpenmediaCallbackAdapt();
        }
        return instance;
    }

    public void setMediaNotify(TupOpenmediaNotify notify)
    {
        mediaNotify = notify;
    }

    @Override
    public void onNtfFromAudioHandle(OpenmediaOnNtfFromAudioHandle notify) { }
}
