/*
 * Runs the signalling channel to a media server over a socket client and turns traffic in both
 * directions into calls. `joinChannel` splits `cmpServerUrl` into host and port, resolves the host
 * by DNS into a shuffled IP list, and connects to one IP at a time. A timer armed on each attempt
 * drops the socket and starts the whole join again if no connection arrives in time. Once
 * connected, a config check and then a join request are sent. Incoming requests are routed by
 * method byte to handlers that call `SignalEvents`, and outgoing exchange and management calls are
 * posted to the `LooperExecutor` and sent through the brokers.
 */
package cn.rongcloud.rtc.engine.signal;

import android.os.Build;
import android.text.TextUtils;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.core.IceCandidate;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.engine.binstack.binclient.BinClient;
import cn.rongcloud.rtc.engine.binstack.binclient.brokers.ChannelBroker;
import cn.rongcloud.rtc.engine.binstack.binclient.brokers.ChannelManageBroker;
import cn.rongcloud.rtc.engine.binstack.binclient.brokers.ConfigBroker;
import cn.rongcloud.rtc.engine.binstack.binclient.brokers.ExchangeBroker;
import cn.rongcloud.rtc.engine.binstack.binclient.socket.BinSocketCertificate;
import cn.rongcloud.rtc.engine.binstack.binclient.socket.BinSocketHandlerThreadPool;
import cn.rongcloud.rtc.engine.binstack.binclient.socket.IBinSocketCallback;
import cn.rongcloud.rtc.engine.binstack.binclient.socket.IBinSocketReceiveHandler;
import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransaction;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinMessage;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinMessageType;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinRequest;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinResponse;
import cn.rongcloud.rtc.engine.binstack.util.FinLog;
import cn.rongcloud.rtc.engine.binstack.util.LooperExecutor;
import cn.rongcloud.rtc.engine.binstack.util.RongRTCSessionManager;
import cn.rongcloud.rtc.engine.context.RongRTCContext;

import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 负责对 cinclient 通道的统一管理
 */
public class SignalTransferManager implements IBinSocketCallback, IBinSocketReceiveHandler {

    private static final String TAG = "SignalTransferManager";
    public BinClient binClient;
    private final LooperExecutor executor;
    /**
     * IPs still to try; `connectToServer` removes one from the front on each attempt, so repeated
     * failures walk through the list until it is empty.
     */
    private List<String> serverIPs = new ArrayList<>();
    private int serverPort = 0;
    private String serverIP = "";
    /**
     * Full shuffled result of the last DNS lookup, kept so `reJoinChannel` can refill `serverIPs`
     * without resolving again.
     */
    private List<String> savedIPs = new ArrayList<>();
    BinSocketCertificate cer;
    private SignalEvents signalEvents;
    /**
     * Static, so it is shared by every instance; when null, connections are opened without a
     * certificate.
     */
    public static InputStream certificate;

    private ConfigBroker configBroker;
    private ChannelManageBroker channelManageBroker;
    private ChannelBroker channelBroker;
    private ExchangeBroker exchangeBroker;
    /**
     * These static values are overwritten in `doGetConfig` before each config check;
     * `configVersion` stays "0" unless the session store holds a non-empty saved version.
     */
    private static String sdkVersion = "1.0";
    private static String osVersion = "";
    private static String deviceModel = "";
    private static String osType = "1";
    private static String configVersion = "0";
    private String localUserID;
    private String channelId;
    private String token;// 通道的鉴权信息
    private String userName;
    /**
     * Static flag read by `doJoinChannel`; `reJoinChannel` sets it and `joinChannel`, including
     * the call from the retry timer, clears it.
     */
    public static boolean isReJoin = false; // 标记是够是重新加入通道
    public static String cmpServerUrl = "";// cmp server 地址

    /**
     * Brokers are built before the executor is started, so the posted tasks can use them; the
     * channel and manage brokers receive the same `SignalEvents` to report their own results.
     */
    public SignalTransferManager(SignalEvents events, LooperExecutor executor) {
        this.executor = executor;
        this.binClient = BinClient.getInstance();
        this.signalEvents = events;
        initBrokers();
        executor.requestStart();
    }

