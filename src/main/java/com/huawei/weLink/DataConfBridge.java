/*
 * Receives data-conference callbacks as a DataConfCallback and turns each into a notification on
 * the app's listener service, identified by a numeric event code. Most callbacks send their data
 * under code 100029 as a JSON string whose "type" field names the event. Share, annotation,
 * whiteboard and page-size changes use their own codes. Several handlers first mark the conference
 * as started on DataConfFragment, and closing and generic messages are posted straight to that
 * fragment. The bridge receives nothing until registerCallback hands it to its controller, and
 * unregisterCallback removes it again.
 */
package com.huawei.weLink;

import com.huawei.cloudlink.commonmodule.util.StringUtils;
import com.huawei.weLink.meeting.DataConfCallback;
import com.huawei.ecs.mtk.log.LogUI;

import org.json.JSONException;
import org.json.JSONObject;

public class DataConfBridge implements DataConfCallback {

    /**
     * Shared instance, created by the first getInstance call and returned by every later call.
     */
    private static DataConfBridge instance = null;

    /**
     * Assigned in the constructor and never replaced, so it is non-null for every instance built
     * by this class.
     */
    private DataConfController mController;

    public static DataConfBridge getInstance() {
        if (instance == null) {
            instance = new DataConfBridge();
        }
        return instance;
    }

    public DataConfBridge() {
        mController = new DataConfController();
    }

    /**
     * Until this runs the bridge is not passed to the controller, which adds it to ShareManager's
     * listeners; unregisterCallback removes the same instance.
     */
    public void registerCallback() {
        if (mController != null) {
            mController.addCallback(this);
        }
    }

    public void unregisterCallback() {
        if (mController != null) {
            mController.removeCallback(this);
        }
    }

    public DataConfController getController() {
        return mController;
    }

    /**
     * 会议共享停止
     */
    @Override
    public void onDataSharingStopped() {
        // The flag message with status 0 goes out before stop event 100020, the reverse of the
        // order used when sharing starts.
        sendShareFlag(false);
        AppContext.getInstance().getListenerService().notifyListeners(100020, 0);
    }

    /**
     * 会议共享开启
     */
    @Override
    public void onDataSharingStarted() {
        // The app state value serves as the call id; it is stored on BfcpFragment and sent as the
        // payload of event 100019 before the flag message with status 1.
        int callid = AppContext.getInstance().getAppState().getState();
        BfcpFragment.getInstance().setCallId(callid);
        AppContext.getInstance().getListenerService().notifyListeners(100019,
                callid);
        sendShareFlag(true);
    }

