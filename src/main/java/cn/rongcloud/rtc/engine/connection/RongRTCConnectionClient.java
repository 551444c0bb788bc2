/*
 * Manages one media connection to one remote user ID, from setup and SDP negotiation through ICE
 * recovery and teardown. The constructor builds the connection and attaches the local stream,
 * except for observers. createOffer or createAnswer leads to SDPObserver.onCreateSuccess, which
 * rewrites the SDP through preferCodec and sets it locally; onSetSuccess then hands it to events
 * and, depending on the role, flushes buffered remote ICE candidates. offerStatus (SENDING after a
 * local offer is set, DONE after a remote SDP is applied) filters duplicate offers and answers.
 * PCObserver relays ICE events, records track-to-user IDs in a static map that the stats parser
 * reads, and starts an ICE-restart retry timer on disconnection.
 */
package cn.rongcloud.rtc.engine.connection;

import android.text.TextUtils;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.core.DataChannel;
import cn.rongcloud.rtc.core.IceCandidate;
import cn.rongcloud.rtc.core.Logging;
import cn.rongcloud.rtc.core.MediaConstraints;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.RongRTCConnection;
import cn.rongcloud.rtc.core.RongRTCConnectionFactory;
import cn.rongcloud.rtc.core.RtpReceiver;
import cn.rongcloud.rtc.core.SdpObserver;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.core.StatsObserver;
import cn.rongcloud.rtc.core.StatsReport;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.engine.binstack.json.module.StatusReportParser;
import cn.rongcloud.rtc.engine.binstack.util.FinLog;
import cn.rongcloud.rtc.engine.binstack.util.LooperExecutor;
import cn.rongcloud.rtc.engine.binstack.util.RongRTCUtils;
import cn.rongcloud.rtc.engine.context.RongRTCContext;
import cn.rongcloud.rtc.engine.view.RongRTCVideoViewManager;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 连接层核心类 创建音视频链接
 */
public class RongRTCConnectionClient {
    private static final String TAG = "RongRTCConnectionClient";
    /**
     * Gap between ICE-restart retries once the retry timer runs; the first retry fires after a
     * fixed 1000 ms delay.
     */
    private static final long ICE_CONNECT_PERIOD = 10000L;// 毫秒
    private static final String DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT = "DtlsSrtpKeyAgreement";
    /**
     * localSdpObserver serves both createOffer/createAnswer and setLocalDescription, while
     * remoteSdpObserver serves setRemoteDescription; onSetSuccess tells them apart by their
     * isSetLocal flag.
     */
    private final PCObserver pcObserver = new PCObserver();
    private final SDPObserver localSdpObserver = new SDPObserver(true);
    private final SDPObserver remoteSdpObserver = new SDPObserver(false);
    private RongRTCConnectionEvents events;
    private LooperExecutor executor;
    /**
     * Checked by nearly every entry point, which returns early while it is true; reportError also
     * notifies events only while it is false.
     */
    private boolean isError;
    /**
     * Set to true by createOffer and to false by createAnswer or connection creation; onSetSuccess
     * uses it to pick between the offerer and answerer sequences.
     */
    private boolean isInitiator;
    /**
     * Last local SDP after the codec rewrite, stored before it is applied; createOffer sends it
     * again while an offer is still SENDING.
     */
    SessionDescription localSdp;
    private RongRTCConnection rongRTCConnection;
    private MediaConstraints sdpMediaConstraints;
    /**
     * While non-null, remote candidates are buffered here; drainCandidates adds them and sets it
     * to null, after which new candidates go straight to the connection. All access happens under
     * candidateLock.
     */
    private LinkedList<IceCandidate> queuedRemoteCandidates;
    private final Object candidateLock = new Object();
    private RongRTCConnectionFactory factory;
    /**
     * Stats polling timer, created at most once by getStats and cancelled by closeInternal.
     */
    private Timer timer;
    private MediaStream mediaStream;
    /**
     * Only kept when tiny-stream creation is enabled at construction time; otherwise it stays
     * null.
     */
    private MediaStream mediaStreamTiny;//小流
    public String userID;
    /**
     * Static map from track ID to user ID, shared by every client instance, filled in onAddStream
     * and cleared in onRemoveStream; the stats parser uses it to assign each report to a user.
     */
    public static HashMap<String,String> userIdTrackIdMap = new HashMap<>();

