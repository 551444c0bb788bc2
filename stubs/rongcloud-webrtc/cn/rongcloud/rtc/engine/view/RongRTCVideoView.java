// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc.engine.view;

import android.content.Context;
import android.view.SurfaceView;

/** A surface one participant's video is drawn on (by the native renderer, absent here). */
public class RongRTCVideoView extends SurfaceView {
    private boolean mirror;

    public RongRTCVideoView(Context context) {
        super(context);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }
}
