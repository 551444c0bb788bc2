/*
 * Builds the local media side of a call on top of a native connection factory: loading the native
 * library, creating the factory and constraints, picking a camera (or a sender-fed capturer), and
 * making local video, optional tiny video and audio tracks, all inside the constructor. Later
 * calls bundle those tracks into local media streams, change capture settings, switch cameras,
 * mute tracks and tear everything down. Most public operations post work onto the shared
 * LooperExecutor, so track and capturer state is touched on that thread. Joined-user and
 * connected-user bookkeeping is kept in two plain collections. Subclasses supply the actual
 * connection via closeRongRTCConnection, isInCall and getRongRTCConnection.
 */
package cn.rongcloud.rtc.engine.connection;

import android.content.Context;
import android.os.Build;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.core.AudioSource;
import cn.rongcloud.rtc.core.AudioTrack;
import cn.rongcloud.rtc.core.Camera1Enumerator;
import cn.rongcloud.rtc.core.CameraEnumerationAndroid;
import cn.rongcloud.rtc.core.CameraEnumerator;
import cn.rongcloud.rtc.core.CameraVideoCapturer;
import cn.rongcloud.rtc.core.EglBase14;
import cn.rongcloud.rtc.core.EglBaseManager;
import cn.rongcloud.rtc.core.ManualVideoCapture;
import cn.rongcloud.rtc.core.MediaCodecVideoEncoder;
import cn.rongcloud.rtc.core.MediaConstraints;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.RongRTCConnectionFactory;
import cn.rongcloud.rtc.core.SenderVideoCapture;
import cn.rongcloud.rtc.core.VideoSource;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.core.voiceengine.RongRTCAudioManager;
import cn.rongcloud.rtc.engine.binstack.util.FinLog;
import cn.rongcloud.rtc.engine.binstack.util.LooperExecutor;
import cn.rongcloud.rtc.engine.binstack.util.RongRTCSessionManager;
import cn.rongcloud.rtc.engine.binstack.util.RongRTCUtils;
import cn.rongcloud.rtc.engine.binstack.util.UserState;
import cn.rongcloud.rtc.engine.context.RongRTCContext;
import cn.rongcloud.rtc.engine.view.RongRTCVideoViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音视频基础类，包括创建本地流、音视频采集、RongRTCConnectionFactory的创建和初始化
 */
public abstract class AudioVideoClient implements AudioVideoClientOperator {
    /**
     * Null until createRongRTCConnectionFactory succeeds and set back to null by closeInternal;
     * createLocalMediaStream and the track builders dereference it without a check.
     */
    RongRTCConnectionFactory factory;
    RongRTCConnectionEvents rongRTCConnectionEvents;
    LooperExecutor executor;
    private Context context;
    private CameraVideoCapturer videoCapturer;
    private VideoTrack localVideoTrack;
    private AudioTrack localAudioTrack;
    private int numberOfCameras;
    private static final String TAG = "AudioVideoClient";
    /**
     * Static, so the tiny source is shared across instances; changeTinyVideoTrack resizes
     * whichever source was last created.
     */
    private static VideoSource tinyVideoSource;
    /**
     * Keyed by exact Build.MODEL; a matching entry replaces agcDefaultConfig before it is passed
     * to factory.setDefaultAgcConfig.
     */
    private static final Map<String, Integer> AGC_CONFIG_MAP = new HashMap<>();
    private int agcDefaultConfig = 6;

    static {
        AGC_CONFIG_MAP.put("Nexus 5", 6);
    }

    private static final int MIN_VIDEO_FPS = 15;
    private static final int MAX_VIDEO_WIDTH = 640;
    private static final int MAX_VIDEO_HEIGHT = 640;

