// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc.engine.view;

import cn.rongcloud.rtc.core.VideoTrack;

import java.util.HashMap;
import java.util.Map;

/** Which view shows which participant, and which track feeds it. */
public final class RongRTCVideoViewManager {
    private static final RongRTCVideoViewManager INSTANCE = new RongRTCVideoViewManager();

    public String localUserId = "local";

    private RongRTCVideoView localRender;

    private final Map<String, RongRTCVideoView> remoteRenders = new HashMap<String, RongRTCVideoView>();

    private final Map<String, VideoTrack> tracks = new HashMap<String, VideoTrack>();

    private RongRTCVideoViewManager() {
    }

    public static RongRTCVideoViewManager getInstance() {
        return INSTANCE;
    }

    /** The shared EGL context of the renderers; none without the native renderer. */
    public Object getBaseContext() {
        return null;
    }

    public synchronized RongRTCVideoView getLocalRender() {
        return localRender;
    }

    public synchronized void setLocalRender(RongRTCVideoView view) {
        localRender = view;
    }

    public synchronized void setRemoteRender(RongRTCVideoView view, String userId) {
        remoteRenders.put(userId, view);
    }

    public synchronized void setVideoTrack(String userId, VideoTrack track) {
        tracks.put(userId, track);
    }

    public synchronized void releaseRender(String userId) {
        remoteRenders.remove(userId);
        tracks.remove(userId);
    }

    public synchronized void releaseAllRenders() {
        localRender = null;
        remoteRenders.clear();
        tracks.clear();
    }
}