    /**
     * Starts as DONE, so an incoming ANSWER is dropped until a local offer has been set.
     */
    private OfferStatus offerStatus = OfferStatus.DONE;

    enum OfferStatus {
        SENDING,
        DONE
    }

    /**
     * Blocks re-entry while closeInternal is running and makes SDP callbacks bail out; it is reset
     * at the end, so a later close runs again.
     */
    private boolean isClosing = false;
    StatusReportParser statusReportParser = new StatusReportParser();
    /**
     * Forwarded as offerToCreateOtherStream when changeToObserverOrNormal renegotiates; the value
     * 2 lets createOffer add the tiny stream.
     */
    public long streamtype;
    /**
     * Called for each getStats poll; parses the reports against the shared track-to-user map.
     */
    private StatsObserver statsObserver = new StatsObserver() {
        @Override
        public void onComplete(final StatsReport[] reports) {
            statusReportParser.parse(reports,userIdTrackIdMap);
        }
    };
    /**
     * Timer for ICE-restart retries and its counter; the counter decides when retrying gives way
     * to disconnect and rejoin.
     */
    private Timer IceTimer = null;
    private int IceConnectTimes = 0;

    RongRTCConnectionClient(
            String userID,
            RongRTCConnectionEvents events,
            LooperExecutor executor,
            RongRTCConnectionFactory factory,
            MediaStream stream,
            MediaStream streamTiny
    ) {
        this.userID = userID;
        this.events = events;
        this.executor = executor;
        this.factory = factory;
        this.mediaStream = stream;
        // The tiny stream is held only when the engine allows tiny streams, so later code sees
        // null otherwise.
        if(RongRTCEngine.getInstance().getCreateTinyStreamEnabledState()) {
            this.mediaStreamTiny = streamTiny;
        }
        // The connection is created right away, so the instance can negotiate as soon as the
        // constructor returns.
        createRongRTCConnectionInternal();
    }

    /**
     * 关闭连接
     */
    public synchronized void close() {
        closeInternal();
    }

    /**
     * Order matters: the ICE retry timer stops first so no restart offer runs against a disposed
     * connection, and the streams are removed before dispose.
     */
    private void closeInternal() {
        // A second call made while a close is already running does nothing.
        if(isClosing) return;
        isClosing = true;
        exitScheduleIce();
        if (rongRTCConnection != null) {
            if (timer != null) {
                timer.cancel();
            }
            FinLog.d(TAG, "trying to close RongRTC connetion: " + rongRTCConnection.getClass().toString());
            if (mediaStream != null) {
                rongRTCConnection.removeStream(mediaStream);
            }
            if (mediaStreamTiny != null && RongRTCEngine.getInstance().getCreateTinyStreamEnabledState()) {
                rongRTCConnection.removeStream(mediaStreamTiny);
            }
            rongRTCConnection.dispose();
            rongRTCConnection = null;

            FinLog.d(TAG, "RongRTC connection closed.");
        }
        // Sent even when the connection was already null, so listeners hear about a close for this
        // user ID every time the guard lets it through.
        events.onRongRTCConnectionClosed(userID);
        isClosing = false;
    }

    /**
     * 创建链接
     */
    private void createRongRTCConnectionInternal() {
        if (factory == null || isError) {

            FinLog.e(TAG, "RongRTCConnectionFactory is not created");
            return;
        }

        FinLog.d(TAG, "Create RongRTC connection.");
        // A fresh queue means that any remote candidate arriving before negotiation is buffered
        // rather than applied early.
        queuedRemoteCandidates = new LinkedList<>();
        MediaConstraints constraints = new MediaConstraints();
        // The DTLS-SRTP key agreement flag comes straight from the isSRTP configuration as "true"
        // or "false".
        constraints.optional.add(new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, String.valueOf(RongRTCContext.ConfigParameter.isSRTP)));
        FinLog.d(TAG, "DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT= " + String.valueOf(RongRTCContext.ConfigParameter.isSRTP));

        List<RongRTCConnection.IceServer> iceServers = new ArrayList<RongRTCConnection.IceServer>();