    /**
     * 根据url地址:port  DNS解析获取到不同的服务器地址
     */
    private void chooseServer() {
        // Without a URL the method returns before DNS, so `serverIPs` keeps whatever the previous
        // lookup left.
        if (TextUtils.isEmpty(cmpServerUrl)) {
            FinLog.e("cmpServer url can not be null!");
            return;
        }
        if (cmpServerUrl.indexOf("quic://") != -1) {
            FinLog.e("Cannot access address with \"quic\"! ");
            if (signalEvents != null) {
                signalEvents.onConnectionStateChanged(50061);
            }
            return;
        }
        String serverUrl = "";
        try {
            // Expects "host:port"; for example "host:443" gives host "host" and port 443. If no
            // colon is present, `temp[1]` throws after the host has been taken, so the whole
            // string is resolved and the previous port is kept.
            String[] temp = cmpServerUrl.split(":");
            serverUrl = temp[0];
            serverPort = Integer.valueOf(temp[1]);
        } catch (Exception e) {
            e.printStackTrace();
            FinLog.e(TAG, "cmpServer url is in wrong format!");
        }
        parseDNSAdrresses(serverUrl);
    }


    /**
     * 打开socket 连接
     */
    private void connectToServer() {
        try {
            // An empty list means DNS failed or every resolved IP was already tried; a
            // connection-failed broadcast with fixed codes is sent instead of connecting.
            if (serverIPs.size() == 0) {
                FinLog.e(TAG, "no serverIP is available");
                RongRTCContext.getInstance().getBroadcast().sendBroadcast("event_connection_failed", 1048580, 6000);
                return;
            }
            // Removing rather than reading the IP is what makes the next retry pick a different
            // server.
            serverIP = serverIPs.remove(0);

            if (binClient == null) {
                binClient = BinClient.getInstance();
            }
            if (!binClient.isConnected()) {
                // The certificate wrapper is built once from the static stream and reused; if the
                // stream is later cleared, the wrapper is dropped, so the connection falls back to
                // no certificate.
                if (cer == null && certificate != null) {
                    cer = new BinSocketCertificate(null, certificate, "", "");
                }

                if (certificate == null) {
                    cer = null;
                }
                // This instance receives both the connection callbacks and the incoming messages.
                binClient.connect(serverIP, serverPort, this, this, cer);
                FinLog.i(TAG, "first time to connect!  serverIP:" + serverIP + " serverPort: " + serverPort);
                // Arms the timeout for this attempt from the `delay` table. The index stops at the
                // last slot, so the waits are 2000, 3000, 3000 ms and then 3000 ms for every later
                // attempt.
                startTimer(delay[index]);
                if (index < delay.length - 1) {
                    index += 1;
                }
            } else {
                // An already open socket skips connecting, and the join request goes out on the
                // existing link.
                doJoinChannel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取后台所需的一些配置参数
     */
    private void doGetConfig() {
        // A non-empty version saved earlier in the session store replaces the default "0" sent to
        // the server.
        if (!TextUtils.isEmpty(RongRTCSessionManager.getInstance().getString("RongRTC_config_version"))) {
            configVersion = RongRTCSessionManager.getInstance().getString("RongRTC_config_version");
        }
        sdkVersion = RongRTCEngine.getInstance().getSDKVersion();
        osVersion = String.valueOf(Build.VERSION.RELEASE);
        deviceModel = String.valueOf(Build.MODEL);
        configBroker.CheckClinetParams(sdkVersion, configVersion, osType, osVersion, deviceModel);
    }

    /**
     * cmp server 加入通道
     */
    private void doJoinChannel() {
        // 0 is sent for a first join and 1 after `reJoinChannel`; the token, user ID and name come
        // from the last `joinChannel` call.
        int status = isReJoin ? 1 : 0; // 0 表示第一次加入， 1 表示重新加入
        channelBroker.join(token, channelId, status, localUserID, userName);
        FinLog.i(TAG, "join channel with channelId==" + channelId + "  status==" + status);
    }

    /**
     * 取已加入用户中的第一个 uid
     */
    private String getUid() {
        // Takes whichever key the map's iterator yields first; an empty map throws
        // `NoSuchElementException`.
        String uid = (String) RongRTCContext.getInstance().getAudioVideoClient().joinedUsers.keySet().iterator().next();
        FinLog.d(TAG, "uid = " + uid);
        return uid;
    }

    public enum ServerMode {
        EXTERNAL,    //外部服务器
        INTERNAL,    //内部服务器
        TEST,        //测试服务器
        ORACLE,        // oracle测试服务器
    }

    public enum ChanneStreamType {
        NORMAL,
        TINY,
    }

    /**
     * Cancels the pending connection timeout so it cannot disconnect and rejoin; used on
     * successful connect and on leave.
     */
    private void cancelTimer() {
        if (fiveSecondTimer != null) {
            FinLog.e(TAG, "cancel timer!!");
            fiveSecondTimer.cancel();
            fiveSecondTimer = null;
        }
    }

    /**
     * Reads single digits from `params`. The first digit picks the broker call and the following
     * digits are its integer arguments; for example "312" calls `manageAction` with action 1 and
     * type 2. Short or non-numeric input throws inside the task and is only printed.
     */
    public void test(final String params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int type = Integer.valueOf(params.substring(0, 1));
                    if (type == 1) {
                        channelManageBroker.roleChange(channelId, getUid(), Integer.valueOf(params.substring(1, 2)));
                    } else if (type == 2) {
                        channelManageBroker.apply(channelId, Integer.valueOf(params.substring(1, 2)));
                    } else if (type == 3) {
                        channelManageBroker.manageAction(channelId, getUid(), Integer.valueOf(params.substring(1, 2)), Integer.valueOf(params.substring(2, 3)));
                    } else if (type == 4) {
                        channelManageBroker.channelAnswer(channelId, getUid(), Integer.valueOf(params.substring(1, 2)), Integer.valueOf(params.substring(2, 3)), Integer.valueOf(params.substring(3, 4)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    // --------------------------------cinclient 相关方法------------------------

    @Override
    public void onconnected() {
        // The timeout must be cancelled first, or it would still fire and tear down the link that
        // just opened.
        cancelTimer();
        FinLog.i(TAG, "cinclient connected!");
        // The config check is queued before the join request on the new socket.
        doGetConfig();
        doJoinChannel();
    }

    @Override
    public void disconnected() {
        FinLog.i(TAG, "socket disonnected to signalTransfer manager!");
    }

    @Override
    public void connectFailed() {
        // The listener is told of each failed attempt; the retry then takes the next IP from
        // `serverIPs`, or broadcasts failure once the list is empty.
        if (signalEvents != null) {
            signalEvents.onChannelError("connectFailed!!");
        }
        FinLog.i(TAG, "cinclient connect failed!!");
        connectToServer();
        FinLog.i(TAG, "Retry to connect with other cmp servers");
    }

    @Override
    public void received(BinMessage message) {
        // Any message that is not typed as a request is treated as a response to one of our own
        // transactions.
        if (message.isMessageType(BinMessageType.CinRequest)) {
            requestReceived(message.toRequest());
        } else {
            responseReceived(message.toResponse());
        }
    }

    @Override
    public void onRecvBack(int byteReceived) {
    }

    @Override
    public void onSendBack(int byteSent) {
    }


    //---------------------------------channelBroker------------------

    public void reJoinChannel() {
        // Restores the full IP list from the last lookup and reconnects without a new DNS query;
        // if the socket is still open, only a join with status 1 is sent.
        isReJoin = true;
        serverIPs.clear();
        serverIPs.addAll(savedIPs);
        connectToServer();
    }

    public void leaveChannel() {
        // Cancelling before leaving stops a pending timeout from rejoining the channel just left.
        cancelTimer();
        channelBroker.leave(channelId);
        // `channelId` is cleared only after the leave request has been built with it.
        channelId = "";
        FinLog.i(TAG, "leave channel");
    }

    public void joinChannel(String uid, String name, String token, String channelId) {
        FinLog.i(TAG, "-------joinChannel-------");
        this.localUserID = uid;
        this.token = token;
        this.channelId = channelId;
        // A fresh join always reports status 0, even when called from the retry timer after a
        // rejoin.
        isReJoin = false;
        this.userName = name;
        // DNS resolution runs synchronously on the calling thread before the connect attempt.
        chooseServer();
        connectToServer();
    }

    public String getLocalUserID() {
        return localUserID;
    }
    
    // ------------------------updateMediaSteamType---------------

    /**
     * 更改本端资源的类型
     */
    public void updateMediaSteamType(ArrayList<RongRTCContext.MediaStreamTypeMode> modes) {
        channelBroker.updateMediaSteamType(modes);
    }

    /**
     * 切换大小流
     *
     * @param streamType 流类型
     * @param tinyState  小流状态
     */
    public void turnTalkType(int streamType, int tinyState) {
        channelBroker.turnTalkType(streamType, tinyState);
    }

    /**
     * 更新大小流订阅情况
     */
    public void updateTalkType() {
        channelBroker.updateTalkType();
    }

    /**
     * 屏幕共享
     */
    public void screenSharing(int state) {
        channelBroker.screenSharing(state);
    }


    //---------------------------------channel

    /**
     * 申请白板
     */
    public void requestWhiteBoardURL() {
        channelBroker.getEWBURL(channelId);
    }


    /**
     * notify channel
     *
     * @param request request
     * @param event   event type
     */
    private void handleChannelNofity(BinMessage request, long event) {
        try {
            // The sender ID is read from header -5 for every event; if that header is missing, the
            // exception is caught and nothing is reported.
            String remoteID = request.getHeader((byte) -5).getString();
            if (event == 1L) {//EVENT_JOINED = 1
                // For joins, a missing name header gives "", a missing type gives 0 and a missing
                // talk type gives 1.
                String name = "";
                if (request.containsHeader((byte) 29)) {
                    name = request.getHeader((byte) 29).getString();
                }
                long type = 0;
                if (request.containsHeader((byte) 10)) {
                    type = request.getHeader((byte) 10).getInt64();
                }
                long talkType = 1;
                if (request.containsHeader((byte) 22)) {
                    talkType = request.getHeader((byte) 22).getInt64();
                }
                if (signalEvents != null) {
                    signalEvents.onUserJoined(remoteID, name, type, talkType, 0);
                }
                FinLog.i(TAG, "ChannelNotifyBroker.EVENT_JOINED userID:" + remoteID + "  Type == " + type + ",,talkType==" + talkType + ",,userName=" + name);
            } else if (event == 3L)//EVENT_OFFER_REQUEST = 3
            {
                long type = 0;
                if (request.containsHeader((byte) 10)) {
                    type = request.getHeader((byte) 10).getInt64();
                }
                if (signalEvents != null) {
                    signalEvents.onOfferRequest(remoteID, type);
                }
                FinLog.i(TAG, "ChannelNotifyBroker.EVENT_OFFER_REQUEST userID:" + remoteID + ",,type=" + type);
            } else if (event == 2L)//EVENT_LEFT = 2
            {
                // Unlike the join and offer cases, the leave, resource-change and screen-sharing
                // cases read their headers without a presence check; a missing header ends in the
                // catch block with no callback.
                long type = request.getHeader((byte) 10).getInt64();
                if (signalEvents != null) {
                    signalEvents.onUserLeft(remoteID, type);
                }
                FinLog.i(TAG, "ChannelNotifyBroker.EVENT_LEFT userID:" + remoteID + ",,Type=" + type);
            } else if (event == 7L) { // 资源变更
                long state = request.getHeader((byte) 22).getInt64();
                long type = request.getHeader((byte) 10).getInt64();
                FinLog.d("handleChannelNofity turnTalkType: userId=" + remoteID + "  action=" + state + "  type=" + type);
                if (signalEvents != null) {
                    signalEvents.onNotifyUpdateUserTalkType(remoteID, state, type);
                }
            } else if (event == 6L) {
                // 有人在屏幕共享
                long index = request.getHeader((byte) 22).getInt64();
                FinLog.d("handleChannelNofity screen sharing: index=" + index);
                if (signalEvents != null) {
                    signalEvents.onNotifyScreenSharing(remoteID, index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收到白板服务的通知
     *
     * @param request request
     * @param event   event type
     */
    private void handleEWBServiceNofity(BinMessage request, long event) {
        try {
            // Only event 2 is forwarded, as a whiteboard-creation notice carrying the sender ID;
            // other events are ignored.
            String remoteID = request.getHeader((byte) -5).getString();
            if (event == 2L) {
                if (signalEvents != null) {
                    signalEvents.onNotifyCreateEWB(remoteID);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理 candidate / offer / answer 交换消息
     *
     * @param request request
     * @param type    exchange type
     */
    private void handleExchange(BinMessage request, long type) {
        try {
            // The sender here comes from the `From` field, not from header -5 as in the channel
            // notifications.
            String remoteID = request.From.getString();
            if (type == 3L) {// candidate
                if (signalEvents != null) {
                    // The body is a JSON string; `SignalParser` turns it into a candidate, or into
                    // SDP text that is wrapped with the type matching the exchange code.
                    signalEvents.onRemoteIceCandidate(remoteID, SignalParser.parseCandidateFromJson(request.getBody().getString()));
                }
                FinLog.i(TAG, "ExchangeBroker.TYPE_CANDIDATE userID:" + remoteID);
            } else if (type == 1L) {// offer
                SessionDescription description = new SessionDescription(SessionDescription.Type.OFFER, SignalParser.parseSdpFromJson(request.getBody().getString()));
                if (signalEvents != null) {
                    signalEvents.onOfferReceived(remoteID, description);
                }
                FinLog.i(TAG, "ExchangeBroker.TYPE_OFFER userID:" + remoteID);
            } else if (type == 2L) {// answer
                SessionDescription description = new SessionDescription(SessionDescription.Type.ANSWER, SignalParser.parseSdpFromJson(request.getBody().getString()));
                if (signalEvents != null) {
                    signalEvents.onRemoteDescription(remoteID, description);
                }
                FinLog.i(TAG, "ExchangeBroker.TYPE_ANSWER userID:" + remoteID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendLocalIceCandidate(final String userID, final IceCandidate candidate) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread, so the message uses whichever `channelId` and local
                // user ID are current when the task runs.
                exchangeBroker.exchangCandidate(channelId, localUserID, userID, SignalConstructor.constructCandidate(candidate));
                FinLog.i(TAG, "sendLocalIceCandidate:" + candidate.sdp + "\nto:" + userID);
            }
        });
    }

    public void sendLocalIceCandidateRemovals(final String userID, final IceCandidate[] candidates) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void sendSdpSignal(final String userID, final SessionDescription sdp) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Only offers and answers are sent; any other SDP type is logged but nothing is
                // sent.
                if (SessionDescription.Type.OFFER.equals(sdp.type)) {
                    exchangeBroker.exchangOffer(channelId, localUserID, userID, SignalConstructor.constructSdp(sdp.description, sdp.type));
                } else if (SessionDescription.Type.ANSWER.equals(sdp.type)) {
                    exchangeBroker.exchangAnswer(channelId, localUserID, userID, SignalConstructor.constructSdp(sdp.description, sdp.type));
                }
                FinLog.i(TAG, "sendSdpSignal:" + sdp.type + "\nto:" + userID + "\nsdp:" + SignalConstructor.constructSdp(sdp.description, sdp.type));
            }
        });
    }

    public void apply(final int type) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // These management calls are posted to the executor so they are sent in order with
                // the other outgoing signalling messages.
                channelManageBroker.apply(channelId, type);
            }
        });
    }

    public void manageAction(final String uid, final int action, final int type) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                channelManageBroker.manageAction(channelId, uid, action, type);
            }
        });
    }

    public void channelAnswer(final String uid, final int action, final int type, final int status) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                channelManageBroker.channelAnswer(channelId, uid, action, type, status);
            }
        });
    }