    private MediaConstraints videoConstraints;
    private MediaConstraints audioConstraints;
    /**
     * Becomes true only after constraints and all tracks are built, and is reset to false if any
     * exception escapes factory setup.
     */
    boolean isRongRTCconnectionFactoryInited = false;
    public HashMap<String, UserState> joinedUsers = new HashMap<>();
    private VideoSource videoSource;
    private AudioSource audioSource;
    private UserState userState;
    private static final String MAX_VIDEO_WIDTH_CONSTRAINT = "maxWidth";
    private static final String MIN_VIDEO_WIDTH_CONSTRAINT = "minWidth";
    private static final String MAX_VIDEO_HEIGHT_CONSTRAINT = "maxHeight";
    private static final String MIN_VIDEO_HEIGHT_CONSTRAINT = "minHeight";
    private static final String MAX_VIDEO_FPS_CONSTRAINT = "maxFrameRate";
    private static final String MIN_VIDEO_FPS_CONSTRAINT = "minFrameRate";
    private static final String AUDIO_ECHO_CANCELLATION_CONSTRAINT = "echoCancellation";
    private static final String AUDIO_GOOGECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation";
    private static final String AUDIO_GOOGECHO_CANCELLATION2_CONSTRAINT = "googEchoCancellation2";
    private static final String AUDIO_GOOGDAE_ECHOCANCELLATION_CONSTRAINT = "googDAEchoCancellation";
    private static final String AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl";
    private static final String AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter";
    private static final String AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression";
    /**
     * Set when EGL14 hardware acceleration is configured; selects the Camera1Enumerator(true)
     * variant in createAudioVideoTrack.
     */
    boolean isCaptureToTextureAvailable = false;
    /**
     * addConnectedUserId keeps this list free of duplicate ids.
     */
    public ArrayList<String> hasConnectedUserList = new ArrayList<>();
    /**
     * Guards closeInternal so a second hangup returns at once instead of disposing objects again.
     */
    boolean isClosing = false;

    //加载.so文件 成功返回true 失败false
    static boolean isSoLoaded;

    static {
        // Runs once at class initialization, so the native library is present before any factory
        // is built; on an Exception the flag is cleared and a RuntimeException is thrown, failing
        // class initialization.
        try {
            System.loadLibrary("_RongRTC_so");
            isSoLoaded = true;
            FinLog.d(TAG, "'lib_RongRTC_so.so' loaded!");
        } catch (Exception e) {
            e.printStackTrace();
            isSoLoaded = false;
            throw new RuntimeException("load 'lib_RongRTC_so.so' failed!!");
        }
    }

    private ManualVideoCapture manualVideoCaptuer;
    MediaStream mediaStream;
    MediaStream mediaStreamTiny;
    private VideoTrack tinyVideoTrack;

    /**
     * Everything is created synchronously on the calling thread here; the executor is started
     * first so that later posted operations have a running loop.
     */
    public AudioVideoClient(Context context, LooperExecutor looperExecutor,
                            RongRTCConnectionEvents events) {
        this.context = context;
        this.rongRTCConnectionEvents = events;
        this.executor = looperExecutor;
        executor.requestStart();
        createRongRTCConnectionFactory(context);
    }

    /**
     * Called from closeInternal after capturers stop but before sources and the factory are
     * disposed, so the connection is released while its media objects still exist.
     */
    protected abstract void closeRongRTCConnection();

    //更改视频采集格式
    private void changeCaptureFormatInternal(int width, int height, int framerate) {
        // A null capturer means there is no camera and no sender capture, so there is no video
        // source to adapt either.
        if (RongRTCContext.ConfigParameter.isAudioOnly || videoCapturer == null) {
            FinLog.e(TAG, "Failed to change capture format. Video: " + RongRTCContext.ConfigParameter.isAudioOnly + ". Error : ");
            return;
        }
        FinLog.i(TAG, "changeCaptureFormat: " + width + "x" + height + "@" + framerate);
        // Height is passed before width, the same order createVideoTrack uses with the configured
        // size.
        videoSource.adaptOutputFormat(height, width, framerate);
    }