        //处于连接模式0的时候才添加测试的TURN 服务器
        if(RongRTCContext.ConfigParameter.connectionMode == "0"){
            // A single TURN entry with username and password is added only when the
            // connection-mode check passes; otherwise the server list is empty.
            iceServers.add(new RongRTCConnection.IceServer("turn:turn.example:3478?transport=udp", "TURN_USERNAME", "TURN_PASSWORD"));
        }
        RongRTCConnection.RTCConfiguration rtcConfig =
                new RongRTCConnection.RTCConfiguration(iceServers);

        // TCP candidates are allowed, all media share one bundled transport with RTCP multiplexed,
        // candidates keep being gathered after the first round, and the certificate uses ECDSA.
        rtcConfig.tcpCandidatePolicy = RongRTCConnection.TcpCandidatePolicy.ENABLED;
        rtcConfig.bundlePolicy = RongRTCConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = RongRTCConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.continualGatheringPolicy = RongRTCConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        rtcConfig.keyType = RongRTCConnection.KeyType.ECDSA;

        // A non-empty encryption file path selects XOR file encryption; an empty or null path
        // turns external encryption off in the connection config.
        if (!TextUtils.isEmpty(RongRTCContext.ConfigParameter.encryptFilePath)) {
            FinLog.d(TAG,"使用外部加密文件进行加密！");
            rtcConfig.encryptFilePath = RongRTCContext.ConfigParameter.encryptFilePath;
            rtcConfig.externalEncryptType = RongRTCConnection.ExternalEncryptType.ExternalEncryptFileXor;
        } else {
            rtcConfig.externalEncryptType = RongRTCConnection.ExternalEncryptType.ExternalEncryptNone;
        }

        rongRTCConnection = factory.createRongRTCConnection(rtcConfig, constraints, pcObserver);
        isInitiator = false;

        if(RongRTCContext.ConfigParameter.enableExternalEncrypt){
            // The external-encrypt switch is set on the shared factory rather than on this
            // connection's config.
            factory.setExternalEncrypt(true);
        }else{
            factory.setExternalEncrypt(false);
        }

        Logging.enableTracing(
                "logcat:",
                EnumSet.of(Logging.TraceLevel.TRACE_DEFAULT));

        FinLog.d(TAG, "RongRTC connection created." + rongRTCConnection);