    public void changeRole(final String uid, final int role) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                channelManageBroker.roleChange(channelId, uid, role);
            }
        });
    }

    /**
     * 主动断开与当前服务器的连接
     */
    public void disConnect() {
        // The disconnect is queued behind earlier posted sends rather than run at once.
        if (binClient != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    binClient.disconnect(false);
                    FinLog.d(TAG, "关闭socket通道！");
                }
            });
        }
    }

    private void initBrokers() {
        channelBroker = new ChannelBroker(signalEvents);
        configBroker = new ConfigBroker();
        exchangeBroker = new ExchangeBroker();
        channelManageBroker = new ChannelManageBroker(signalEvents);
    }


    /**
     * DNS解析
     */
    private void parseDNSAdrresses(final String serverUrl) {
        try {
            serverIPs.clear();
            // `getAllByName` returns every address for the host. The list is shuffled so clients
            // do not all try the same server first, and then copied into `savedIPs`.
            InetAddress[] addresses = InetAddress.getAllByName(serverUrl);
            for (InetAddress address : addresses) {
                serverIPs.add(address.getHostAddress());
                FinLog.d(TAG, "serverIP：" + address.getHostAddress());
            }
            Collections.shuffle(serverIPs);
            savedIPs.clear();
            savedIPs.addAll(serverIPs);
        } catch (Exception e) {
            // On failure `serverIPs` stays cleared, so the `connectToServer` call that follows in
            // `joinChannel` also finds no IP and broadcasts its own failure.
            e.printStackTrace();
            FinLog.e(TAG, "解析DSN失败！");
            // CMPServer 地址解析失败回调失败
            RongRTCContext.getInstance().getBroadcast().sendBroadcast("event_connection_failed", 1048580, 3006);
        }
    }

    private void requestReceived(BinRequest request) {
        try {
            // Each incoming request is wrapped in a transaction so that a reply can be sent on the
            // same exchange.
            BinTransaction transaction = this.binClient.getSocket().getManager().create(request, null);
            byte method = transaction.request().getMethod();
            switch (method) {
                case 2:
                    // Method 2 carries offer, answer and candidate exchanges keyed by the `Type`
                    // field; the other handled methods are keyed by the `Event` field.
                    handleExchange(transaction.request(), transaction.request().Type.getInt64());
                    break;
                case 4://CHANNEL_NOTIFY = 4
                    handleChannelNofity(transaction.request(), transaction.request().Event.getInt64());
                    break;
                case 17:
                    // Method 17 is handed whole to the manage broker, which reports through the
                    // shared `SignalEvents`.
                    channelManageBroker.handleRequest(transaction.request(), transaction.request().Event.getInt64());
                    break;
                case 16://EWB = 16
                    handleEWBServiceNofity(transaction.request(), transaction.request().Event.getInt64());
                    break;
                default:
                    break;
            }
            // A reply with code -128 is sent for every request that reaches this point, including
            // unknown methods; an exception earlier in the block skips it.
            transaction.sendResponse((byte) -128);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理返回信息
     */
    private void responseReceived(BinResponse response) {
        try {
            if (binClient.getSocket().getManager() != null) {
                // The pending transaction is found by the response key, its completion is handed
                // to the socket thread pool, and the key is then removed so the same response is
                // not matched twice.
                BinTransaction transaction = binClient.getSocket().getManager().get(response.getKey());
                BinSocketHandlerThreadPool.addTask(response, transaction);
                transaction.removeKey();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the single pending connection timeout; `startTimer` replaces it and `cancelTimer`
     * clears it.
     */
    Timer fiveSecondTimer = null;
    int index = 0;
    /**
     * Wait before each successive attempt times out, indexed by `index`; the last entry repeats
     * once the index reaches it.
     */
    long[] delay = {2000, 3000, 3000, 3000};

    private void startTimer(long delay) {
        try {
            FinLog.e(TAG, "start timer----->");
            // Only one timeout is kept: an older one is cancelled before the new one is scheduled.
            if (fiveSecondTimer != null) {
                fiveSecondTimer.cancel();
                fiveSecondTimer = null;
            }
            fiveSecondTimer = new Timer();
            // The task runs on the `Timer`'s own thread, not on the executor.
            fiveSecondTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // 超时未连上，断开后重新连接
                    if (binClient != null) {
                        binClient.disconnect(false);
                        FinLog.d(TAG, "关闭socket通道！");
                    }
                    FinLog.e(TAG, "try to disconnect the socket and retry to connect again!!");
                    // Starts over from DNS resolution with the stored credentials, which also arms
                    // a new timer with the next delay.
                    joinChannel(localUserID, userName, token, channelId);
                }
            }, delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
