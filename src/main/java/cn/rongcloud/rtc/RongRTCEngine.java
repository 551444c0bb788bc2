/*
 * Acts as the entry point over a shared RongRTCContext singleton: the static init and getInstance
 * pair starts a background LooperExecutor, initialises the context with the app Context and points
 * both signalling managers at one server address. Most instance methods then do one of three
 * things: write static ConfigParameter fields, forward to the context's audio/video client
 * (usually skipped when that client is null), or forward to its signalling manager. Call order
 * matters: set parameters and views first, then call joinChannel, which builds the local stream
 * before queuing the signalling join. leaveChannel tears those pieces down and releases the
 * client. Nested enums supply the integer codes passed to signalling, and ParameterKey names the
 * map keys read by setVideoParameters.
 */
package cn.rongcloud.rtc;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.SurfaceView;

import cn.rongcloud.rtc.core.voiceengine.BuildInfo;
import cn.rongcloud.rtc.engine.binstack.util.FileLogUtil;
import cn.rongcloud.rtc.engine.binstack.util.FinLog;
import cn.rongcloud.rtc.engine.binstack.util.LooperExecutor;
import cn.rongcloud.rtc.engine.binstack.util.NetworkUtils;
import cn.rongcloud.rtc.engine.binstack.util.RongRTCUtils;
import cn.rongcloud.rtc.engine.connection.RongRTCAudioSender;
import cn.rongcloud.rtc.engine.connection.RongRTCVideoSender;
import cn.rongcloud.rtc.engine.context.RongRTCContext;
import cn.rongcloud.rtc.engine.signal.SignalSnifferManager;
import cn.rongcloud.rtc.engine.signal.SignalTransferManager;
import cn.rongcloud.rtc.engine.view.RongRTCVideoView;
import cn.rongcloud.rtc.engine.view.RongRTCVideoViewManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Kept as a lazily created singleton. Its own state is only the listeners and the two sender
 * objects; media and signalling settings live in static RongRTCContext.ConfigParameter fields that
 * the rest of the SDK reads.
 */
public class RongRTCEngine {

    private static String TAG = "RongRTCEngine";

    /**
     * Shared by every engine call. requestStart runs on each init and getInstance call, and
     * joinChannel and the view setters post work to this executor.
     */
    private static LooperExecutor looperExecutor = new LooperExecutor();
    /**
     * RongRTCEngine 的单例
     */
    private static RongRTCEngine instance = null;

    private RongRTCEngineEventHandler handler = null;

    private RongRTCEngineChannelManageEventHandler channelManageEventHandler = null;

    /**
     * Created by createVideoSender and set to null by leaveChannel, so the first createVideoSender
     * after leaving builds a new sender.
     */
    private RongRTCVideoSender rongRTCVideoSender;

    /**
     * Created once by createAudioSender and not cleared by leaveChannel, so later calls keep
     * returning the same sender with its first sample rate and channel count.
     */
    private RongRTCAudioSender rongRTCAudioSender;

    private RongRTCEngineVideoFrameListener videoFrameListener = null;
    /**
     * Static, so a value set through setVideoParameters with KEY_TINYSTREAMENABLED is kept across
     * getInstance calls and read through getCreateTinyStreamEnabledState.
     */
    private static boolean createTinyStreamEnabled = false;
    /**
     * 是否使用RongRTC视频采集
     *
     * @param isAudioOnly 音视频切换状态，true：只音频。默认false：音视频
     */
    public void closeLocalVideo(boolean isAudioOnly) {
        // Stored even when no client exists, so a client created later, for example by
        // joinChannel, can still read the chosen mode.
        RongRTCContext.ConfigParameter.isAudioOnly = isAudioOnly;
        if (RongRTCContext.getInstance().getAudioVideoClient() != null) {
            // Muting video and reporting the camera state to signalling happen together. turnOn is
            // the inverse of the flag, so passing true reports the camera as closed.
            RongRTCContext.getInstance().getAudioVideoClient().muteVideo(isAudioOnly);
            controlAudioVideoDevice(RongRTCDeviceType.Camera, !isAudioOnly);
        }
    }

    public RongRTCAudioSender getAudioSender() {
        return rongRTCAudioSender;
    }

    public RongRTCVideoSender getVideoSender() {
        return rongRTCVideoSender;
    }

    /**
     * RongRTCEngine的构造函数
     */
    private RongRTCEngine() {

    }

    /**
     * 设置CMP服务地址
     *
     * @param cmpServerUrl
     */
    public static void setVOIPServerAddress(String cmpServerUrl) {
        // The normalised address is shared by the transfer and sniffer managers, so both connect
        // to the same server.
        String serverUrl = NetworkUtils.VOIPServerAddressConfig(cmpServerUrl);
        SignalTransferManager.cmpServerUrl = serverUrl;
        SignalSnifferManager.snifferServerUrl = serverUrl;
    }

    /**
     * 设置证书
     *
     * @param mineTi     证书1
     * @param emergency  证书2
     */
    public static void setCertificate(InputStream mineTi, InputStream emergency) {
        // The first stream goes to the transfer manager and the second to the sniffer manager.
        // They are only stored here, for use when those managers connect.
        SignalTransferManager.certificate = mineTi;
        SignalSnifferManager.certificate = emergency;
    }