        // Observers join without publishing, so the local stream is not attached;
        // changeToObserverOrNormal adds it later if the role switches.
        if (RongRTCContext.ConfigParameter.userType == RongRTCEngine.UserType.RongRTC_User_Observer) {
            FinLog.i(TAG, "处于观察者模式，不传递本地视频流");
            return;
        }
        rongRTCConnection.addStream(mediaStream);
    }

    /**
     * 创建Offer，服务端支持大小流时添加小流
     *
     * @param offerToCreateOtherStream 为2时表示服务端支持大小流
     */
    public void createOffer(boolean ice, final long offerToCreateOtherStream) {
        // Example: while an offer is SENDING, a second call just re-sends localSdp through events
        // and leaves the connection untouched.
        if (rongRTCConnection == null || isError || isClosing) {
            return;
        }

        // 如果Offer已创建并在发送中，则本次不再创建，重新发送本地SDP
        if (offerStatus == OfferStatus.SENDING) {
            FinLog.e(TAG, "已经创建过Offer，本次不创建，再次发送！");
            events.onLocalDescription(userID, localSdp);
            return;
        }

        FinLog.d(TAG, " Create OFFER");

        FinLog.d(TAG, (offerToCreateOtherStream == 2 ? "服务端支持大小流" : "服务端不支持大小流"));
        // The tiny stream is added only once. All four conditions must hold: the engine allows
        // tiny streams, the server value is 2, the user is not an observer, and the stream is not
        // yet on the connection.
        if (RongRTCEngine.getInstance().getCreateTinyStreamEnabledState() && offerToCreateOtherStream == 2 &&
                RongRTCContext.ConfigParameter.userType != RongRTCEngine.UserType.RongRTC_User_Observer &&
                !rongRTCConnection.containsStream(mediaStreamTiny)) {

            rongRTCConnection.addStream(mediaStreamTiny);
        }
        // Marking this side as offerer makes onSetSuccess report the local SDP and set SENDING,
        // then drain candidates once the answer is applied.
        isInitiator = true;

        if(isClosing){
            return;
        }
        // ice selects the IceRestart constraint; the ICE retry timer and role switches pass true.
        rongRTCConnection.createOffer(localSdpObserver, getSdpMediaConstraints(ice));
    }

    public void createAnswer() {
        if (rongRTCConnection == null || isError) {
            return;
        }

        FinLog.d(TAG, " create ANSWER");

        // As answerer, onSetSuccess sends the answer and flushes buffered candidates once the
        // local answer is set.
        isInitiator = false;
        rongRTCConnection.createAnswer(localSdpObserver, getSdpMediaConstraints(false));
    }

    public void addRemoteIceCandidate(final IceCandidate candidate) {
        // Runs on the executor so that buffering and the later drain happen in order with the
        // other queued work; the lock still covers drainCandidates calls from SDP callbacks.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (rongRTCConnection != null && !isError) {
                    synchronized (candidateLock) {
                        if (queuedRemoteCandidates != null) {
                            queuedRemoteCandidates.add(candidate);
                        } else {
                            rongRTCConnection.addIceCandidate(candidate);
                        }
                    }
                }
            }
        });
    }

    public void removeRemoteIceCandidates(final IceCandidate[] candidates) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (rongRTCConnection == null || isError) {
                    return;
                }

                // Draining first makes any still-buffered candidates known to the connection, so
                // the removal can match them.
                drainCandidates();
                rongRTCConnection.removeIceCandidates(candidates);
            }
        });
    }

    /**
     * Changes the global userType, so every client that reads the configuration sees the new role;
     * calls that ask for the current role return without renegotiating.
     */
    public void changeToObserverOrNormal(boolean isObserver, MediaStream stream) {
        if(isObserver){
            if (RongRTCContext.ConfigParameter.userType == RongRTCEngine.UserType.RongRTC_User_Observer) {
                return;
            }

            RongRTCContext.ConfigParameter.userType = RongRTCEngine.UserType.RongRTC_User_Observer;

            // Observer mode removes the given stream and, if held, the tiny stream; normal mode
            // adds back only the given stream, and createOffer may add the tiny stream again when
            // streamtype is 2.
            rongRTCConnection.removeStream(stream);
            if(mediaStreamTiny != null)
                rongRTCConnection.removeStream(mediaStreamTiny);
        }else{
            // 已处于普通模式，直接返回
            if (RongRTCContext.ConfigParameter.userType == RongRTCEngine.UserType.RongRTC_User_Normal){
                return;
            }
            // 更改选项
            RongRTCContext.ConfigParameter.userType = RongRTCEngine.UserType.RongRTC_User_Normal;
            // 添加视频流
            rongRTCConnection.addStream(stream);
        }

        // 重新协商SDP
        createOffer(true,streamtype);
    }

    public void setRemoteDescription(final SessionDescription sdp) {
        if (rongRTCConnection == null || isError || isClosing) {
            FinLog.e(TAG, "blinkConnection == null，放弃本次设置");
            return;
        }


        // 如果当前本地已设置对端的SDP，再来就排除掉
        if (offerStatus == OfferStatus.DONE && sdp.type == SessionDescription.Type.ANSWER) {
            FinLog.e(TAG, "已经设置过一次SDP，放弃本次设置");
            return;
        } else if (offerStatus == OfferStatus.SENDING && sdp.type == SessionDescription.Type.OFFER) {
            FinLog.e(TAG, "有未发送的OFFER SDP，放弃本次设置");
            return;
        }


            // Read before the new SDP is applied, so only the first remote description gets a
            // forced start bitrate in preferCodec.
            boolean isIsFirstRemote = rongRTCConnection.getRemoteDescription() == null;

            String sdpDescription = sdp.description;
            sdpDescription = preferCodec(sdpDescription, RongRTCContext.ConfigParameter.connectionCodecs, false, isIsFirstRemote);

            FinLog.d(TAG, "Set remote SDP:" + sdp.type + "\n" + sdpDescription.toString());
            final SessionDescription sdpRemote = new SessionDescription(sdp.type, sdpDescription);

            if (!isClosing) {
                rongRTCConnection.setRemoteDescription(remoteSdpObserver, sdpRemote);
            }

            // 设置一次后，SDPStatus置成DONE
            offerStatus = OfferStatus.DONE;
    }

    /**
     * Flushes buffered candidates into the connection and nulls the queue; after that,
     * addRemoteIceCandidate adds directly.
     */
    private void drainCandidates() {
        synchronized (candidateLock) {
            if (queuedRemoteCandidates != null) {
                FinLog.d(TAG, "Add " + queuedRemoteCandidates.size() + " remote candidates");
                for (IceCandidate candidate : queuedRemoteCandidates) {
                    rongRTCConnection.addIceCandidate(candidate);
                }
                queuedRemoteCandidates = null;
            }
        }
    }

    /**
     * isSetLocal tells the observer whether to run the local-description or remote-description
     * branch of onSetSuccess.
     */
    private class SDPObserver implements SdpObserver {
        private boolean isSetLocal = false;

        public SDPObserver(boolean is) {
            isSetLocal = is;
        }

        @Override
        public void onCreateSuccess(final SessionDescription sdp) {
                String sdpDescription = sdp.description;
                // Audio-only sessions skip the rewrite; otherwise a local offer made before any
                // remote description gets a forced start bitrate.
                if (!RongRTCContext.ConfigParameter.isAudioOnly) {
                    RongRTCConnection connection = rongRTCConnection;
                    boolean isIsFirstRemote = connection != null && connection.getRemoteDescription() == null;
                    sdpDescription = preferCodec(sdpDescription, RongRTCContext.ConfigParameter.connectionCodecs, false, isIsFirstRemote);
                }
                SessionDescription sdpdLocal = new SessionDescription(sdp.type, sdpDescription);
                // Stored before the closing checks, so createOffer can re-send it even if it was
                // never applied.
                localSdp = sdpdLocal;

                if (rongRTCConnection != null && !isError && !isClosing) {
                    FinLog.d(TAG, "Set local SDP from " + localSdp.type + "\n" + localSdp.description.toString());
                    rongRTCConnection.setLocalDescription(localSdpObserver, sdpdLocal);
                }
        }

        @Override
        public void onSetSuccess() {
            if (rongRTCConnection == null || isError || isClosing) {
                return;
            }

            // Offerer: a set local offer goes out and SENDING is set, and candidates drain once
            // the remote answer is in. Answerer: the remote offer needs nothing more, and after
            // the local answer is set it goes out and candidates drain.
            if (isInitiator) {
                // Offer 端
                if (isSetLocal) {
                    FinLog.d(TAG, "Local SDP set succesfully");
                    events.onLocalDescription(userID, localSdp);
                    offerStatus = OfferStatus.SENDING;
                }else {
                    FinLog.d(TAG, "Remote SDP set succesfully");
                    drainCandidates();
                }
            } else {
                if (isSetLocal) {
                    FinLog.d(TAG, "Local SDP set succesfully");
                    events.onLocalDescription(userID, localSdp);
                    drainCandidates();
                }else {
                    FinLog.d(TAG, "Remote SDP set succesfully");
                }
            }
        }

        @Override
        public void onCreateFailure(final String error) {
            // Both create and set failures go through reportError and carry the connection's error
            // text.
            reportError("createSDP error: " + error);

        }

        @Override
        public void onSetFailure(final String error) {
            reportError("setSDP error: " + error);

        }
    }

    /**
     * Starts at most one timer per client; polling starts 1 s later and repeats every 1 s until
     * closeInternal cancels it.
     */
    private void getStats() {
        if (timer != null) {
            return;
        }

        if (rongRTCConnection == null || isError) {
            return;
        }

        timer = new Timer();
        timer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {

                        if (!rongRTCConnection.getStats(statsObserver, null)) {
                            FinLog.e(TAG, "getStats() returns false!");
                        }
                    }
                },
                1000,
                1000);
    }

    /**
     * 调整sdp优先codecs以及码率
     * @param sdpDescription sdp描述
     * @param codecs 要优先使用的codec
     * @param isAudio 是否是音频
     * @param force true时追加起始码率，false则根据RongRTCUtils.VIDEOMODE判断
     * @return 调整后的sdp描述
     */
    private String preferCodec(String sdpDescription, String codecs, boolean isAudio, boolean force) {
        // If splitting on CRLF gives a single line, the text is split again on LF and rejoined
        // with CRLF, so both line styles are handled.
        String[] lines = sdpDescription.split("\r\n");
        if (lines.length == 1) {
            String[] lines2 = sdpDescription.split("\n");
            if (lines2.length > 0) {
                StringBuilder sdpBuilder = new StringBuilder();
                for (String line : lines2) {
                    sdpBuilder.append(line).append("\r\n");
                }
                sdpDescription = sdpBuilder.toString();
                lines = sdpDescription.split("\r\n");
            }
        }
        int mLineIndex = -1;
        String codecRtpMap = null;
        // 正则表达式：a=rtpmap:(\d+) codec1(/\d+)+[\r]?$ 用于查找例如 a=rtpmap:100 h264/90000\r 格式的编码
        String regex = "^a=rtpmap:(\\d+) " + codecs + "(/\\d+)+[\r]?$";
        Pattern codecPattern = Pattern.compile(regex);
        // Every call here passes isAudio as false, so the m=video section is the one reordered.
        String mediaDescription = "m=video ";
        //最小码率及启动码率
        String aStartBitrate = "\r\na=fmtp:%s x-google-min-bitrate=%d;";
        String rest = "x-google-start-bitrate=%d";

        if (isAudio) {
            mediaDescription = "m=audio ";
        }
        // 查询每一行sdp, 查找指定codec的rtpmap
        for (int i = 0; i < lines.length; ++i) {
            if (lines[i].startsWith(mediaDescription)) {
                // When several m=video lines exist, the last one wins; continue skips every other
                // rule for the m-line itself.
                mLineIndex = i;//查找行索引
                continue;
            }
            if (lines[i].startsWith("a=mid:video")) {
                // Puts a b=AS bandwidth line with the configured maxRate right after the video mid
                // line.
                lines[i] += String.format("\r\nb=AS:%d", RongRTCContext.ConfigParameter.maxRate);
            }
            if (lines[i].startsWith("a=candidate")) {
                FinLog.d(TAG, lines[i]);
            }
            if (lines[i].contains("extmap:5")) {
                // Lines containing extmap:5 are blanked, and blank lines are dropped when the SDP
                // is rebuilt.
                lines[i] = "";
            }
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            // Only the first matching rtpmap is used. Example: with payload 100, minRate 100 and
            // maxRate 1000, the appended line is "a=fmtp:100
            // x-google-min-bitrate=100;x-google-start-bitrate=550".
            if (codecRtpMap == null && codecMatcher.matches()) {
                codecRtpMap = codecMatcher.group(1);
                aStartBitrate = String.format(aStartBitrate, codecRtpMap, RongRTCContext.ConfigParameter.minRate);
                //修改启动码率
                StringBuffer aStartBitRateBuf = new StringBuffer(aStartBitrate);
                //true时追加起始码率，false则根据RongRTCUtils.VIDEOMODE判断
                if (force || RongRTCUtils.VIDEOMODE) {
                    rest = String.format(rest, (RongRTCContext.ConfigParameter.minRate + RongRTCContext.ConfigParameter.maxRate)
                            / 2);
                    aStartBitRateBuf.append(rest);
                    // Clearing the static VIDEOMODE flag means later non-forced rewrites across
                    // the engine leave out the start bitrate.
                    RongRTCUtils.VIDEOMODE = false;
                }
                lines[i] += aStartBitRateBuf.toString();
                continue;
            }

        }

        StringBuilder newSdpDescription = new StringBuilder();
        // If the m-line or the codec is missing, the SDP is rebuilt with the line edits above but
        // the payload order is left as it was.
        if (mLineIndex == -1 || codecRtpMap == null) {
            for (String line : lines) {
                if (!TextUtils.isEmpty(line)) {
                    newSdpDescription.append(line).append("\r\n");
                }
            }
            sdpDescription = newSdpDescription.toString();
        }
        if (mLineIndex == -1) {
            FinLog.w(TAG, "No " + mediaDescription + " line, so can't prefer " + codecs);
            return sdpDescription;
        }
        if (codecRtpMap == null) {
            FinLog.w(TAG, "No rtpmap for " + codecs);
            return sdpDescription;
        }
        FinLog.d(TAG, "Found " + codecs + " rtpmap " + codecRtpMap + ", prefer at " + lines[mLineIndex]);
        // Example: "m=video 9 UDP/TLS/RTP/SAVPF 96 100 101" with payload 100 becomes "m=video 9
        // UDP/TLS/RTP/SAVPF 100 96 101"; the first three fields are kept and the chosen payload
        // moves to the front.
        String[] origLineParts = lines[mLineIndex].split(" ");
        if (origLineParts.length > 3) {
            newSdpDescription.append(origLineParts[0]).append(" ").append(origLineParts[1]).append(" ")
                    .append(origLineParts[2]).append(" ").append(codecRtpMap);
            for (int j = 3; j < origLineParts.length; ++j) {
                if (!origLineParts[j].equals(codecRtpMap)) {
                    newSdpDescription.append(" ").append(origLineParts[j]);
                }
            }
            lines[mLineIndex] = newSdpDescription.toString();
            FinLog.d(TAG, "Change media description: " + lines[mLineIndex]);
        } else {
            FinLog.e(TAG, "Wrong SDP media description format: " + lines[mLineIndex]);
        }
        newSdpDescription = new StringBuilder();
        // Joins the non-empty lines with CRLF, so blanked extmap lines disappear and the result
        // always ends with CRLF.
        for (String line : lines) {
            if (!TextUtils.isEmpty(line)) {
                newSdpDescription.append(line).append("\r\n");
            }
        }
        return newSdpDescription.toString();
    }

    private class PCObserver implements RongRTCConnection.Observer {
        @Override
        public void onIceCandidate(final IceCandidate candidate) {
            // Each local candidate is passed to events on the executor, tagged with this client's
            // user ID.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    events.onIceCandidate(userID, candidate);
                }
            });
        }

        @Override
        public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    events.onIceCandidatesRemoved(userID, candidates);
                }
            });
        }

        @Override
        public void onSignalingChange(RongRTCConnection.SignalingState state) {
            FinLog.d(TAG, "SignalingState: " + state);
        }

        @Override
        public void onIceConnectionChange(final RongRTCConnection.IceConnectionState newState) {
            FinLog.e(TAG, "IceConnectionState: " + newState);

            // CONNECTED stops any retry timer; DISCONNECTED starts, or restarts, the ICE-restart
            // retry loop.
            if (newState == RongRTCConnection.IceConnectionState.CONNECTED) {

                exitScheduleIce();

            }else if(newState == RongRTCConnection.IceConnectionState.DISCONNECTED){

                startScheduleIce();

            }else if(newState == RongRTCConnection.IceConnectionState.FAILED){


            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
            FinLog.d(TAG, "IceConnectionReceiving changed to " + receiving);
        }

        @Override
        public void onIceGatheringChange(RongRTCConnection.IceGatheringState newState) {
            FinLog.d(TAG, "IceGatheringState: " + newState);
        }

        @Override
        public void onAddStream(final MediaStream stream) {
            // Stream setup runs on the main thread because it touches the video view manager and
            // user bookkeeping.
            executor.executeInMainThread(new Runnable() {
                @Override
                public void run() {
                    if (rongRTCConnection == null || isError) {
                        return;
                    }

                    // 只支持长度为1的音视频分离的流，其他情况不支持
                    if (stream.audioTracks.size() > 1 || stream.videoTracks.size() > 1
                            || "default".equals(stream.label())) {
                        reportError("Weird-looking stream: " + stream);
                        return;
                    }

                    // 开始定时获取统计信息
                    getStats();

                    String userId = stream.label();
                    FinLog.d("RongRTCConnectionClient","onAddStream!! start userId == " + userId);
                    if (stream.audioTracks.size() == 1 ){

                        //音频id
                        String audioTrackId = stream.audioTracks.get(0).id();
                        // Audio and video track IDs are mapped to the user so that the stats
                        // parser can attribute reports.
                        userIdTrackIdMap.put(audioTrackId,userId);
                    }

                    //设置audiovideoclient中的用户ID
                    if(RongRTCContext.getInstance() != null && RongRTCContext.getInstance().getAudioVideoClient() != null){

                        RongRTCContext.getInstance().getAudioVideoClient().addConnectedUserId(userId);
                    }

                    // 上报远端已加入
                    events.onIceConnected(userId);

                    if (stream.videoTracks.size() == 1) {
                        VideoTrack remoteVideoTrack = stream.videoTracks.get(0);
                        userIdTrackIdMap.put(remoteVideoTrack.id(),userId);
                        FinLog.d("RongRTCConnectionClient","onAddStream!!  videoTrack == " + remoteVideoTrack);
                        RongRTCVideoViewManager.getInstance().setVideoTrack(userId, remoteVideoTrack);

                    }
                }
            });
        }

        @Override
        public void onRemoveStream(final MediaStream stream) {

            //移除id
            if(stream.audioTracks.size() != 0){

                userIdTrackIdMap.remove(stream.audioTracks.get(0).id());
            }

            if(stream.videoTracks.size() != 0){

                userIdTrackIdMap.remove(stream.videoTracks.get(0).id());
            }

            final String removedUserId = stream.label();
            FinLog.d("RongRTCConnectionClient","onRemoveStream "  + "-- userId == " + removedUserId);

            //设置audiovideoclient中的用户ID
            if(RongRTCContext.getInstance().getAudioVideoClient() != null){

                RongRTCContext.getInstance().getAudioVideoClient().removeConnectedUserId(removedUserId);
            }

            // The handler notice is sent on the main thread, and only if a handler exists when the
            // stream is removed.
            if (RongRTCEngine.getInstance().getRongRTCEngineEventHandler() != null) {
                executor.executeInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        RongRTCEngine.getInstance().getRongRTCEngineEventHandler().OnNotifyUserVideoDestroyed(removedUserId);
                    }
                });
            }
        }

        @Override
        public void onDataChannel(final DataChannel dc) {
            // Any data channel opened by the remote side is treated as a connection error.
            reportError("AppRTC doesn't use data channels, but got: " + dc.label() + " anyway!");
        }

        @Override
        public void onRenegotiationNeeded() {

        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {

        }
    }

    /**
     * Logs every error but notifies events only while isError is false.
     */
    private void reportError(String errorMsg) {
        FinLog.e(TAG, "RongRTC connection error: " + errorMsg);
        if (!isError) {
            events.onRongRTCConnectionError(userID, errorMsg);
        }
    }

    private MediaConstraints getSdpMediaConstraints(boolean ice) {

        // Rebuilt on every call, so a restart flag from one negotiation never carries into the
        // next; both audio and video are always requested from the remote side.
        sdpMediaConstraints = new MediaConstraints();
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        if (ice) {
            sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("IceRestart", "true"));
        } else {
            sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("IceRestart", "false"));
        }
        return sdpMediaConstraints;
    }

    private void startScheduleIce() {
        try {

            // Any running retry timer is cancelled first, so only one retry loop exists at a time.
            if (IceTimer != null) {
                exitScheduleIce();
            }
            IceTimer = new Timer();

            IceTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    // Example: after a disconnect with a zero counter, offers go out at about 1 s,
                    // 11 s and 21 s; the tick at 31 s stops the timer, resets the counter, then
                    // disconnects and rejoins the channel.
                    if (IceConnectTimes < 3) {
                        // Passes 1 rather than streamtype, so retry offers never add the tiny
                        // stream.
                        createOffer(true, 1);
                        IceConnectTimes++;
                    } else {
                        exitScheduleIce();
                        IceConnectTimes = 0;

                        // 多次ICE重启失败后断开并重新加入频道
                        RongRTCContext.getInstance().getSingleManager().disConnect();
                        RongRTCContext.getInstance().getSingleManager().reJoinChannel();
                    }
                }
            }, 1000 , ICE_CONNECT_PERIOD);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Cancels and drops the retry timer without touching IceConnectTimes, so the count carries
     * into the next retry round.
     */
    private void exitScheduleIce() {
        if (IceTimer == null) {
            return;
        }
        IceTimer.cancel();
        IceTimer = null;
    }
}