    /**
     * Builds a small JSON message and sends its text under event 100029; for enable true the text
     * is {"type":"dataSharingFlag","status":1}. Any exception is only logged, so nothing is sent
     * when building fails.
     */
    private void sendShareFlag(boolean enable) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "dataSharingFlag");
            int enableFlag = !enable ? 0 : 1;
            jsonObject.put("status", enableFlag);
            AppContext.getInstance()
                    .getListenerService()
                    .notifyListeners(100029,
                            jsonObject.toString());
        } catch (JSONException ex) {
            LogUI.i(" sendBfcpStopCallback catch exception " + ex.toString());
        } catch (Exception ex) {
            LogUI.i(" sendBfcpStopCallback catch exception " + ex.toString());
        }
    }

    /**
     * 批注状态变化
     */
    @Override
    public void onAnnotStateChanged(long action) {
        // The action value is passed on unchanged as the payload of event 100065.
        LogUI.i("onAnnotStateChange action: " + action);
        AppContext.getInstance()
                .getListenerService()
                .notifyListeners(100065, action);
    }

    /**
     * 白板状态变化
     */
    @Override
    public void onWhiteBoardStateChanged(int state) {
        LogUI.i("enter onWhiteBoardStateChange state: " + state);
        // The state value is forwarded as is under event 100068.
        AppContext.getInstance()
                .getListenerService()
                .notifyListeners(100068, state);
    }

    /**
     * 桌面共享的状态变化
     */
    @Override
    public void onScreenShareStateChanged(int state) {
        LogUI.i("enter onScreenShareStateChange state: " + state);
        // The state value is forwarded as is under event 100075.
        AppContext.getInstance()
                .getListenerService()
                .notifyListeners(100075, state);
    }

    /**
     * 白板分辨率变化
     */
    @Override
    public void onPageSizeChanged() {
        LogUI.i("enter onPageSizeChange ");
        // Event 100069 carries no payload; listeners only learn that the size changed.
        AppContext.getInstance()
                .getListenerService()
                .notifyListeners(100069, null);
    }

    /**
     * 会中成员共享变化
     */
    @Override
    public void onSharedMemberChanged(int status, String userid, String userName) {
        // Only this log line masks the ids; the JSON payload below carries userid and userName
        // unmasked.
        LogUI.i("Fragment onSharedMemberChanged start, memberStatus : "
                        + status
                        + ",userid : "
                        + StringUtils.maskMiddle(userid)
                        + ",userName: "
                        + StringUtils.maskMiddle(userName));
        JSONObject jsonObject = new JSONObject();
        try {
            // The started flag is set before the message is built, so it stays set even if sending
            // fails.
            DataConfFragment.setConfStarted(true);
            jsonObject.put("type", "shareMemberChange");
            jsonObject.put("status", status);
            jsonObject.put("userid", userid);
            jsonObject.put("username", userName);
            AppContext.getInstance()
                    .getListenerService()
                    .notifyListeners(100029,
                            jsonObject.toString());
        } catch (JSONException ex) {
            LogUI.i(" onJoinDataConfSuccess catch exception " + ex.toString());
        } catch (Exception ex) {
            LogUI.i(" onJoinDataConfSuccess catch exception " + ex.toString());
        }
    }

    /**
     * 重新获取大参数
     */
    @Override
    public void onReGetBigParam(String status) {
        LogUI.i(" Fragment onReGetBigParam start");
        JSONObject json = new JSONObject();
        try {
            DataConfFragment.setConfStarted(true);
            json.put("type", "regetbigparams");
            // The incoming status string is sent under the key bestaddr in a regetbigparams
            // message.
            json.put("bestaddr", status);
            AppContext.getInstance()
                  .getListenerService()
                  .notifyListeners(100029,
                          json.toString());
        } catch (JSONException ex) {
            LogUI.i(" onReGetBigParam catch exception " + ex.toString());
        } catch (Exception ex) {
            LogUI.i(" onReGetBigParam catch exception " + ex.toString());
        }
    }

    @Override
    public void onMobilePing() {
        LogUI.i("onMobilePingCallback");
        JSONObject json = new JSONObject();
        try {
            // Carries only a type field; the conference is marked started first, as in the other
            // handlers that report progress.
            DataConfFragment.setConfStarted(true);
            json.put("type", "onMobilePingCallback");
            AppContext.getInstance()
                      .getListenerService()
                      .notifyListeners(100029,
                              json.toString());
        } catch (Exception ex) {
            LogUI.i(" onMobilePingCallback catch exception " + ex.toString());
        }
    }

    /**
     * 参加数据会议成功
     */
    @Override
    public void onJoinDataConfSuccess() {
        LogUI.i(" Fragment onJoinDataConfSuccess start");
        JSONObject json = new JSONObject();
        try {
            // Success sends ret 1 and marks the conference started; the failure handler below
            // sends no ret and leaves the started flag untouched.
            DataConfFragment.setConfStarted(true);
            json.put("type", "joinDataResult");
            json.put("ret", 1);
            AppContext.getInstance()
                  .getListenerService()
                  .notifyListeners(100029,
                          json.toString());
        } catch (JSONException ex) {
            LogUI.i(" onJoinDataConfSuccess catch exception " + ex.toString());
        } catch (Exception ex) {
            LogUI.i(" onJoinDataConfSuccess catch exception " + ex.toString());
        }
    }

    /**
     * 参会数据会议失败
     */
    @Override
    public void onJoinDataConfFail() {
        LogUI.i(" Fragment onJoinDataConfFail start");
        JSONObject json = new JSONObject();
        try {
            json.put("type", "joinDataFail");
            AppContext.getInstance()
                      .getListenerService()
                      .notifyListeners(100029,
                              json.toString());
        } catch (JSONException ex) {
            LogUI.i(" onJoinDataConfFail catch exception " + ex.toString());
        } catch (Exception ex) {
            LogUI.i(" onJoinDataConfFail catch exception " + ex.toString());
        }
    }

    /**
     * 退出会议
     */
    @Override
    public void onUiCloseCall(String src) {
        LogUI.i("DataConfFragment onNontifyUiCloseCall start ");
        // The fragment gets message 100002 with no data first, then listeners receive the raw src
        // string, not JSON, under event 100029.
        DataConfFragment.getInstance()
                .postMessage(100002, null);
        AppContext.getInstance()
                .getListenerService()
                .notifyListeners(100029, src);
    }

    @Override
    public void postMessage(int what, Object data) {
        // Forwards what and data unchanged to the DataConfFragment singleton.
        DataConfFragment.getInstance().postMessage(what, data);
    }

    @Override
    public int hashCode() {
        // Returns Object's identity-based hash, and equals is not overridden, so each bridge
        // instance is distinct from every other.
        return super.hashCode();
    }
}