    //关闭factory
    private void closeInternal() {
        // Teardown order is capturers, connection, sources, factory, EGL contexts; any exception
        // is printed and stops the remaining steps, leaving later objects undisposed.
        try {
            if (isClosing) {
                return;
            }
            isClosing = true;
            FinLog.i(TAG, "closing BlinkConnectionFactory");
            if (videoCapturer != null) {
                videoCapturer.stopCapture();
                videoCapturer = null;
                FinLog.i(TAG, "stop videoCapture!");
            }
            if (manualVideoCaptuer != null) {
                manualVideoCaptuer.stopCapture();
                manualVideoCaptuer = null;
            }
            closeRongRTCConnection();
            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
                FinLog.i(TAG, "close video source.");
            }
            if (audioSource != null) {
                audioSource.dispose();
                audioSource = null;
                FinLog.i(TAG, "close audio source.");
            }
            if (factory != null) {
                factory.dispose();
                factory = null;
            }
            EglBaseManager.releaseAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires createMediaConstraints to have run, because the audio source is built from
     * audioConstraints; the track id is the session uuid plus "a1".
     */
    private AudioTrack createAudioTrack() {
        audioSource = factory.createAudioSource(audioConstraints);
        localAudioTrack =
                factory.createAudioTrack(RongRTCSessionManager.getInstance().getString("RongRTC_uuid") + "a1", audioSource);
        localAudioTrack.setEnabled(true);
        FinLog.i(TAG, "Create audio track");
        return localAudioTrack;
    }

    // 创建流程，1.先创建video capture 2.创建videoSource 3.创建track
    private void createAudioVideoTrack() {
        // When the engine has a video sender, a SenderVideoCapture is registered with it so frames
        // come from the sender instead of a camera.
        try {
            // 检测VideoSender是否存在，如存在，则只通过sender发送视频数据
            if (RongRTCEngine.getInstance().getVideoSender() == null) {
                createCapturer(isCaptureToTextureAvailable ? new Camera1Enumerator(true) : new Camera1Enumerator(false));
            } else {
                FinLog.d(TAG, "监测到BlinkVideoSender,只通过sender发送视频");
                videoCapturer = new SenderVideoCapture();
                RongRTCEngine.getInstance().getVideoSender()
                        .setSenderVideoCapture((SenderVideoCapture) videoCapturer);
            }
            // With no usable camera, only the local audio track is created, and
            // createLocalMediaStream then adds no video track.
            if (videoCapturer == null) {
                FinLog.e(TAG, "videoCapture is null");
                createAudioTrack();
                return;
            }
            // The main video track must come first: createTinyVideoTrack attaches its manual
            // capturer to videoCapturer as a frame observer.
            createVideoTrack(videoCapturer);
            createTinyVideoTrack();
            createAudioTrack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //创建capture
    private void createCapturer(CameraEnumerator enumerator) {
        // Front cameras are tried first and the first non-null capturer wins; if no device yields
        // one, videoCapturer stays null and the caller falls back to audio only.
        String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        numberOfCameras = deviceNames.length;
        FinLog.i(TAG, "Looking for front facing cameras. numberOfCameras = " + numberOfCameras);
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                List<CameraEnumerationAndroid.CaptureFormat> captureFormats = enumerator.getSupportedFormats(deviceName);
                for (CameraEnumerationAndroid.CaptureFormat captureFormat : captureFormats) {
                    FinLog.i("capture format:  ", "W: " + captureFormat.width + "   H:" + captureFormat.height + "   FPS:" + captureFormat.framerate);
                }
                FinLog.i(TAG, "Creating front facing camera capturer. " + "deviceName : " + deviceName);
                videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return;
                }
            }
        }
        // fall back ,to other cameras.
        FinLog.i(TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                FinLog.i(TAG, "Creating other camera capturer.");
                videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    // A back camera should not be mirrored, so the local preview's mirroring is
                    // turned off.
                    if (RongRTCVideoViewManager.getInstance().getLocalRender() != null) {
                        RongRTCVideoViewManager.getInstance().getLocalRender().setMirror(false);
                    }
                    return;
                }
            }
        }

    }

    /**
     * Only audio constraints are built; they must exist before createAudioVideoTrack creates the
     * audio source. The echoCancellation, googEchoCancellation2 and googDAEchoCancellation keys
     * are false, while googEchoCancellation, gain control, high-pass filter and noise suppression
     * are true.
     */
    private void createMediaConstraints() {
        audioConstraints = new MediaConstraints();
        FinLog.i(TAG, "Disabling audio processing");

        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, "false"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_GOOGECHO_CANCELLATION_CONSTRAINT, "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_GOOGECHO_CANCELLATION2_CONSTRAINT, "false"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_GOOGDAE_ECHOCANCELLATION_CONSTRAINT, "false"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "true"));
    }

    /**
     * Returns early without a factory if the native library is not loaded, and does nothing if a
     * factory already exists, so repeated calls cannot create a second one.
     */
    private void createRongRTCConnectionFactory(Context context) {
        try {
            if (!isSoLoaded) {
                FinLog.e(TAG, ".so library file has not been loaded!");
                return;
            }

            FinLog.i(TAG, "createRongRTCConnectionFactory");

            if (factory != null) {
                FinLog.i(TAG, "factory is not null!");
                return;
            }

            // 将设备加入OpenSL ES黑名单，不使用OpenSL ES
            RongRTCAudioManager.setBlacklistDeviceForOpenSLESUsage(true);
            if (!RongRTCConnectionFactory.initializeAndroidGlobals(context, true, true,
                    true)) {
                FinLog.e("init", "RongRTCConnectionFactory init fail!");
                // The failure is reported to the engine's event handler on the main thread with
                // state code 5003, only when both the executor and a handler exist.
                if (executor != null && RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
                    executor.executeInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            RongRTCEngine.getInstance().getRongRTCEngineEventHandler().onConnectionStateChanged(5003);
                        }
                    });
                }
                return;
            }
            // Initialize field trials.
            RongRTCConnectionFactory.initializeFieldTrials("WebRTC-ImprovedBitrateEstimate/Enabled/WebRTC-FlexFEC-03/Enabled/");

            RongRTCConnectionFactory.Options options = new RongRTCConnectionFactory.Options();
            options.disableNetworkMonitor = true;
            // Encryption stays enabled only when SRTP is configured; with isSRTP false,
            // disableEncryption is true.
            options.disableEncryption = true != RongRTCContext.ConfigParameter.isSRTP;
            factory = new RongRTCConnectionFactory(options);

            FinLog.e(TAG, "isH264Supported = " + MediaCodecVideoEncoder.isH264HwSupported());

            // If EGL14 is available, enable hardware acceleration
            if (EglBase14.isEGL14Supported() && RongRTCVideoViewManager.getInstance().getBaseContext() != null) {
                FinLog.i(TAG, "setVideoHwAccelerationOptions");

                factory.setVideoHwAccelerationOptions(RongRTCVideoViewManager.getInstance().getBaseContext(),
                        RongRTCVideoViewManager.getInstance().getBaseContext());
                // Texture capture is enabled only when hardware acceleration was configured with a
                // non-null base context.
                isCaptureToTextureAvailable = true;
            }
            // Constraints must precede track creation, and the inited flag is set only after both
            // finish without throwing.
            createMediaConstraints();
            createAudioVideoTrack();
            isRongRTCconnectionFactoryInited = true;

            FinLog.d("--xxxxxxx-- Build Model : " + Build.MODEL);
            // For example, on a device whose model is "Nexus 5" the map yields 6; any other model
            // keeps the field's value, 6 unless changed.
            if (null != AGC_CONFIG_MAP.get(Build.MODEL)) {
                agcDefaultConfig = AGC_CONFIG_MAP.get(Build.MODEL);
                FinLog.d("--xxxxxxx---x-x-x-- Build agcDefaultConfig : " + String.valueOf(AGC_CONFIG_MAP.get(Build.MODEL)));
            }
            factory.setDefaultAgcConfig(agcDefaultConfig);
            FinLog.d(TAG, "--xxxxxxx Java AGC set: " + agcDefaultConfig);
        } catch (Exception e) {
            // The factory may already be non-null at this point, so a later call returns early at
            // the non-null check rather than retrying.
            isRongRTCconnectionFactoryInited = false;
            e.printStackTrace();
        }
    }

    //  创建雪碧流
    private void createTinyVideoTrack() {
        // Runs only when tiny streams are enabled; the manual capturer receives frames from the
        // main capturer, and its source downsizes them to the size from tinyVideoTrackConfig.
        RongRTCEngine.getInstance();
        if (RongRTCEngine.getCreateTinyStreamEnabledState()) {
            manualVideoCaptuer = new ManualVideoCapture();
            videoCapturer.setManualCaptureDataObserver(manualVideoCaptuer);
            tinyVideoSource = factory.createVideoSource(manualVideoCaptuer);
            int[] tinyVideoTrackWidthAndHeight = tinyVideoTrackConfig();
            tinyVideoSource.adaptOutputFormat(tinyVideoTrackWidthAndHeight[0], tinyVideoTrackWidthAndHeight[1], RongRTCContext.ConfigParameter.videoFps);
            // The manual capturer is started with the full configured size, since it receives
            // full-size frames that the tiny source then scales down.
            manualVideoCaptuer.startCapture(RongRTCContext.ConfigParameter.videoHeight, RongRTCContext.ConfigParameter.videoWidth, RongRTCContext.ConfigParameter.videoFps);
            tinyVideoTrack = factory.createVideoTrack(RongRTCSessionManager.getInstance().getString("RongRTC_uuid") + "v1" + "_tiny", tinyVideoSource);
        }
    }

    //创建video track 并添加sink
    private VideoTrack createVideoTrack(CameraVideoCapturer capturer) {
        // The source is adapted to the configured size and rate before capture starts, and the
        // track is registered with the view manager under the local user id so the local preview
        // renders it.
        videoSource = factory.createVideoSource(capturer);
        videoSource.adaptOutputFormat(RongRTCContext.ConfigParameter.videoHeight, RongRTCContext.ConfigParameter.videoWidth, RongRTCContext.ConfigParameter.videoFps);
        capturer.startCapture(RongRTCContext.ConfigParameter.videoHeight, RongRTCContext.ConfigParameter.videoWidth, RongRTCContext.ConfigParameter.videoFps);
        localVideoTrack = factory.createVideoTrack(RongRTCSessionManager.getInstance().getString("RongRTC_uuid") + "v1", videoSource);
        // In audio-only mode the track still exists but starts disabled.
        localVideoTrack.setEnabled(!RongRTCContext.ConfigParameter.isAudioOnly);
        RongRTCVideoViewManager.getInstance().setVideoTrack(RongRTCVideoViewManager.getInstance().localUserId, localVideoTrack);
        FinLog.i(TAG, "Create video track: VIDEO_WIDTH=" + RongRTCContext.ConfigParameter.videoWidth + " VIDEO_HEIGHT=" + RongRTCContext.ConfigParameter.videoHeight + " VIDEO_FPS=" + RongRTCContext.ConfigParameter.videoFps);

        return localVideoTrack;
    }

    abstract public boolean isInCall();

    // Switch camera , supports if  the front and rear cameras switched,Run on the execution thread.
    private void switchCameraInternal() {
        // Needs at least two camera devices and a capturer; the callback then sets mirroring to
        // match the new camera, mirrored only when it faces front.
        if (numberOfCameras < 2 || videoCapturer == null) {
            FinLog.e(TAG, "Failed to switch camera. Video: " + RongRTCContext.ConfigParameter.isAudioOnly + ". Error : " + ". Number of cameras: " + numberOfCameras);
            return;
        }
        FinLog.i(TAG, "Switch camera");
        videoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontFacing) {
                if (RongRTCVideoViewManager.getInstance().getLocalRender() != null) {
                    if (isFrontFacing) {
                        RongRTCVideoViewManager.getInstance().getLocalRender().setMirror(true);
                    } else {
                        RongRTCVideoViewManager.getInstance().getLocalRender().setMirror(false);
                    }
                }
            }

            @Override
            public void onCameraSwitchError(String errDescript) {

            }
        });
    }

    /**
     * 雪碧流配置项
     * @return 雪碧流的宽高
     *  计算获取雪碧流分辨率的方式：
     * 1、以144X176为目标宽高，判断视频源宽高的最大缩放比率
     * 2、拿视频原始宽高除上述比率
     * 3、将结果对齐到16的倍数，目的：便于硬件编码，提高性能
     */
    private int[] tinyVideoTrackConfig() {
        // Defaults to 144 by 176 and keeps that if computation throws. Index 1 derives from
        // videoHeight and index 0 from videoWidth, each rounded to a multiple of 16. Example:
        // videoHeight 352 and videoWidth 192 give rates 352/176=2 and 192/144≈1.33, so resizeRate
        // is 2; 352/2=176 becomes 11×16=176 and 192/2=96 becomes 6×16=96, returning [96, 176].
        int[] widthAndHeight = new int[2];
        widthAndHeight[0] = 144;
        widthAndHeight[1] = 176;
        try {
            //判断哪个边长的缩放比率比较大
            double resizeRate = Math.max(RongRTCUtils.div(RongRTCContext.ConfigParameter.videoHeight, widthAndHeight[1]), RongRTCUtils.div(RongRTCContext.ConfigParameter.videoWidth, widthAndHeight[0]));
            // 算出狭边
            int shortWidth = RongRTCUtils.getInt(RongRTCUtils.div(RongRTCUtils.div(RongRTCContext.ConfigParameter.videoHeight, resizeRate), 16)) * 16;
            // 宽边
            int longWidth = RongRTCUtils.getInt(RongRTCUtils.div(RongRTCUtils.div(RongRTCContext.ConfigParameter.videoWidth, resizeRate), 16)) * 16;
            widthAndHeight[1] = shortWidth;
            widthAndHeight[0] = longWidth;
            FinLog.i(TAG, "tinyVideoTrackConfig" +
                    " videoHeight=" + RongRTCContext.ConfigParameter.videoHeight + ",videowidth=" + RongRTCContext.ConfigParameter.videoWidth + "\n" +
                    "tinyVideoTrackWidth=" + longWidth + "," +",tinyVideoTrackHeight=" + shortWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return widthAndHeight;
    }

    /**
     * Duplicate ids are ignored, so the list holds each connected user once.
     */
    public void addConnectedUserId(String userId) {
        if (null == hasConnectedUserList) {
            return;
        }
        if (!hasConnectedUserList.contains(userId)) {
            hasConnectedUserList.add(userId);
        }
    }

    /**
     * The change is posted to the executor so it runs on the same thread that created the capturer
     * and source.
     */
    public void changeCaptureFormat(final int width, final int height, final int framerate) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                changeCaptureFormatInternal(width, height, framerate);
            }
        });
    }

    // 更新雪碧流对应分辨率的
    public void changeTinyVideoTrack() {
        // Runs on the caller's thread and recomputes the size from the current configuration, so
        // it should follow any change to the configured video size; it does nothing if no tiny
        // source was created.
        if (tinyVideoSource != null) {
            RongRTCEngine.getInstance();
            if (RongRTCEngine.getCreateTinyStreamEnabledState()) {
                int[] wah = tinyVideoTrackConfig();
                tinyVideoSource.adaptOutputFormat(wah[0], wah[1], RongRTCContext.ConfigParameter.videoFps);
            }
        }
    }

    public void changeToObserverOrNormal(final boolean observerOrNormal) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The base getRongRTCConnection returns null, so this task has an effect only when
                // a subclass overrides it and a local stream exists.
                RongRTCConnectionClient blinkConnection = getRongRTCConnection("");
                if (null != blinkConnection && mediaStream != null) {
                    blinkConnection.changeToObserverOrNormal(observerOrNormal, mediaStream);
                }
            }
        });
    }

    public void changeUserState(String userId, int userState) {
        if (null == joinedUsers) {
            return;
        }
        // Unknown ids are ignored; a known id is replaced with a new UserState built from the
        // stored name, the given state value and 0.
        if (joinedUsers.containsKey(userId)) {
            UserState newUserState = new UserState(userId, joinedUsers.get(userId).getUserName(), userState, 0);
            joinedUsers.put(userId, newUserState);
        }
    }

    public void clearConnectedUserList() {
        if (null == hasConnectedUserList) {
            return;
        }
        hasConnectedUserList.clear();
    }

    /**
     * Requires the factory; only tracks that were actually created are added, so with no camera
     * the main stream carries audio only.
     */
    public void createLocalMediaStream(String label) {
        mediaStream = factory.createLocalMediaStream(label);
        RongRTCEngine.getInstance();
        if (RongRTCEngine.getCreateTinyStreamEnabledState()) {
            // The tiny stream gets the same label plus "_tiny" and holds only the tiny video
            // track.
            mediaStreamTiny = factory.createLocalMediaStream(label + "_tiny");
        }
        if (localVideoTrack != null) {
            mediaStream.addTrack(localVideoTrack);
        }
        if (localAudioTrack != null) {
            mediaStream.addTrack(localAudioTrack);
        }
        if (tinyVideoTrack != null) {
            RongRTCEngine.getInstance();
            if (RongRTCEngine.getCreateTinyStreamEnabledState()) {
                mediaStreamTiny.addTrack(tinyVideoTrack);
            }
        }
    }

    /**
     * Unlike hasConnectedUserSize, this does not check the list for null.
     */
    public int getConnectedUserListSize() {
        return hasConnectedUserList.size();
    }

    @Override
    public RongRTCConnectionClient getRongRTCConnection(String userId) {
        // Base version has no connection; subclasses override it to return the real client.
        return null;
    }

    @Override
    public void hangup() {
        // Runs closeInternal on the calling thread, not through the executor.
        closeInternal();
    }

    public boolean hasConnectedUserSize() {
        if (null == hasConnectedUserList) {
            return false;
        }
        return hasConnectedUserList.size() > 0;
    }

    @Override
    public void muteAudio(boolean enable) {
        // The flag means mute, so it is inverted: muteAudio(true) disables the local audio track.
        setAudioEnabled(!enable);
    }

    @Override
    public void muteVideo(boolean enable) {
        // Inverted like muteAudio: muteVideo(true) disables the local video track.
        setVideoEnabled(!enable);
    }

    public void onUserJoined(String uid, String userName, long timestamp, int userState) {
        // A second join with the same uid replaces the earlier entry; the latest one is also kept
        // in the userState field.
        this.userState = new UserState(uid, userName, timestamp, userState);
        joinedUsers.put(uid, this.userState);
    }

    public void removeConnectedUserId(String userId) {
        if (null == hasConnectedUserList) {
            return;
        }
        hasConnectedUserList.remove(userId);
    }

    public void removeRongRTCConnection(String userId) {
        // Only the joined-user entry is removed; the connected-user list is left unchanged.
        joinedUsers.remove(userId);
    }

    public void setAudioEnabled(final boolean enable) {
        // Posted to the executor like other track changes; nothing happens if no audio track was
        // created.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (localAudioTrack != null) {
                    localAudioTrack.setEnabled(enable);
                }
            }
        });
    }

    public void setVideoEnabled(final boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Has no effect when no camera was found, since localVideoTrack is then null.
                if (localVideoTrack != null) {
                    localVideoTrack.setEnabled(enable);
                }
            }
        });

    }

    @Override
    public void switchCamera() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                switchCameraInternal();
            }
        });

    }

    @Override
    public void switchSpeaker(boolean isSpeaker) {
    }

    /**
     * Returns the factory's result, or 0 when there is no factory, as before setup succeeds or
     * after hangup.
     */
    public int startAudioRecording(String recorderPath) {
        if (factory != null) {
            return factory.startAudioRecording(recorderPath);
        }
        return 0;
    }

    public int stopAudioRecording() {
        if (factory != null) {
            return factory.stopAudioRecording();
        }
        return 0;
    }

    /**
     * 开始采集
     */
    public void startCapture() {
        try {
            if (videoCapturer != null) {
                // Restarts the capturer at the configured height, width and frame rate; it runs on
                // the caller's thread and exceptions are printed, not thrown.
                videoCapturer.startCapture(RongRTCContext.ConfigParameter.videoHeight, RongRTCContext.ConfigParameter.videoWidth, RongRTCContext.ConfigParameter.videoFps);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止采集
     */
    public void stopCapture() {
        try {
            if (videoCapturer != null) {
                // Stops frames without disposing the capturer, so startCapture can resume it.
                videoCapturer.stopCapture();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Private, so subclasses must go through the three-argument constructor that builds the
     * factory.
     */
    private AudioVideoClient() {
    }
}
