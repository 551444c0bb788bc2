/*
 * Routes video rendering control to native methods and forwards codec-change events to a single
 * registered VideoCallback. getInstance lazily creates a shared instance under the class lock,
 * setCallback installs the listener, and changeVideoCodecCallback checks its arguments before
 * calling that listener.
 */
package mimenia;

import app.call.AppLog;
import app.call.VideoCallback;

import android.content.Context;

public class Tupmedia
{
    static private Tupmedia instance;
    static synchronized public Tupmedia getInstance()
    {
        if (instance == null)
        {
            instance = new Tupmedia();
        }
        return instance;
    }

    /**
     * Null until setCallback runs; while it is null, events are logged and dropped.
     */
    private VideoCallback callBack = null;
    public final static int VIDEO_TYPE_VIDEO = 1;
    public final static int VIDEO_TYPE_DATA = 2;

    private static final String TAG = "Tupmedia";
    private static final String TUPMEDIA_VERSION = "V1.0.1";

    public Tupmedia()
    {
    }

    public native int SetSceneMode(int mode);
    public native int ControlVideoRemoteRender(float width, float heith, float scale);

    public native int SetAndroidObjectsForVideo(Context context);

    public native int ControlDataRemoteRender(float x, float y, float scale);

    public native int SetShowBitmap(byte[] bb, int size_x, int size_y);

    public void controlRemoteRender(float x, float y, float scale, boolean isDataView)
    {
        // The flag picks the data renderer or the video renderer; on the video path x and y are
        // passed as the width and height parameters.
        if(isDataView == true)
        {
            ControlDataRemoteRender(x, y, scale);
        }
        else
        {
            ControlVideoRemoteRender(x, y, scale);
        }
    }

    public void setCallback(VideoCallback callBack)
    {
        this.callBack = callBack;
    }

    public void changeVideoCodecCallback(int videoType, int eventId, int videoQuality,Object videoParamObj)
    {
        AppLog.debug(TAG, "changeVideoCodecCallback enter.");

        // Only types 1 (video) and 2 (data) get past this check; any other type is logged as an
        // error and nothing is forwarded.
        if ((VIDEO_TYPE_VIDEO != videoType) && (VIDEO_TYPE_DATA != videoType))
        {
            AppLog.error(TAG, "changeVideoCodecCallback : videoType is error.");
            return;
        }

        // The callback runs only when the parameter object is a VideoCallBackParam and a callback
        // is set; otherwise the method just logs its entry and exit.
        if (null != videoParamObj && videoParamObj instanceof VideoCallBackParam)
        {
            AppLog.debug(TAG, "changeVideoCodecCallback : videoParamObj is valid.");

            if (callBack != null)
            {
                callBack.onVideoCallback(videoType, eventId, videoQuality,(VideoCallBackParam)videoParamObj);
            }
        }

        AppLog.debug(TAG, "changeVideoCodecCallback leave.");
    }
}