    /**
     * RongRTCEngine的实例化函数
     *
     * @param context      app context
     * @param cmpServerUrl 服务地址
     * @return RongRTCEngine 单例
     */
    public static synchronized RongRTCEngine init(Context context, String cmpServerUrl) {
        // Starting the executor first means work queued by later calls has a running loop.
        looperExecutor.requestStart();
        // The context is initialised only while it has no app Context. Repeated init calls
        // therefore keep the first Context but still update the server address below.
        if (RongRTCContext.getInstance() != null) {
            if (RongRTCContext.getInstance().appContext == null) {
                RongRTCContext.getInstance().initial(context);
            }
        } else {
            RongRTCContext.getInstance().initial(context);
        }
        // Applied on every call, so the most recent cmpServerUrl wins.
        setVOIPServerAddress(cmpServerUrl);
        return getInstance();
    }

    /**
     * RongRTCEngine的对外实例化函数
     *
     * @return RongRTCEngine 单例
     */
    public static RongRTCEngine getInstance() {
        // Builds the instance on first use and returns the same object afterwards, whether it is
        // reached through init or directly.
        looperExecutor.requestStart();
        if (instance == null) {
            instance = new RongRTCEngine();
        }
        return instance;
    }

    /**
     * 加入频道并推出视频流
     *
     * @param userID              用户唯一标示ID
     * @param userName            用户名称
     * @param token               访问频道的鉴权信息
     * @param channelID           频道唯一标示ID
     */
    public void joinChannel(final String userID, final String userName, final String token, final String channelID) {
        RongRTCContext.ConfigParameter.userID = userID;

        // The channel ID sent to signalling is the string form of the current connection mode
        // followed by channelID, so connectionMode must be set before joining.
        final String newChannelId = RongRTCContext.ConfigParameter.connectionMode + channelID;

        // If the permission check fails, the method does nothing: no stream is created and no join
        // is queued.
        if (BuildInfo.checkSelfPermission()) {

            // An empty userID skips local stream creation, but the signalling join is still
            // queued.
            if (!TextUtils.isEmpty(userID)) {
                // Creates the client on demand so createLocalMediaStream has a target.
                if (RongRTCContext.getInstance().getAudioVideoClient() == null) {
                    RongRTCContext.getInstance().initialAudioVideoClient();
                }
                RongRTCContext.getInstance().getAudioVideoClient().createLocalMediaStream(userID);
            }

            // The local stream is created synchronously above, so it already exists when this
            // queued join runs on the executor thread.
            looperExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (RongRTCContext.getInstance().getSingleManager() != null) {
                        RongRTCContext.getInstance().getSingleManager()
                                .joinChannel(userID, userName, token, newChannelId);
                    }
                }
            });
        }
    }

    /**
     * 离开当前频道
     */
    public void leaveChannel() {
        FinLog.d(TAG, "begin leaveChannel!");
        // Resets room state so the next session does not inherit the whiteboard flag or the camera
        // and frame orientation set by setCameraOrientation.
        RongRTCContext.ConfigParameter.isWhiteBoardExist = false;
        RongRTCContext.ConfigParameter.cameraDisplayOrientation = 0;
        RongRTCContext.ConfigParameter.frameOrientation = -1;
        // Teardown runs in this order: leave signalling, release renders, clear users and hang up,
        // drop the video sender, release the client.
        if (RongRTCContext.getInstance().getSingleManager() != null) {
            RongRTCContext.getInstance().getSingleManager().leaveChannel();
        }
        if (RongRTCVideoViewManager.getInstance() != null) {
            RongRTCVideoViewManager.getInstance().releaseAllRenders();
        }

        if (RongRTCContext.getInstance().getAudioVideoClient() != null) {
            RongRTCContext.getInstance().getAudioVideoClient().clearConnectedUserList();
            RongRTCContext.getInstance().getAudioVideoClient().hangup();
        }
        // Only the video sender is dropped; the audio sender survives across sessions.
        if (rongRTCVideoSender != null) {
            rongRTCVideoSender = null;
        }

        // Runs even when no client was found, and only after hangup has finished using the client.
        RongRTCContext.getInstance().releaseAudioVideoClient();

        FinLog.d(TAG, "end leaveChannel!");
    }

    /**
     * 静麦
     *
     * @param isMuted true:关麦，false：开麦
     */
    public void muteMicrophone(boolean isMuted) {
        // With no client this is a no-op, and signalling is not told either.
        if (RongRTCContext.getInstance().getAudioVideoClient() != null) {
            RongRTCContext.getInstance().getAudioVideoClient().muteAudio(isMuted);
            // Reports the microphone as open (code 1) when unmuted and closed (code 2) when muted.
            controlAudioVideoDevice(RongRTCDeviceType.Microphone, !isMuted);
        }
    }

    /**
     * 开启/关闭扬声器
     *
     * @param enabled true：开启扬声器，false：关闭扬声器
     */
    public void setEnableSpeakerphone(boolean enabled) {
        // Uses the system audio service from the stored app Context. Before init supplies a
        // Context, this does nothing.
        AudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(enabled);
        }
    }

    /**
     * 注册耳机广播
     */
    public void registerHeadsetReceiver() {
        RongRTCContext.getInstance().registerHeadsetReceiver();
    }

    /**
     * 获取AudioManager的实例
     *
     * @return AudioManager 多媒体管理器
     */
    private AudioManager getAudioManager() {
        // Returns null until the context has an app Context.
        if (RongRTCContext.getInstance().appContext != null) {
            AudioManager audioManager = (AudioManager) RongRTCContext.getInstance().appContext
                    .getSystemService(Context.AUDIO_SERVICE);
            return audioManager;
        } else {
            return null;
        }
    }

    /**
     * 设置本地渲染视图
     *
     * @param view RongRTCVideoView
     */
    public void setLocalVideoView(final SurfaceView view) {
        // Views that are not RongRTCVideoView are ignored without notice, and the permission check
        // must also pass.
        if (BuildInfo.checkSelfPermission()
                && view instanceof RongRTCVideoView) {
            // Render setup is posted to the main thread, so the view is attached asynchronously
            // after this method returns.
            looperExecutor.executeInMainThread(new Runnable() {
                @Override
                public void run() {
                    RongRTCVideoViewManager.getInstance()
                            .setLocalRender((RongRTCVideoView) view);
                }
            });
        }
    }

    /**
     * 设置远端渲染视图
     *
     * @param view   RongRTCVideoView
     * @param userId 对方的user id
     */
    public void setRemoteVideoView(final SurfaceView view, final String userId) {
        // Unlike the local view, this path does no permission check.
        if (view instanceof RongRTCVideoView) {
            looperExecutor.executeInMainThread(new Runnable() {
                @Override
                public void run() {
                    RongRTCVideoViewManager.getInstance()
                            .setRemoteRender((RongRTCVideoView) view, userId);
                }
            });
        }
    }

    /**
     * 本端切换为普通用户
     */
    private void upgradeToNormalUser() {
        // Passing false selects normal rather than observer in changeToObserverOrNormal.
        if (RongRTCContext.getInstance().getAudioVideoClient() != null) {
            RongRTCContext.getInstance().getAudioVideoClient().changeToObserverOrNormal(false);
        }
    }

    /**
     * 回复降级为旁观者的请求
     */
    private int answerDegradeNormalUserToObserver(String userId, boolean accept) {
        // Each answer sends three codes: the answer type, a device (None, -1, when no device is
        // involved) and an action (Accept 1 or Deny 2). The method returns 0 whatever happens.
        RongRTCContext.getInstance().getSingleManager()
                .channelAnswer(userId, RongRTCAnswerType.DegradeToObserver.value, RongRTCDeviceType.None.value,
                        (accept ? RongRTCActionType.Accept : RongRTCActionType.Deny).value);
        return 0;
    }

    /**
     * 回复主持人对设备的打开/关闭邀请
     */
    private int answerHostControlUserDevice(String userId, RongRTCDeviceType deviceType, boolean open, boolean accept) {
        // Accepting an invitation to open the camera sends InviteToOpen 3, Camera 1, Accept 1.
        // Refusing an invitation to close the microphone sends InviteToClose 5, Microphone 2, Deny
        // 2.
        RongRTCContext.getInstance().getSingleManager()
                .channelAnswer(userId, (open ? RongRTCAnswerType.InviteToOpen : RongRTCAnswerType.InviteToClose).value,
                        deviceType.value, (accept ? RongRTCActionType.Accept : RongRTCActionType.Deny).value);
        return 0;
    }

    /**
     * 回复旁观者升级为普通用户的请求
     */
    private int answerObserverRequestBecomeNormalUser(String userId, boolean accept) {
        RongRTCContext.getInstance().getSingleManager()
                .channelAnswer(userId, RongRTCAnswerType.RequestUpgradeToNormal.value, RongRTCDeviceType.None.value,
                        (accept ? RongRTCActionType.Accept : RongRTCActionType.Deny).value);
        return 0;
    }

    /**
     * 回复升级为普通用户的邀请，接受时本端切换为普通用户
     */
    private int answerUpgradeObserverToNormalUser(String userId, boolean accept) {
        // The local role switch happens before the answer is sent, so the client is already normal
        // when the acceptance goes out.
        if (accept) {
            upgradeToNormalUser();
        }
        RongRTCContext.getInstance().getSingleManager()
                .channelAnswer(userId, RongRTCAnswerType.UpgradeToNormal.value, RongRTCDeviceType.None.value,
                        (accept ? RongRTCActionType.Accept : RongRTCActionType.Deny).value);
        return 0;
    }

    /**
     * 将普通用户降级为旁观者
     */
    private int degradeNormalUserToObserver(String userId) {
        // changeRole takes codes 1, 2 and 3 from the role group of RongRTCActionType. apply reuses
        // those same numbers for a different group.
        RongRTCContext.getInstance().getSingleManager().changeRole(userId, RongRTCActionType.DegradeToObserver.value);
        return 0;
    }

    /**
     * 将旁观者升级为普通用户
     */
    private int upgradeObserverToNormalUser(String userId) {
        RongRTCContext.getInstance().getSingleManager().changeRole(userId, RongRTCActionType.UpgradeToNormal.value);
        return 0;
    }

    /**
     * 移除用户
     */
    private int removeUser(String userId) {
        RongRTCContext.getInstance().getSingleManager().changeRole(userId, RongRTCActionType.RemoveUser.value);
        return 0;
    }

    /**
     * 获取邀请链接
     */
    private int getInviteURL() {
        // The result arrives later through signalling; returning 0 only means the request was
        // handed over.
        RongRTCContext.getInstance().getSingleManager().apply(RongRTCActionType.GetInviteUrl.getValue());
        return 0;
    }

    /**
     * 打开或关闭指定用户的采集设备
     */
    private int hostControlUserDevice(String userId, RongRTCDeviceType deviceType, boolean open) {
        // Opening sends InviteToOpen 1, which the other user answers. Closing sends Close 2, which
        // is a notice rather than an invitation.
        RongRTCContext.getInstance().getSingleManager()
                .manageAction(userId, (open ? RongRTCActionType.InviteToOpen : RongRTCActionType.Close).value,
                        deviceType.getValue());
        return 0;
    }

    /**
     * 请求主持人权限
     */
    private int normalUserRequestHostAuthority() {
        RongRTCContext.getInstance().getSingleManager().apply(RongRTCActionType.GetHostAuthority.value);
        return 0;
    }

    /**
     * 旁观者请求升级为普通用户
     *
     * @return 已是普通用户时返回2，否则返回0
     */
    private int observerRequestBecomeNormalUser() {
        // If local config already says normal, returns 2 without contacting signalling. Otherwise
        // sends code 1 and returns 0.
        if (RongRTCContext.ConfigParameter.userType == UserType.RongRTC_User_Normal) {
            return 2;
        }
        RongRTCContext.getInstance().getSingleManager().apply(RongRTCActionType.RequestUpgradeToNormal.value);
        return 0;
    }

    /**
     * 设置SDK回调监听
     *
     * @param handler RongRTCEngineEventHandler的实例
     */
    public void setRongRTCEngineEventHandler(RongRTCEngineEventHandler handler) {
        // Stored on the singleton, so one handler is shared by all callers and a later call
        // replaces it.
        this.handler = handler;
    }

    /**
     * 获取SDK回调监听的实例
     *
     * @return RongRTCEngineEventHandler的实例
     */
    public RongRTCEngineEventHandler getRongRTCEngineEventHandler() {
        return handler;
    }

    /**
     * 设置频道管理回调监听
     *
     * @param handler RongRTCEngineChannelManageEventHandler的实例
     */
    private void setChannelManageEventHandler(RongRTCEngineChannelManageEventHandler handler) {
        this.channelManageEventHandler = handler;
    }

    /**
     * 获取频道管理回调监听的实例
     *
     * @return RongRTCEngineChannelManageEventHandler的实例
     */
    public RongRTCEngineChannelManageEventHandler getChannelManageEventHandler() {
        return this.channelManageEventHandler;
    }

    /**
     * 设置视频采集帧回调
     *
     * @param videoFrameListener 自定义视频帧采集回调
     */
    public void setVideoFrameListener(RongRTCEngineVideoFrameListener videoFrameListener) {
        this.videoFrameListener = videoFrameListener;
    }

    /**
     * 获取视频采集帧回调接口
     *
     * @return 自定义视频帧采集回调接口
     */
    public RongRTCEngineVideoFrameListener getVideoFrameListener() {
        return this.videoFrameListener;
    }

    /**
     * Forwards the path to the file logger.
     */
    public void setRongRTCLog(String path) {
        FileLogUtil.setFileLog(path);
    }

    /**
     * 获取当前SDK的版本号
     *
     * @return SDK版本号
     */
    public String getSDKVersion() {
        return "2.1.1";
    }

    /**
     * RongRTCEngine 视频模式
     */
    public enum TEnumVideoMode {
        /**
         * 以高帧率出流
         */
        VideoModeSmooth(0),
        /**
         * 以高分辨率出流
         */
        VideoModeHighresolution(1);
        /**
         * Read only through getValue.
         */
        int value;

        TEnumVideoMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * 设置视频模式
     *
     * @param videoMode
     */
    public void setVideoMode(TEnumVideoMode videoMode) {
        // The mode is stored first, so it applies even when no renegotiation can happen.
        RongRTCUtils.setVideoMode(videoMode);
        // Without a userID there is no local connection to look up, so only an error is logged.
        if (TextUtils.isEmpty(RongRTCContext.ConfigParameter.userID)) {
            FinLog.e("The userId of the setVideoMode method can not be empty!");
        } else {
            try {
                // Renegotiates the local user's own connection with a fresh offer, keeping its
                // current streamtype, so the new mode takes effect in the live session. Any
                // exception here is printed and the method returns normally.
                RongRTCContext.getInstance().getAudioVideoClient()
                        .getRongRTCConnection(RongRTCContext.ConfigParameter.userID)
                        .createOffer(false,
                                RongRTCContext.getInstance().getAudioVideoClient()
                                        .getRongRTCConnection(RongRTCContext.ConfigParameter.userID).streamtype);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 设置视频参数
     *
     * @param parameter 参数列表（包含：VIDEO_PROFILE--视频的分辨率参数；VIDEO_MAX_RATE--视频的最大码率(单位:kbps)；VIDEO_MIN_RAT--视频的最小码率(单位:kbps)；IS_AUDIO_ONLY--音视频通话音视频切换状态，true为支持切换音视频模式，false为纯视频；KEY_USER_TYPE--用户类型，由UserType枚举类型提供参数值；KEY_VIDEO_CODECS--视频编码格式由RongRTCVideoCodecs枚举类型提供参数；KEY_MEDIA_ID--bool类型）
     */
    public void setVideoParameters(Map<String, Object> parameter) {
        // Entries are read in the map's iteration order. Each entry has its own try block, so a
        // wrong value type for one key prints a stack trace while the other entries still apply.
        // Keys not listed here, including KEY_IS_BEAUTY_FILETER_USED, are ignored.
        Iterator<Map.Entry<String, Object>> iterator = parameter.entrySet().iterator();
        while (iterator.hasNext()) {
            try {
                Map.Entry<String, Object> next = iterator.next();
                if (ParameterKey.KEY_IS_AUDIO_ONLY.equals(next.getKey())) {
                    RongRTCContext.ConfigParameter.isAudioOnly = (Boolean) next.getValue();
                } else if (ParameterKey.KEY_VIDEO_PROFILE.equals(next.getKey())) {
                    // The profile also sets the RongRTCUtils profile size, which changeVideoSize
                    // later uses as an upper bound.
                    RongRTCVideoProfile videoProfile = (RongRTCVideoProfile) next.getValue();
                    RongRTCContext.ConfigParameter.videoWidth = videoProfile.getVideoWidth();
                    RongRTCContext.ConfigParameter.videoHeight = videoProfile.getVideoHeight();
                    RongRTCContext.ConfigParameter.videoFps = videoProfile.getVideoFps();
                    RongRTCUtils.ProfileVideoHeight = RongRTCContext.ConfigParameter.videoHeight;
                    RongRTCUtils.ProfileVideoWidth = RongRTCContext.ConfigParameter.videoWidth;
                } else if (ParameterKey.KEY_VIDEO_MAX_RATE.equals(next.getKey())) {
                    RongRTCContext.ConfigParameter.maxRate = (Integer) next.getValue();
                } else if (ParameterKey.KEY_VIDEO_MIN_RATE.equals(next.getKey())) {
                    RongRTCContext.ConfigParameter.minRate = (Integer) next.getValue();
                } else if (ParameterKey.KEY_USER_TYPE.equals(next.getKey())) {
                    RongRTCContext.ConfigParameter.userType = ((UserType) next.getValue());
                } else if (ParameterKey.KEY_VIDEO_CODECS.equals(next.getKey())) {
                    RongRTCVideoCodecs videoCodecs = (RongRTCVideoCodecs) next.getValue();
                    // Any value other than VP8, including null, selects "H264".
                    if (videoCodecs == RongRTCVideoCodecs.VP8) {
                        RongRTCContext.ConfigParameter.connectionCodecs = "VP8";
                    } else {
                        RongRTCContext.ConfigParameter.connectionCodecs = "H264";
                    }
                } else if (ParameterKey.KEY_MEDIA_ID.equals(next.getKey())) {
                    RongRTCContext.ConfigParameter.hasMediaId = (Boolean) next.getValue();
                } else if (ParameterKey.KEY_IS_SRTP_USED.equals(next.getKey())) {
                    RongRTCContext.ConfigParameter.isSRTP = (Boolean) next.getValue();
                } else if (ParameterKey.KEY_TINYSTREAMENABLED.equals(next.getKey())) {
                    createTinyStreamEnabled = (Boolean) next.getValue();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * 请求 RongRTC Room的白板URL。
     */
    public void requestWhiteBoardURL() {
        // No-op when no signalling manager exists.
        if (RongRTCContext.getInstance().getSingleManager() != null) {
            RongRTCContext.getInstance().getSingleManager().requestWhiteBoardURL();
        }
    }

    /**
     * Static, so it can be read without an engine instance.
     */
    public static boolean getCreateTinyStreamEnabledState() {
        return createTinyStreamEnabled;
    }

    /**
     * 设置期望接收的媒体流类型
     *
     * @param userIds 期望接收的用户及其媒体流类型列表
     */
    public void subscribeStream(ArrayList<RongRTCContext.MediaStreamTypeMode> userIds) {
        // Passes the list straight to the signalling manager.
        RongRTCContext.getInstance().getSingleManager().updateMediaSteamType(userIds);
    }

    /**
     * 通知信令服务，采集音或者视频
     *
     * @param deviceType 采集类型，Camera：相机，Microphone：麦克风，RongRTCDeviceType.CameraAndMicrophone：相机和麦克风
     * @param turnOn     true：打开，false：关闭
     * @return 0
     */
    public int controlAudioVideoDevice(RongRTCDeviceType deviceType, boolean turnOn) {
        // turnOn maps to type 1 and off to type 2; the device code is second (Camera 1, Microphone
        // 2, both 3). Returns 0 in every case.
        RongRTCContext.getInstance().getSingleManager().turnTalkType(turnOn ? 1 : 2, deviceType.value);
        return 0;
    }

    /**
     * 开启摄像头采集
     */
    public void startCapture() {
        // This and the two camera methods below do nothing while no client exists.
        if (RongRTCContext.getInstance().getAudioVideoClient() != null) {
            RongRTCContext.getInstance().getAudioVideoClient().startCapture();
        }
    }

    /**
     * 关闭摄像头采集
     */
    public void stopCapture() {
        if (RongRTCContext.getInstance().getAudioVideoClient() != null) {
            RongRTCContext.getInstance().getAudioVideoClient().stopCapture();
        }
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        if (RongRTCContext.getInstance().getAudioVideoClient() != null) {
            RongRTCContext.getInstance().getAudioVideoClient().switchCamera();
        }
    }

    /**
     * 是否发送丢包报告
     *
     * @param enabled true:开启，false:关闭
     */
    public void enableSendLostReport(boolean enabled) {
        // Same effect as storing enabled directly.
        if (enabled) {
            RongRTCContext.ConfigParameter.enableSendLostReport = true;
        } else {
            RongRTCContext.ConfigParameter.enableSendLostReport = false;
        }
    }

    /**
     * 启动音频录制
     *
     * @param recordPath 音频文件路径
     */
    public int startAudioRecording(String recordPath) {
        // Returns -1 when there is no client; otherwise returns the client's own result code.
        if (RongRTCContext.getInstance().getAudioVideoClient() != null) {
            return RongRTCContext.getInstance().getAudioVideoClient().startAudioRecording(recordPath);
        } else {
            return -1;
        }
    }

    /**
     * 停止音频录制
     */
    public int stopAudioRecording() {
        if (RongRTCContext.getInstance().getAudioVideoClient() != null) {
            return RongRTCContext.getInstance().getAudioVideoClient().stopAudioRecording();
        } else {
            return -1;
        }
    }

    /**
     * 设置摄像头旋转角度
     *
     * @param degrees 摄像头旋转角度
     * @param orientation 采集到的帧旋转角度
     */
    public void setCameraOrientation(int degrees, int orientation) {
        // leaveChannel resets these to 0 and -1.
        RongRTCContext.ConfigParameter.cameraDisplayOrientation = degrees;
        RongRTCContext.ConfigParameter.frameOrientation = orientation;
    }

    /**
     * 初始化 AudioVideoClient
     * 在需要用到 AudioVideoClient 时手动调用
     */
    public void initialAudioVideoClient() {
        // joinChannel also does this when no client exists yet.
        RongRTCContext.getInstance().initialAudioVideoClient();
    }

    /**
     * 创建视频视图对象
     *
     * @param context app context
     * @return RongRTCVideoView
     */
    public static RongRTCVideoView createVideoView(Context context) {
        // The view is not attached anywhere; pass it to setLocalVideoView or setRemoteVideoView.
        return new RongRTCVideoView(context);
    }

    /**
     * 判断是否存在其他用户
     *
     * @return 是否存在其他用户
     */
    public boolean hasConnectedUser() {
        // Returns false when either the context or the client is missing.
        if (RongRTCContext.getInstance() != null && RongRTCContext.getInstance().getAudioVideoClient() != null) {
            return RongRTCContext.getInstance().getAudioVideoClient().hasConnectedUserSize();
        }
        return false;
    }

    /**
     * 判断当前房间是否存在白板
     *
     * @return true:存在,false:不存在
     */
    public boolean isWhiteBoardExist() {
        // Cleared by leaveChannel.
        return RongRTCContext.ConfigParameter.isWhiteBoardExist;
    }

    /**
     * 创建RongRTC音频采集、编码和发送管理器
     *
     * @param sample_rate     音频采集采样率
     * @param channels        音频采集声道数
     * @return RongRTCAudioSender
     */
    public RongRTCAudioSender createAudioSender(int sample_rate, int channels) {
        // The arguments are used only when the sender is first created; later calls return the
        // existing sender unchanged.
        if (rongRTCAudioSender == null) {
            rongRTCAudioSender = new RongRTCAudioSender(sample_rate, channels);
        }
        return rongRTCAudioSender;
    }

    /**
     * 创建RongRTC视频采集、编码和发送管理器
     *
     * @param width  采集视频宽度
     * @param height 采集视频高度
     * @param fps    采集视频帧率
     * @return RongRTCVideoSender
     */
    public RongRTCVideoSender createVideoSender(int width, int height, int fps) {
        if (rongRTCVideoSender == null) {
            rongRTCVideoSender = new RongRTCVideoSender(width, height, fps);
        }
        // The config size is overwritten on every call, even when the sender already existed. An
        // fps of 0 keeps the previous value. For example, createVideoSender(640, 480, 0) after a
        // 30 fps profile sets width 640 and height 480 and leaves fps at 30.
        RongRTCContext.ConfigParameter.videoWidth = width;
        RongRTCContext.ConfigParameter.videoHeight = height;
        if (fps != 0) {
            RongRTCContext.ConfigParameter.videoFps = fps;
        }

        return rongRTCVideoSender;
    }

    /**
     * 根据传入的视频采集分辨率和帧率信息，改变发出视频流的大小和帧率
     *
     * @param profile 分辨率和帧率
     */
    public void changeVideoSize(RongRTCVideoProfile profile) {
        // Accepted only when both dimensions fit within the last profile set through
        // setVideoParameters. For example, after 480P_30f_1 (480, 640), 240P_15f (240, 320) passes
        // and fps becomes 15, while 720P_15f (720, 1280) fails. Before any profile is set, the
        // bounds are whatever RongRTCUtils holds initially.
        if (profile != null
                && (profile.getVideoWidth() <= RongRTCUtils.ProfileVideoWidth
                && profile.getVideoHeight() <= RongRTCUtils.ProfileVideoHeight)) {
            RongRTCContext.ConfigParameter.videoWidth = profile.getVideoWidth();
            RongRTCContext.ConfigParameter.videoHeight = profile.getVideoHeight();
            RongRTCContext.ConfigParameter.videoFps = profile.getVideoFps();
            if (RongRTCContext.getInstance().getAudioVideoClient() != null) {
                // Height is passed before width here. Capture is reformatted, and then the tiny
                // track is rebuilt to match.
                RongRTCContext.getInstance().getAudioVideoClient()
                        .changeCaptureFormat(RongRTCContext.ConfigParameter.videoHeight,
                                RongRTCContext.ConfigParameter.videoWidth, RongRTCContext.ConfigParameter.videoFps);
                RongRTCContext.getInstance().getAudioVideoClient().changeTinyVideoTrack();
            }
        } else {
            // Logged for both null and oversized profiles; no setting changes.
            FinLog.e("videoProfile is null or is the same with previous settings");
        }
    }

    /**
     * RongRTCVideoProfile 类用于描述视频采集的分辨率和采集帧率
     */
    public enum RongRTCVideoProfile {
        /**
         * Each constant stores its first number as videoWidth, the second as videoHeight and the
         * third as fps.
         */
        RONGRTC_VIDEO_PROFILE_INVALID(0, 0, 0),
        /**
         * 144p
         */
        RONGRTC_VIDEO_PROFILE_144P_15f(144, 256, 15),
        RONGRTC_VIDEO_PROFILE_144P_24f(144, 256, 24),
        RONGRTC_VIDEO_PROFILE_144P_30f(144, 256, 30),

        /**
         * 240p
         */
        RONGRTC_VIDEO_PROFILE_240P_15f(240, 320, 15),
        RONGRTC_VIDEO_PROFILE_240P_24f(240, 320, 24),
        RONGRTC_VIDEO_PROFILE_240P_30f(240, 320, 30),

        /**
         * 360p
         */
        RONGRTC_VIDEO_PROFILE_360P_15f_1(368, 480, 15),
        RONGRTC_VIDEO_PROFILE_360P_24f_1(368, 480, 24),
        RONGRTC_VIDEO_PROFILE_360P_30f_1(368, 480, 30),

        /**
         * Same first number as the _1 variants, with a larger second number.
         */
        RONGRTC_VIDEO_PROFILE_360P_15f_2(368, 640, 15),
        RONGRTC_VIDEO_PROFILE_360P_24f_2(368, 640, 24),
        RONGRTC_VIDEO_PROFILE_360P_30f_2(368, 640, 30),

        /**
         * 480p
         */
        RONGRTC_VIDEO_PROFILE_480P_15f_1(480, 640, 15),
        RONGRTC_VIDEO_PROFILE_480P_24f_1(480, 640, 24),
        RONGRTC_VIDEO_PROFILE_480P_30f_1(480, 640, 30),

        RONGRTC_VIDEO_PROFILE_480P_15f_2(480, 720, 15),
        RONGRTC_VIDEO_PROFILE_480P_24f_2(480, 720, 24),
        RONGRTC_VIDEO_PROFILE_480P_30f_2(480, 720, 30),

        /**
         * 720p
         */
        RONGRTC_VIDEO_PROFILE_720P_15f(720, 1280, 15),
        RONGRTC_VIDEO_PROFILE_720P_24f(720, 1280, 24),
        RONGRTC_VIDEO_PROFILE_720P_30f(720, 1280, 30),

        /**
         * 1080p
         */
        RONGRTC_VIDEO_PROFILE_1080P_15f(1088, 1920, 15),
        RONGRTC_VIDEO_PROFILE_1080P_24f(1088, 1920, 24),
        RONGRTC_VIDEO_PROFILE_1080P_30f(1088, 1920, 30);

        /**
         * Fixed per constant and read through the getters, for example by setVideoParameters and
         * changeVideoSize.
         */
        private int videoWidth;
        private int videoHeight;
        private int videoFps;

        RongRTCVideoProfile(int width, int height, int fps) {
            this.videoWidth = width;
            this.videoHeight = height;
            this.videoFps = fps;
        }

        public int getVideoFps() {
            return videoFps;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public int getVideoWidth() {
            return videoWidth;
        }
    }

    /**
     * 用户类型，应用在小班课模式
     * 普通用户,观察者，主持人
     */
    public enum UserType {
        /**
         * Compared by identity in observerRequestBecomeNormalUser; the long value is not read
         * here.
         */
        RongRTC_User_Normal(1L),
        RongRTC_User_Observer(2L),
        RongRTC_User_Host(3L);

        long value;

        UserType(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }
    }

    /**
     * IM交换信息动作类型。
     */
    public enum RongRTCAnswerActionType {
        /**
         * Accept and Deny have the same values as RongRTCActionType's Accept and Deny.
         */
        Accept(1),
        Deny(2),
        Busy(4);
        int value;

        RongRTCAnswerActionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * IM交换信息发送消息的 类型。
     */
    public enum RongRTCAnswerType {
        /**
         * 回复升级为普通用户
         */
        UpgradeToNormal(1),
        /**
         * 回复升级为普通用户的请求
         */
        RequestUpgradeToNormal(2),
        /**
         * 回复打开采集设备的邀请
         */
        InviteToOpen(3),
        /**
         * 回复降级为旁观者
         */
        DegradeToObserver(4),
        /**
         * 回复关闭采集设备的邀请
         */
        InviteToClose(5);

        /**
         * Travels as the answer-type argument of channelAnswer.
         */
        int value;

        RongRTCAnswerType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * IM交换信息类型。
     */
    public enum RongRTCActionType {
        /**
         * Values repeat across four groups: role changes, requests to the host, device control and
         * answers. A number only has meaning together with the call it is passed to, so compare
         * constants, not values, to tell them apart.
         */
        DegradeToObserver(1),//降级为旁观者
        UpgradeToNormal(2),//升级为普通用户
        RemoveUser(3),//移除用户
        RequestUpgradeToNormal(1),//主动联系主持人，请求升级为普通用户
        GetHostAuthority(2),//主动联系主持人，请求拥有主持人权限
        GetInviteUrl(3),//主持人获取邀请链接
        InviteToOpen(1),//邀请打开采集设备
        Close(2),//通知关闭采集设备
        Accept(1),//接受
        Deny(2),//拒绝
        None(-1);

        int value;

        RongRTCActionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 设备类型。
     */
    public enum RongRTCDeviceType {
        /**
         * Sent as the device argument of channelAnswer, manageAction and turnTalkType. None (-1)
         * marks answers that involve no device.
         */
        Camera(1), Microphone(2), CameraAndMicrophone(3), None(-1);

        int value;

        RongRTCDeviceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 视频编码格式
     */
    public enum RongRTCVideoCodecs {
        /**
         * 使用VP8
         */
        VP8,
        /**
         * 使用H264
         */
        H264
    }

    /**
     * 连接方式
     */
    public enum RongRTCConnectionMode {
        TCP,
        QUIC
    }

    /**
     * 与RongRTCEngine.setVideoParameters函数相关的参数
     */
    public static class ParameterKey {
        /**
         * 用户的媒体属性, VIDEO_PROFILE--视频的分辨率
         */
        public static final String KEY_VIDEO_PROFILE = "VIDEO_PROFILE";
        /**
         * 用户的媒体属性, VIDEO_MAX_RATE--视频的最大码率(单位:kbps)
         */
        public static final String KEY_VIDEO_MAX_RATE = "VIDEO_MAX_RATE";
        /**
         * 用户的媒体属性, VIDEO_MIN_RAT--视频的最小码率(单位:kbps)
         */
        public static final String KEY_VIDEO_MIN_RATE = "VIDEO_MIN_RAT";
        /**
         * 音视频通话音视频切换状态，true为支持切换音视频模式，false为纯视频
         */
        public static final String KEY_IS_AUDIO_ONLY = "IS_AUDIO_ONLY";
        /**
         * 用户类型，由UserType枚举类型提供参数值
         */
        public static final String KEY_USER_TYPE = "KEY_USER_TYPE";
        /**
         * 视频编码格式由RongRTCVideoCodecs枚举类型提供参数
         */
        public static final String KEY_VIDEO_CODECS = "KEY_VIDEO_CODECS";
        /**
         * 媒体ID，boolean型
         */
        public static final String KEY_MEDIA_ID = "KEY_MEDIA_ID";
        /**
         * 是否使用SRTP，boolean型
         */
        public static final String KEY_IS_SRTP_USED = "KEY_IS_SRTP_USED";
        /**
         * 开启小流功能
         */
        public static final String KEY_TINYSTREAMENABLED = "KEY_TINY_STREAM_ENABLE";
        /**
         * 是否使用美颜滤镜
         */
        public static final String KEY_IS_BEAUTY_FILETER_USED = "KEY_IS_BEAUTY_FILETER_USED";
    }
}
