/*
 * Client-side signaling for one channel session: join, leave, keep-alive pings, talk-type and
 * media-stream updates, screen sharing, and whiteboard URL lookup. Each public call builds a
 * BinRequest with byte-keyed headers, sends it over the socket fetched from BinClient, and gets
 * its result back in onResponseOk or onRespNotOk. The callbacks use getEvent to pick the event
 * code stored in the request, and turn it into broadcasts on RongRTCContext or calls on
 * SignalEvents. join must come first, because it stores the channelId that the later calls send,
 * and its successful response starts the keep-alive timer. That timer is stopped again by leave or
 * after repeated ping failures.
 */
package cn.rongcloud.rtc.engine.binstack.binclient.brokers;

import android.os.Bundle;
import android.text.TextUtils;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.RongRTCResponseCode;
import cn.rongcloud.rtc.engine.binstack.binclient.BinClient;
import cn.rongcloud.rtc.engine.binstack.binclient.socket.IBinSocket;
import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransaction;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinBody;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinRequest;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinResponse;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinResponseCode;
import cn.rongcloud.rtc.engine.binstack.json.parser.JsonManager;
import cn.rongcloud.rtc.engine.binstack.util.FinLog;
import cn.rongcloud.rtc.engine.binstack.util.RongRTCSessionManager;
import cn.rongcloud.rtc.engine.broadcast.BluetoothUtil;
import cn.rongcloud.rtc.engine.context.RongRTCContext;
import cn.rongcloud.rtc.engine.signal.SignalEvents;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelBroker extends BaseBroker {
    /**
     * Used as both the initial delay and the repeat interval, so the first ping goes out 10
     * seconds after a successful join and then every 10 seconds.
     */
    private static final long KEEP_USER_ALIVE_PERIOD = 10 * 1000;
    public static String TAG = "ChannelBroker";
    /**
     * Event codes are given to getRequest when a request is built and read back with getEvent in
     * the callbacks; they only need to be unique among requests that share the same method byte.
     */
    public static final int EVENT_GET =1;
    public static final int EVENT_LEAVE =2;
    public static final int EVENT_QUERY =3;
    public static final int EVENT_JOIN =4;
    /**
     * This shares the value 3 with EVENT_QUERY, but both callbacks handle method 16 (the
     * whiteboard requests) and return before the event switch, so a ping response on method 3
     * never reaches the query branch.
     */
    public static final int EVENT_PING =3;
    public static final int EVENT_CREATENOTIFY =2;
    public static final int EVENT_UPDATE_TALKTYPE =5;
    public static final int EVENT_SCREENSHARING =9;
    public static final int EVENT_TURNTALKTYPE =16;
    public static final int EVENT_UPDATE_MEDIASTREAMTYPE =17;
    /**
     * Set only by join; updateTalkType, turnTalkType, screenSharing, updateMediaSteamType and
     * keepAlive all send this value, so they depend on join having run.
     */
    String channelId;

    /**
     * Non-null only while pings are scheduled; it is created after a successful join response and
     * cleared by exitScheduleKeepAlive.
     */
    private Timer keepAliveTimer = null;
    /**
     * Counts consecutive failed pings; a successful ping response and a new join both reset it to
     * 0.
     */
    private int keepAliveFailedTimes = 0;

    /**
     * Fetched again before every send, so each request uses whatever socket BinClient holds at
     * that moment.
     */
    private IBinSocket _socket;
    private SignalEvents signalEvents;

    public ChannelBroker(SignalEvents signalEvents) {
        this.signalEvents = signalEvents;
        _client = BinClient.getInstance();
    }

    /**
     * Returns early when no timer exists, so leave and the failure path can both call it without
     * checking first.
     */
    private void exitScheduleKeepAlive() {
        if (keepAliveTimer == null) return;
        keepAliveTimer.cancel();
        keepAliveTimer = null;
    }

    /**
     * The check runs before the increment. Starting from 0, failures 1 to 4 only raise the count
     * to 4; failure 5 sees 4 > 3, broadcasts connection failure 5007, stops the timer, resets to 0
     * and then increments to 1.
     */
    private void keepAliveFailed() {
        if (keepAliveFailedTimes > 3) {
            RongRTCContext.getInstance().getBroadcast().sendBroadcast("event_connection_failed", 1048580, 5007);
            exitScheduleKeepAlive();
            keepAliveFailedTimes = 0;
            FinLog.e(TAG, "-x-x-x-x-x-x Keep Alive Failed!!! Stop Timer and Leave Channel........");
        }
        ++keepAliveFailedTimes;
    }

    /**
     * Any running timer is cancelled first, so a second successful join leaves only one ping
     * schedule active; keepAlive then runs on the Timer's own background thread.
     */
    private void startScheduleKeepAlive() {
        try{
            if (keepAliveTimer != null) exitScheduleKeepAlive();
            keepAliveTimer = new Timer();
            keepAliveTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    keepAlive();
                }
            }, KEEP_USER_ALIVE_PERIOD, KEEP_USER_ALIVE_PERIOD);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * get ewb url by channelId
     */
    public void getEWBURL(String channelid){
        FinLog.i(TAG,"ChannelBroker.getEWBURL");

        // The response arrives in onResponseOk under the method-16 branch as EVENT_GET, where the
        // URL is extended and broadcast.
        _socket = BinClient.getInstance().getSocket();
        BinRequest req = getRequest((byte) 16, EVENT_GET);
        addHeader(req, (byte) 18, channelid);
        if (null != _socket && _socket.isConnected()) {
            _socket.getManager().create(req, this).sendRequest();
        } else {
            FinLog.e("broker init error client == null. sendRequest: getEWBURL");
        }
    }

    /**
     * join channel
     */
    public void join(String body, String channelId,int flag,String uri,String userId)  {
        // Clears the ping failure count left from an earlier session, so it starts from zero once
        // the join response restarts the timer.
        keepAliveFailedTimes = 0;
        this.channelId = channelId;
        FinLog.i(TAG,"ChannelBroker.join");

        _socket = _client.getSocket();
        BinRequest req = getRequest((byte) 3, EVENT_JOIN);
        addHeader(req, (byte) 29, userId);
        addHeader(req, (byte) 18, channelId);
        RongRTCEngine.UserType userType = RongRTCContext.ConfigParameter.userType;
        // Header 10 is 2 for observers and 1 for every other user type.
        addHeader(req, (byte) 10, userType == RongRTCEngine.UserType.RongRTC_User_Observer ? 2L : 1L);
        addHeader(req, (byte) 20, RongRTCSessionManager.getInstance().getString("RongRTC_uuid"));
        addHeader(req, (byte) 21, 2L);

        // Header 32 is only added when the configuration says a media id is present.
        if (RongRTCContext.ConfigParameter.hasMediaId) {
            addHeader(req, (byte) 32, uri);
        }

        addHeader(req, (byte) 19, flag);
        // observers use talk type 3, others depend on audio-only mode
        if (RongRTCContext.ConfigParameter.userType == RongRTCEngine.UserType.RongRTC_User_Observer) {
            addHeader(req, (byte) 22, 3L);
        } else {
            addHeader(req, (byte) 22, RongRTCContext.ConfigParameter.isAudioOnly ? 0L : 1L);
        }

        addHeader(req, (byte) 36, 1L);


        final BinBody BinBody = new BinBody(body);

        addBody(req, BinBody);

        // Unlike most of the other senders, a join that finds no connected socket also broadcasts
        // connection failure 5008, so listeners learn the join could not be attempted.
        if (null != _socket && _socket.isConnected()) {
            _socket.getManager().create(req, this).sendRequest();
        } else {
            RongRTCContext.getInstance().getBroadcast().sendBroadcast("event_connection_failed", 1048580, 5008);
            FinLog.e("broker init error client == null. sendRequest: EVENT_JOIN");
        }
    }

    /**
     * leave channel
     */
    public void leave(String channelId) {
        // The timer is stopped before the leave request is sent, so no ping can go out for a
        // channel being left, even if the socket is down and the request is never sent.
        exitScheduleKeepAlive();
        FinLog.i(TAG,"ChannelBroker.leave");
        _socket = BinClient.getInstance().getSocket();
        BinRequest req = getRequest((byte) 3, EVENT_LEAVE);
        addHeader(req, (byte) 18, channelId);

        if (null != _socket && _socket.isConnected()) {
            _socket.getManager().create(req, this).sendRequest();
        } else {
            FinLog.e("broker init error client == null. sendRequest: leave");
        }
    }

    /**
     * query ewb
     */
    public void queryEWBURL(String channelid){
        FinLog.i(TAG,"ChannelBroker.queryEWBURL");
        // The flag is cleared before sending and set again only by a query response carrying a
        // non-empty URL, so a failed or empty query leaves it false.
        RongRTCContext.ConfigParameter.isWhiteBoardExist = false;
        _socket = BinClient.getInstance().getSocket();
        BinRequest req = getRequest((byte) 16, EVENT_QUERY);
        addHeader(req, (byte) 18, channelid);
        if (null != _socket && _socket.isConnected()) {
            _socket.getManager().create(req, this).sendRequest();
        } else {
            FinLog.e("broker init error client == null. sendRequest: queryEWBURL");
        }
    }

    /**
     * update talk type
     *
     */
    public void updateTalkType() {
        _socket = BinClient.getInstance().getSocket();

        FinLog.i(TAG, "xxxxxx ChannelBroker  updateTalkType: " + (!RongRTCContext.ConfigParameter.isAudioOnly ? 1 : 0));

        BinRequest req = getRequest((byte) 3, EVENT_UPDATE_TALKTYPE);
        // The talk type comes from the current audio-only setting: 0 when audio only, 1 otherwise.
        addHeader(req, (byte) 22, RongRTCContext.ConfigParameter.isAudioOnly ? 0L : 1L);
        addHeader(req, (byte) 18, channelId);

        if (null != _socket && _socket.isConnected()) {
            _socket.getManager().create(req, this).sendRequest();
        } else {
            FinLog.e("broker init error client == null. sendRequest: updateTalkType");
        }
    }

    /**
     * On success onResponseOk reports 0 to signalEvents.onTurnTalkType; on failure onRespNotOk
     * reports the mapped error code.
     */
    public void turnTalkType(int value, int type){
        FinLog.i(TAG,"ChannelBroker.turnTalkType: action=" + value + "  type=" + type);
        _socket = BinClient.getInstance().getSocket();

        BinRequest req = getRequest((byte) 3, EVENT_TURNTALKTYPE);
        addHeader(req, (byte) 18, channelId);
        addHeader(req, (byte) 22, value);
        addHeader(req, (byte) 10, type);

        if (null != _socket && _socket.isConnected()) {
            _socket.getManager().create(req, this).sendRequest();
        } else {
            FinLog.e("broker init error client == null. sendRequest: turnTalkType");
        }
    }

    public void screenSharing(int type){
        FinLog.i(TAG,"ChannelBroker.screenSharing");

        _socket = BinClient.getInstance().getSocket();
        BinRequest req = getRequest((byte) 3, EVENT_SCREENSHARING);
        addHeader(req, (byte) 18, channelId);
        addHeader(req, (byte) 22, type);

        if (null != _socket && _socket.isConnected()) {
            _socket.getManager().create(req, this).sendRequest();
        } else {
            FinLog.e("broker init error client == null. sendRequest: screenSharing");
        }
    }

    /**
     * update mediaStream type list
     *
     */

    public void updateMediaSteamType(ArrayList<RongRTCContext.MediaStreamTypeMode> mediaStreamTypeModes) {
        _socket = BinClient.getInstance().getSocket();
        final BinRequest req = getRequest((byte) 3, EVENT_UPDATE_MEDIASTREAMTYPE);

        addHeader(req, (byte) 18, channelId);

        // The media stream list is sent as a JSON body produced by JsonManager, not as headers.
        String typeListBody = JsonManager.mediaStreamTypeModeArrayToJson(mediaStreamTypeModes);

        addBody(req, new BinBody(typeListBody));

        if (null != _socket && _socket.isConnected()) {
            _socket.getManager().create(req, this).sendRequest();
        } else {
            FinLog.e("broker init error client == null. sendRequest: update mediaStream type....");
        }
    }

    /**
     * keep user alive in the channel
     */
    public void keepAlive() {
        FinLog.i(TAG,"ChannelBroker.keepAlive");

        // Runs on the keep-alive timer thread and overwrites _socket, which other senders also
        // assign.
        _socket = BinClient.getInstance().getSocket();
        BinRequest req = getRequest((byte) 3, EVENT_PING);
        addHeader(req, (byte) 18, channelId);

        FinLog.e(TAG, "-x-x-x-x-x-x channel broker send keepAlive........");
        // Unlike the other senders, this performs no socket check here and passes the request to
        // the inherited sendRequest.
        sendRequest(req);
    }

    @Override
    public void onRespNotOk(byte failedCode, BinTransaction transaction) {
        // Whiteboard URL failures are handled before the event code is read, because their event
        // values overlap with the method-3 events below.
        if (transaction.request().isMethod((byte) 16)){
            FinLog.e(TAG, "get EWB url failed: "+failedCode);
            RongRTCContext.getInstance().getBroadcast().sendBroadcast("event_get_ewb", 1048580);
            return;
        }
        int event = getEvent(transaction);
        // Stays -1 when no response came back, and that -1 is what gets passed to
        // RongRTCResponseCode.getResponseCode.
        byte status  = -1;
        if (transaction != null && transaction.response() != null) {
            status = transaction.response().getStatusCode();
        }
        int code;
        // A failure code of 3 is reported as code 2 whatever the status was; every other failure
        // is mapped from the response status.
        if (failedCode == 3) {
            code = 2;
        }
        else {
            code = RongRTCResponseCode.getResponseCode(status);
        }
        switch (event){
            case EVENT_JOIN:
            {
                FinLog.e(TAG, "channel broker onRespNotOk: EVENT_JOIN     \nfailedType:  " +failedCode
                );
                RongRTCContext.getInstance().getBroadcast().sendBroadcast("event_connection_failed", 1048580, code);
            }
            break;
            case EVENT_LEAVE:
            {
                FinLog.e(TAG, "channel broker onRespNotOk:  EVENT_LEAVE     \nfailedType:   " +failedCode
                );
                RongRTCContext.getInstance().getBroadcast().sendBroadcast("event_leave_channel", 1048580);
            }
            break;
            case EVENT_PING:
            {
                FinLog.e(TAG, "channel broker onRespNotOk:  EVENT_PING  times == " + keepAliveFailedTimes +
                        " failedType: " +failedCode
                );
                keepAliveFailed();
            }
            break;
            case EVENT_UPDATE_TALKTYPE:
                FinLog.d("xxxxxx updateType OnResponse Not OK !!!!!FailType : " + failedCode);
                break;
            case EVENT_TURNTALKTYPE: {
                FinLog.e(TAG, "channel broker onRespNotOk:  EVENT_TURNTALKTYPE     \nfailedType:   "
                                + failedCode + "  responseStatus: " + BinResponseCode.get(status));
                signalEvents.onTurnTalkType(code);
            }
            // falls through
            case EVENT_UPDATE_MEDIASTREAMTYPE:
                FinLog.d("xxxxxx update mediaStream type OnResponse Not OK !!!!!FailType : " + failedCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseOk(BinTransaction transaction, BinResponse response) {
        int event = getEvent(transaction);
        // Method-16 responses carry the whiteboard URL as their body and never reach the channel
        // event switch below.
        if (transaction.request().isMethod((byte) 16)){
            String url = response.getBody().getString();
            switch (event){
                case EVENT_GET:
                    if (TextUtils.isEmpty(url)){
                        FinLog.d(TAG, "get EWB url successfully:  but url is null");
                        RongRTCContext.getInstance().getBroadcast().sendBroadcast("event_get_ewb", 1048580);
                        return;
                    }
                    FinLog.i(TAG, "get EWB url successfully: "+url);
                    // The suffixes are appended to the URL as given. For example, "x?id=1" becomes
                    // "x?id=1&type=android", or "x?id=1&type=android&role=guest" for an observer.
                    String WBURL = url + "&type=android";
                    RongRTCEngine.UserType userType = RongRTCContext.ConfigParameter.userType;
                    if (userType == RongRTCEngine.UserType.RongRTC_User_Observer){
                        WBURL += "&role=guest";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("key",WBURL);
                    RongRTCContext.getInstance().getBroadcast().sendBroadcast("event_get_ewb", 1048579, bundle);
                    // Set only after the URL broadcast, so listeners handling event_get_ewb still
                    // see the earlier value of the flag.
                    RongRTCContext.ConfigParameter.isWhiteBoardExist = true;
                    break;
                case EVENT_QUERY:
                    FinLog.d(TAG, "query EWB url = "+url);
                    // Only a non-empty URL sets the flag; because queryEWBURL cleared it before
                    // sending, an empty reply leaves it false.
                    if(!TextUtils.isEmpty(url)){
                        RongRTCContext.ConfigParameter.isWhiteBoardExist = true;
                    }
                    break;
                default:
                    break;
            }
            return;
        }
        switch (event){
            case EVENT_JOIN: {
                FinLog.i(TAG, "join channel successfully!");
                // Pings start only once the server has accepted the join, not when the join is
                // sent.
                startScheduleKeepAlive();
                RongRTCContext.getInstance().getBroadcast().sendBroadcast("event_join_channel", 1048579);


                try {
                    String body = null;
                    // With two bodies the member list is the second one; otherwise the single body
                    // is used.
                    if (response.getBodys().size() == 2) {
                        body = response.getBodys().get(1).getString();
                    } else {
                        body = response.getBody().getString();
                    }

                    FinLog.d(TAG, "body-----" + body);
                    if (!TextUtils.isEmpty(body)) {
                        try {
                            JSONArray json = new JSONArray(body);
                            // An array whose first element is JSON null is skipped entirely; an
                            // empty array also yields no iterations.
                            if (!json.isNull(0)) {
                                for (int i = 0, len = json.length(); i < len; i++) {
                                    JSONObject tempJson = json.getJSONObject(i);
                                    String id = tempJson.getString("userId");
                                    // getString and getLong throw if "userId" or "type" is
                                    // missing, and the inner catch then abandons the remaining
                                    // entries of the array.
                                    long type = tempJson.getLong("type");
                                    long talkType = 1;
                                    if (tempJson.has("talktype")) {
                                        talkType = tempJson.getLong("talktype");
                                    }
                                    int screenSharingStatus = 0;
                                    if (tempJson.has("screenSharingStatus")){
                                        screenSharingStatus = tempJson.getInt("screenSharingStatus");
                                    }
                                    String userName = "";


                                    if (tempJson.has("userName")) {
                                        userName = tempJson.getString("userName");
                                    }

                                    // Entries for other users are reported to signalEvents. Each
                                    // call is wrapped on its own, so an exception thrown by one
                                    // listener call does not stop the loop.
                                    if (!TextUtils.isEmpty(id) && !RongRTCContext.ConfigParameter.userID.equals(id) && null != signalEvents) {
                                        try{

                                            signalEvents.onUserJoined(id, userName, type, talkType, screenSharingStatus);
                                        }catch(Exception e){
                                            e.printStackTrace();
                                        }
                                    }

                                    // The local user's own entry is not reported as a join;
                                    // instead it switches audio to a Bluetooth headset when an
                                    // A2DP device is connected.
                                    if (!TextUtils.isEmpty(id) && RongRTCContext.ConfigParameter.userID.equals(id)) {
                                        if (BluetoothUtil.hasBluetoothA2dpConnected(RongRTCContext.getInstance().getContext())) {
                                            BluetoothUtil.changeToBluetoothHeadset(RongRTCContext.getInstance().getContext());
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after the member list is handled, even if parsing failed, so the whiteboard
                // flag is refreshed on every successful join.
                queryEWBURL(channelId);

            }
            break;

            case EVENT_LEAVE:
            {
                FinLog.i(TAG,"leave channel successfully");
                RongRTCContext.getInstance().getBroadcast().sendBroadcast("event_leave_channel",1048579);
            }
            break;
            case EVENT_PING: {
                // Any successful ping resets the count, so only consecutive failures lead
                // keepAliveFailed to give up.
                keepAliveFailedTimes = 0;
                FinLog.e(TAG, "-x-x-x-x-x-x channel broker send keepAlive onResponse OK !");
            }
            break;
            case EVENT_UPDATE_TALKTYPE:
                FinLog.d("xxxxxx updateType OnResponse OK !");
                break;
            case EVENT_UPDATE_MEDIASTREAMTYPE:
                FinLog.d("xxxxxx mediaStream type OnResponse OK !");
                break;
            case EVENT_TURNTALKTYPE: {
                FinLog.d(TAG, "turn talk type successfully!");
                // Code 0 tells signalEvents the turn succeeded; failures report a nonzero mapped
                // code from onRespNotOk.
                signalEvents.onTurnTalkType(0);
            }
            break;
            default:
                break;
        }
    }
}
