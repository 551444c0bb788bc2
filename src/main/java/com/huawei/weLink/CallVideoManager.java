package com.huawei.weLink;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.View;

import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.videoengine.ViERenderer;
import com.huawei.weLink.VideoConstants.VideoWindowType;
import com.huawei.weLink.util.SpeakerState;

import java.util.HashMap;
import java.util.Map;

/**
 * Class for video call
 * it  about multiple conference
 */
public class CallVideoManager
{
    /**
     * Single shared instance, created on first getInstance call.
     */
    private static CallVideoManager mInstance;

    // Large remote
    private SurfaceView remoteLargeSurface;

    // First remote
    private SurfaceView remoteFirstSurface;

    // Second remote
    private SurfaceView remoteSecondSurface;

    // Third remote
    private SurfaceView remoteThirdSurface;

    // Fourth remote
    private SurfaceView remoteFourthSurface;

    // Fifth remote
    private SurfaceView remoteFifthSurface;

    // Sixth remote
    private SurfaceView remoteSixthSurface;

    private SurfaceView localSurface;

    private SurfaceView bfcpSurface;

    // Call local video surface
    private SurfaceView localCallSurface;

    // Second call video surface
    private SurfaceView secondCallSurface;

    // Large remote index
    private int remoteLargeIndex;
    
    // First remote index
    private int remoteFirstIndex;

    // Second remote index
    private int remoteSecondIndex;

    // Third remote index
    private int remoteThirdIndex;

    // Fourth remote index
    private int remoteFourthIndex;

    // Fifth remote index
    private int remoteFifthIndex;

    // Sixth remote index
    private int remoteSixthIndex;

    // BFCP index
    private int bfcpIndex;

    // Call local surface index
    private int localCallIndex;

    // Second call index
    private int secondCallIndex;

    private boolean surfacesActive;

    /**
     * Keys 0 and 1 both start at 0. initCallVideo treats a value of -1 under a key as that camera
     * being unavailable and picks the other one. Both keys are put in the constructor, so get
     * never returns null there.
     */
    private Map<Integer, Integer> cameraIndexMap = new HashMap<>(0);

    /**
     * Default only; initCallVideo recomputes it from cameraCount and cameraIndexMap.
     */
    private int cameraIndex = 1;

    // Flag for call video initialization
    private boolean callVideoInited = false;

    private int lastCallId = -1;

    private int sessionState = 0;

    private int speakIndex = 0;

    private int remoteStateCode = 0;

    private int localStateCode = 0;

    private boolean enabled = true;

    // Flag for multiConf initialization
    private boolean multiConfInited = false;

    private int cameraCount = 0;

    private CallVideoManager()
    {
        // Read once per instance, so the count is fixed for the life of the singleton.
        cameraCount = Camera.getNumberOfCameras();
        cameraIndexMap.put(1, 0);
        cameraIndexMap.put(0, 0);
    }

    /**
     * Only creation is synchronized; no other method of this class takes a lock.
     */
    public static synchronized CallVideoManager getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new CallVideoManager();
        }
        return mInstance;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Get first remote video surface view
     * @return SurfaceView
     */
    public SurfaceView getRemoteFirstSurface()
    {
        return remoteFirstSurface;
    }

    /**
     * Get second remote video surface view
     * @return SurfaceView
     */
    public SurfaceView getRemoteSecondSurface()
    {
        return remoteSecondSurface;
    }

    /**
     * Get third remote video surface view
     * @return SurfaceView
     */
    public SurfaceView getRemoteThirdSurface()
    {
        return remoteThirdSurface;
    }

    /**
     * Get large remote video surface view
     * @return SurfaceView
     * */

    public SurfaceView getRemoteLargeSurface()
    {
        return remoteLargeSurface;
    }

    /**
     * Get remote large index
     * @return Interger
     * */

    public int getRemoteLargeIndex()
    {
        return remoteLargeIndex;
    }

    /**
     * Get first video surface view index
     * @return Integer
     */
    public int getRemoteFirstIndex()
    {
        return remoteFirstIndex;
    }

    /**
     * Get second video surface view index
     * @return Integer
     */
    public int getRemoteSecondIndex()
    {
        return remoteSecondIndex;
    }

    /**
     * Get third video surface view index
     * @return Integer
     */
    public int getRemoteThirdIndex()
    {
        return remoteThirdIndex;
    }

    /**
     * Get fourth video surface view
     * @return SurfaceView
     */
    public SurfaceView getRemoteFourthSurface()
    {
        return remoteFourthSurface;
    }

    /**
     * Get fifth video surface view
     * @return SurfaceView
     */
    public SurfaceView getRemoteFifthSurface()
    {
        return remoteFifthSurface;
    }

    /**
     * Get sixth video surface view
     * @return SurfaceView
     */
    public SurfaceView getRemoteSixthSurface()
    {
        return remoteSixthSurface;
    }

    /**
     * Get fourth video surface view index
     * @return Integer
     */
    public int getRemoteFourthIndex()
    {
        return remoteFourthIndex;
    }

    /**
     * Get fifth video surface view index
     * @return Integer
     */
    public int getRemoteFifthIndex()
    {
        return remoteFifthIndex;
    }

    /**
     * Get sixth video surface view index
     * @return Integer
     */
    public int getRemoteSixthIndex()
    {
        return remoteSixthIndex;
    }

    /**
     * clear video view for video count changed
     */
    public void clearCallVideo()
    {
        // Releases every surface and clears both init flags, so the next initCallVideo and
        // initMultiConfSurfaces build new surfaces. The index fields keep their old values until
        // the next init overwrites them.
        LogUI.i("start clearCallVideo");

        // Initialized flag for video call
        callVideoInited = false;

        // The local preview comes from createLocalRenderer, so it is released here rather than
        // through setSurfaceNull like the other surfaces.
        ViERenderer.freeLocalRenderResource();

        // Unbinding by index runs even if no init happened; in that case the index fields are
        // still their default 0.
        ViERenderer.setSurfaceNullFromIndex(secondCallIndex);
        ViERenderer.setSurfaceNullFromIndex(localCallIndex);
        ViERenderer.setSurfaceNullFromIndex(bfcpIndex);
        ViERenderer.setSurfaceNullFromIndex(remoteLargeIndex);
        ViERenderer.setSurfaceNullFromIndex(remoteFirstIndex);
        ViERenderer.setSurfaceNullFromIndex(remoteSecondIndex);
        ViERenderer.setSurfaceNullFromIndex(remoteThirdIndex);
        ViERenderer.setSurfaceNullFromIndex(remoteFourthIndex);
        ViERenderer.setSurfaceNullFromIndex(remoteFifthIndex);
        ViERenderer.setSurfaceNullFromIndex(remoteSixthIndex);

        if (localCallSurface != null)
        {
            ViERenderer.setSurfaceNull(localCallSurface);
            localCallSurface.setVisibility(View.GONE);
            localCallSurface = null;
        }

        if (secondCallSurface != null)
        {
            ViERenderer.setSurfaceNull(secondCallSurface);
            secondCallSurface.setVisibility(View.GONE);
            secondCallSurface = null;
        }

        if (bfcpSurface != null)
        {
            ViERenderer.setSurfaceNull(bfcpSurface);
            bfcpSurface.setVisibility(View.GONE);
            bfcpSurface = null;
        }

        // Only hidden and dropped here, because its renderer was already freed by
        // freeLocalRenderResource.
        if (localSurface != null)
        {
            localSurface.setVisibility(View.GONE);
            localSurface = null;
        }

        if (remoteLargeSurface != null)
        {
            ViERenderer.setSurfaceNull(remoteLargeSurface);
            remoteLargeSurface.setVisibility(View.GONE);
            remoteLargeSurface = null;
        }
        if (remoteFirstSurface != null)
        {
            ViERenderer.setSurfaceNull(remoteFirstSurface);
            remoteFirstSurface.setVisibility(View.GONE);
            remoteFirstSurface = null;
        }
        if (remoteSecondSurface != null)
        {
            ViERenderer.setSurfaceNull(remoteSecondSurface);
            remoteSecondSurface.setVisibility(View.GONE);
            remoteSecondSurface = null;
        }
        if (remoteThirdSurface != null)
        {
            ViERenderer.setSurfaceNull(remoteThirdSurface);
            remoteThirdSurface.setVisibility(View.GONE);
            remoteThirdSurface = null;
        }
        if (remoteFourthSurface != null)
        {
            ViERenderer.setSurfaceNull(remoteFourthSurface);
            remoteFourthSurface.setVisibility(View.GONE);
            remoteFourthSurface = null;
        }
        if (remoteFifthSurface != null)
        {
            ViERenderer.setSurfaceNull(remoteFifthSurface);
            remoteFifthSurface.setVisibility(View.GONE);
            remoteFifthSurface = null;
        }

        if (remoteSixthSurface != null)
        {
            ViERenderer.setSurfaceNull(remoteSixthSurface);
            remoteSixthSurface.setVisibility(View.GONE);
            remoteSixthSurface = null;
        }

        // Both flags must be false so the init methods do not return early on the next call.
        surfacesActive = false;
        multiConfInited = false;
        LogUI.d("end clearCallVideo");
    }

    /**
     * Get local video surface view
     * @return SurfaceView
     */
    public SurfaceView getLocalSurface()
    {
        return localSurface;
    }

    /**
     * Get BFCP video surface view
     * @return
     */
    public SurfaceView getBfcpSurface()
    {
        return bfcpSurface;
    }


    /**
     * Get local surface view for init
     * @return SurfaceView
     */
    public SurfaceView getLocalCallSurface()
    {
        return localCallSurface;
    }

    /**
     * Get local surface view index
     * @return Integer
     */
    public int getLocalCallIndex()
    {
        return localCallIndex;
    }

    /**
     *  Get remote surface view for init
     * @return SurfaceView
     */
    public SurfaceView getSecondCallSurface()
    {
        return secondCallSurface;
    }

    /**
     * Get remote surface view index
     * @return Integer
     */
    public int getSecondCallIndex()
    {
        return secondCallIndex;
    }
    
    /**
     * Get BFCP surface VIew index
     * @return
     */

    public int getBfcpIndex()
    {
        return bfcpIndex;
    }

    public boolean isCallVideoInited()
    {
        return callVideoInited;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * Runs once until clearCallVideo resets multiConfInited. Soft decoding is used unless
     * recording is on, in which case it follows the app's hard-decode setting (softDecConfig =
     * !isHardDecode).
     */
    public void initMultiConfSurfaces(Context context)
    {
        if (!multiConfInited)
        {
            boolean softDecConfig = true;
            if (SpeakerState.getInstance().recording)
            {
                softDecConfig = !AppContext.getInstance().getAppState().isHardDecode();
            }

            LogUI.i("[SvcConf_Key_Log]  initMultiConfSurfaceViewAndHandle  softDecConfig = " + softDecConfig);
            // Init surface view for multiple remote
            remoteLargeSurface = ViERenderer.createRenderer(context, softDecConfig);
            // All seven renderers must exist before their indices are read below.
            remoteFirstSurface = ViERenderer.createRenderer(context, softDecConfig);
            remoteSecondSurface = ViERenderer.createRenderer(context, softDecConfig);
            remoteThirdSurface = ViERenderer.createRenderer(context, softDecConfig);
            remoteFourthSurface = ViERenderer.createRenderer(context, softDecConfig);
            remoteFifthSurface = ViERenderer.createRenderer(context, softDecConfig);
            remoteSixthSurface = ViERenderer.createRenderer(context, softDecConfig);

            // Remote large surface view index
            remoteLargeIndex = ViERenderer.getIndexOfSurface(remoteLargeSurface);
            // Remote first surface view index
            remoteFirstIndex = ViERenderer.getIndexOfSurface(remoteFirstSurface);
            // Remote second surface view index
            remoteSecondIndex = ViERenderer.getIndexOfSurface(remoteSecondSurface);
            // Remote third surface view index
            remoteThirdIndex = ViERenderer.getIndexOfSurface(remoteThirdSurface);
            // Remote fourth surface view index
            remoteFourthIndex = ViERenderer.getIndexOfSurface(remoteFourthSurface);
            // Remote fifth surface view index
            remoteFifthIndex = ViERenderer.getIndexOfSurface(remoteFifthSurface);
            // Remote sixth surface view index
            remoteSixthIndex = ViERenderer.getIndexOfSurface(remoteSixthSurface);

            int callId = AppContext.getInstance().getAppState().getCallId();
            // localCallIndex is only set by initCallVideo, so it logs 0 if that has not run yet.
            LogUI.i("[SvcConf_Key_Log]  initMultiConfSurfaceViewAndHandle callId = " + callId
                    + " remoteLargeSurfViewIdx= " + remoteLargeIndex + " remoteFirstSurfViewIdx= " + remoteFirstIndex
                    + " remoteSecondSurfViewIdx= " + remoteSecondIndex + " remoteThirdSurfViewIdx= " + remoteThirdIndex
                    + " remoteFourthViewIdx=" + remoteFourthIndex + " remoteFifthViewIdx=" + remoteFifthIndex
                    + " remoteSixthViewIdx=" + remoteSixthIndex + " localCallIndex=" + localCallIndex);

            // Each of the seven surfaces is bound as a remote window to the current call id.
            AppContext.getInstance().getAppState().bindVideoWindow(VideoWindowType.remote, remoteLargeIndex, 1, callId);
            AppContext.getInstance().getAppState().bindVideoWindow(VideoWindowType.remote, remoteFirstIndex, 1, callId);
            AppContext.getInstance().getAppState().bindVideoWindow(VideoWindowType.remote, remoteSecondIndex, 1, callId);
            AppContext.getInstance().getAppState().bindVideoWindow(VideoWindowType.remote, remoteThirdIndex, 1, callId);
            AppContext.getInstance().getAppState().bindVideoWindow(VideoWindowType.remote, remoteFourthIndex, 1, callId);
            AppContext.getInstance().getAppState().bindVideoWindow(VideoWindowType.remote, remoteFifthIndex, 1, callId);
            AppContext.getInstance().getAppState().bindVideoWindow(VideoWindowType.remote, remoteSixthIndex, 1, callId);

            // Set only after every bind, so an exception above leaves the flag false and a later
            // call rebuilds everything.
            multiConfInited = true;
        }
    }

    /**
     * Init videoview for videocall
     * @param context
     */
    public void initCallVideo(Context context)
    {
        // Does nothing until clearCallVideo clears callVideoInited.
        if (callVideoInited)
        {
            LogUI.d("CallVideo is already init.");
            return;
        }

        LogUI.i("start init CallVideo");

        // Flag static action
        callVideoInited = true;

        // Init surface view for local video
        localSurface = ViERenderer.createLocalRenderer(context);
        // Keeps the local preview below other windows.
        localSurface.setZOrderOnTop(false);

        // Init surface view for Call local video
        localCallSurface = ViERenderer.createRenderer(context, true);

        // Init surface view for Call second call video
        boolean softConfig = true;
        if (SpeakerState.getInstance().recording)
        {
            softConfig = !AppContext.getInstance().getAppState().isHardDecode();
        }
        secondCallSurface = ViERenderer.createRenderer(context, softConfig);

        //Init surface view for BFCP
        bfcpSurface = ViERenderer.createRenderer(context, true);

        // Call second call surface view on bottom
        secondCallSurface.setZOrderOnTop(false);
        // The second call surface stays at the bottom, and setZOrderMediaOverlay puts the local
        // call surface above other surface views but below the window.
        localCallSurface.setZOrderOnTop(false);
        // Call local video on top
        localCallSurface.setZOrderMediaOverlay(true);

        // Call local video index
        localCallIndex = ViERenderer.getIndexOfSurface(localCallSurface);
        // Call second video index
        secondCallIndex = ViERenderer.getIndexOfSurface(secondCallSurface);
        // Bfcp  index
        bfcpIndex = ViERenderer.getIndexOfSurface(bfcpSurface);
        // With two or more cameras the default is 1; with one camera it is 0.
        cameraIndex = (cameraCount > 1) ? 1 : 0;

        // If one camera is unavailable, use the other one.
        if (cameraIndexMap.get(0) == -1)
        {
            cameraIndex = 1;
        }
        else if (cameraIndexMap.get(1) == -1)
        {
            cameraIndex = 0;
        }

        // Runs after every index above is assigned.
        AppContext.getInstance().getAppState().initVideoWindow(VideoWindowType.local);
        AppContext.getInstance().getAppState().initVideoWindow(VideoWindowType.remote);

        LogUI.i("end init CallVideo ");
    }

    /**
     * Overwritten by the next initCallVideo.
     */
    public void setCameraIndex(int cameraIndex)
    {
        this.cameraIndex = cameraIndex;
    }

}
