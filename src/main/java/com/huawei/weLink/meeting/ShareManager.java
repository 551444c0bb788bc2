/*
 * Coordinates screen and whiteboard sharing as a lazily created singleton that implements
 * ShareListener and constructs its DataConference with itself. Outgoing commands such as
 * startWhiteBoard or sendAnnotScale reach that DataConference only after initMultiConf has created
 * it, and do nothing after leaveDataConf drops it. Start, change, pause and stop callbacks are
 * filtered by the shared shareType and sharedStatus fields and pass through sendShareMessage,
 * which records the new status and posts a ShareMessage to every registered DataConfCallback. Most
 * other callbacks are forwarded to those listeners directly, some after a shareType check.
 */
package com.huawei.weLink.meeting;

import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.meeting.ConfInstance;
import com.huawei.weLink.FloatWindowsManager;
import payment.sdk.bean.TupConfigBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 共享控制类
 */
public class ShareManager implements ShareListener {

    /**
     * Volatile so the double-checked getInstance never hands out a reference to a partly built
     * object.
     */
    private static volatile ShareManager instance = null;

    /**
     * Null until initMultiConf and again after leaveDataConf; every command method skips its call
     * while it is null.
     */
    private DataConference multiConfService = null;

    // 共享状态：1 开始，2 数据变化，3 暂停，4 结束
    private int sharedStatus = 4;

    // 共享类型：2 桌面共享(IID_COMPONENT_AS)，512 白板(IID_COMPONENT_WB)
    private int shareType = 2;

    /**
     * Empty until requestBestServer sets it; clearData does not reset it, so later messages keep
     * the last address.
     */
    private String meetingServerAddr = "";

    /**
     * Copy-on-write, so each dispatch loop walks a snapshot and adding or removing a listener
     * during a dispatch affects only later dispatches.
     */
    private CopyOnWriteArrayList<DataConfCallback> listeners = new CopyOnWriteArrayList<>();

    public static ShareManager getInstance() {
        // 双重校验的单例
        if (null == instance) {
            synchronized (ShareManager.class) {
                if (null == instance) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * Puts status and type back to their starting values 4 and 2; the listeners and
     * meetingServerAddr stay as they are.
     */
    private void clearData() {
        LogUI.i("clear Data Conf enter.");
        if (null != multiConfService) {
            multiConfService = null;
        }
        sharedStatus = 4;
        shareType = 2;
    }

    /**
     * Synchronized so contains-then-add runs as one step and two threads cannot register the same
     * listener twice; null is ignored.
     */
    public synchronized void addListener(DataConfCallback listener) {
        if (null == listener) {
            return;
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Passing null removes every listener, not none.
     */
    public synchronized void removeListener(DataConfCallback listener) {
        if (null == listener) {
            listeners.clear();
        } else {
            listeners.remove(listener);
        }
    }

    public int getShareType() {
        return shareType;
    }

    @Override
    public void onComponentLoaded(int isLoaded) {
        LogUI.i("onComponentLoaded enter.");
        // Only the value 8 triggers isAttachOk; any other value does nothing beyond the log line.
        if (8 == isLoaded) {
            if (null != multiConfService) {
                multiConfService.isAttachOk();
            }
        }
    }

    @Override
    public void onStopShareDesktop() {
        LogUI.i("onStopShareDesktop enter shareType : " + shareType);
        // The status check stops duplicate end messages: with status 1 a stop sends 4, and a
        // second stop then sees 4 and does nothing.
        if (2 == shareType
            && (4 != sharedStatus)) {
            this.sendShareMessage(4);
        }
    }

    @Override
    public void onPauseShareDesktop() {
        LogUI.i("onPauseShareDesktop enter shareType : " + shareType);
        // Unlike stop, pause has no status check, so each call while the type is 2 sends status 3
        // again.
        if (2 == shareType) {
            this.sendShareMessage(3);
        }
    }

    @Override
    public boolean onStartRecvWhiteBoard() {
        LogUI.i("onStartRecvWhiteBoard enter shareType : " + shareType);
        if (512 == shareType) {
            // Set before the message goes out, so listeners reacting to status 1 already see
            // annotReady as true.
            MeetingShareState.getInstance().setAnnotReady(true);
            this.sendShareMessage(1);
            return true;
        }

        return false;
    }

    @Override
    public void onWhiteBoardChanged() {
        if (512 != shareType) {
            LogUI.i(
                "onWhiteBoardChange enter. shareType is not IID_COMPONENT_WB. shareType : "
                    + shareType);
            return;
        }
        this.sendShareMessage(2);
    }

    @Override
    public void onStopWhiteBoard() {
        LogUI.i("onStopWhiteBoard enter shareType : " + shareType
            + " sharedStatus: " + sharedStatus);
        if (512 == shareType
            && (4 != sharedStatus)) {
            MeetingShareState.getInstance().setAnnotReady(false);
            this.sendShareMessage(4);
        }
    }

    @Override
    public void onShareStopNotify() {
        Exception causedBy;
        // Each listener call has its own try, so one failing listener is logged and the rest are
        // still notified; the other forwarding loops below work the same way.
        for (DataConfCallback listener : listeners) {
            try {
                listener.onDataSharingStopped();
            } catch (Exception ex) {
                causedBy = ex;
                LogUI.e(causedBy.getMessage());
            }
        }
    }

    @Override
    public void onShareInterrupted() {
        Exception causedBy;
        // An interruption reaches listeners through the same onDataSharingStopped call as a stop
        // notification.
        for (DataConfCallback listener : listeners) {
            try {
                listener.onDataSharingStopped();
            } catch (Exception ex) {
                causedBy = ex;
                LogUI.e(causedBy.getMessage());
            }
        }
    }

    @Override
    public void onMobilePing() {
    	LogUI.i("onMobilePingCallback");
        Exception causedBy;
        for (DataConfCallback listener : listeners) {
            try {
                listener.onMobilePing();
            } catch (Exception ex) {
                causedBy = ex;
                LogUI.e(causedBy.getMessage());
            }
        }
    }

    @Override
    public void onPageSizeChange() {
        LogUI.i("onPageSizeChange ");
        Exception causedBy;
        for (DataConfCallback listener : listeners) {
            try {
                listener.onPageSizeChanged();
            } catch (Exception ex) {
                causedBy = ex;
                LogUI.e(causedBy.getMessage());
            }
        }
    }

    public void initMultiConf() {
        // Creates the service once; later calls keep the existing one until leaveDataConf clears
        // it.
        if (null == multiConfService) {
            LogUI.i("init multiConfService.");
            multiConfService = new DataConference(this);
        }
    }

    public void leaveDataConf() {
        // Without a service nothing happens, so sharedStatus and shareType keep their values.
        if (null != multiConfService) {
            LogUI.i("leave DataConference, multiConfService is not null.");
            multiConfService.leaveConf();
            clearData();
        }
    }

    public long getElapsedTime() {
    	if (null != multiConfService) {
            return multiConfService.getMyUserId();
        }
    	return 0;
	}

    public void startWhiteBoard() {
        if (null != multiConfService) {
            // Set before the token request so onStartRecvWhiteBoard and onWhiteBoardChanged pass
            // their 512 check afterwards.
            this.shareType = 512;
            multiConfService.requestDataShareToken();
        }
    }

    public void startDesktopShare() {
        if (null != multiConfService) {
            // Leaves shareType as it is; onStartShareDesktop only sends a start when the type is
            // already 2.
            multiConfService.requestDesktopToken();
        }
    }

    public void stopDesktopShare() {
        if (null != multiConfService) {
            multiConfService.releaseDesktopToken();
        }
    }

    public void pauseDesktopShare() {
        if (null != multiConfService) {
            multiConfService.stopWhiteBoard();
        }
    }

    public void refreshShare() {
        if (null != multiConfService) {
            multiConfService.setDataCodecVersion();
        }
    }

    public void getDataConfCodeInfo() {
        LogUI.i("Enter getDataConfCodeInfo");
        if (null != multiConfService) {
            multiConfService.getDataConfCodeInfo();
        }
    }

    public ConfInstance getConfInfo() {
        if (null != multiConfService) {
            return multiConfService.getConference();
        }
        return null;
    }

    @Override
    public void onDesktopDataReceived() {
        if (2 != shareType) {
            LogUI.i(
                "onDesktopDataRecv enter. shareType is not IID_COMPONENT_AS. shareType : "
                    + shareType);
            return;
        }

        this.sendShareMessage(2);
    }

    @Override
    public boolean onStartShareDesktop() {
        LogUI.i("onStartShareDesktop enter shareType : " + shareType);
        if (2 == shareType) {
            this.sendShareMessage(1);
            return true;
        }

        return false;
    }

    @Override
    public void onComponentChanged(int component) {
        LogUI.i("onComponentChange enter, the component: " + component);
        // Every component overwrites shareType; components 1, 2 and 512 change nothing else, while
        // any other value, for example 4096, also sets status 4 and sends an end message.
        shareType = component;

        if ((component != 2 && component != 1
                && component != 512)) {
            sharedStatus = 4;
            LogUI.i("sharedStatus is: " + sharedStatus + "; shareType is: " + shareType);
            this.sendShareMessage(sharedStatus);
        }
    }

    @Override
    public void onShareStatusChanged(int status) {
        Exception causedBy;
        for (DataConfCallback listener : listeners) {
            try {
                listener.onScreenShareStateChanged(status);
            } catch (Exception ex) {
                causedBy = ex;
                LogUI.e(causedBy.getMessage());
            }
        }
    }

    /**
     * Builds one JSON text with msgname and type both set to closecall plus errCode, and hands the
     * same string to every listener.
     */
    public void notifyUiCloseCall(int errCode) {
        LogUI.i("notify Ui Close Call.");
        JSONObject jsonObj_send = new JSONObject();
        try {
            jsonObj_send.put("msgname", "closecall");
            jsonObj_send.put("errCode", errCode);
            jsonObj_send.put("type", "closecall");
            // The try surrounds the whole loop, so an exception from one listener is logged and
            // the remaining listeners are not called.
            for (DataConfCallback listener : listeners) {
                listener.onUiCloseCall(jsonObj_send.toString());
            }
        } catch (JSONException e) {
            LogUI.i("send callback json error " + jsonObj_send.toString());
        } catch (Exception e) {
            LogUI.i("send callback error " + jsonObj_send.toString());
        }
    }

    private void sendShareMessage(int sharedStatus) {
        // The early returns here and below leave sharedStatus unchanged; for example, once the
        // call has ended, a stop keeps the old status and sends nothing.
        if (null == multiConfService) {
            LogUI.i("multiConfService is null.");
            return;
        }
        //当会议结束的时候，不发送任何信息
        if (MeetingShareState.getInstance().isCallEnded()) {
            LogUI.i("this call is end.");
            return;
        }

        if (2 == sharedStatus) {
            // A data change while the video float window shows only brings that window up: the
            // status is not stored and no message goes out.
            if (FloatWindowsManager.getInstance().isVideoFloatWindowShowing()) {
                FloatWindowsManager.getInstance().showVideoFloatWindow();
                return;
            }
        }

        this.sharedStatus = sharedStatus;

        ShareMessage shareMessage = new ShareMessage();
        shareMessage.serverAddr = this.meetingServerAddr;
        shareMessage.sharedStatus = sharedStatus;
        // Event type 100001 delivers the message through each listener's postMessage.
        dispatchEvent(100001, shareMessage);
    }

    public void requestBestServer(TupConfigBean tupConfigBean) {
        LogUI.i("requestBestMeetingServer start");
    	if (null == multiConfService) {
            LogUI.i("multiConfService is null, the conf is end.");
            return;
        }

    	// The site URL becomes serverAddr in every later ShareMessage; tupConfigBean must not be
    	// null.
    	meetingServerAddr = tupConfigBean.getSiteUrl();

        multiConfService.requestBestDataMeetingServer(tupConfigBean);
    }

    @Override
    public void onPageChanged(int pageIndex) {
        Exception causedBy;
        for (DataConfCallback listener : listeners) {
            try {
                listener.onWhiteBoardStateChanged(pageIndex);
            } catch (Exception ex) {
                causedBy = ex;
                LogUI.e(causedBy.getMessage());
            }
        }
    }

    @Override
    public void onCallClosed(int errCode) {
        notifyUiCloseCall(errCode);
    }

    @Override
    public void onShareEvent(int event) {
        // Only event 0 is forwarded, as onDataSharingStarted; every other value is dropped.
        if (event != 0) {
            return;
        }
        Exception causedBy;
        for (DataConfCallback listener : listeners) {
            try {
                listener.onDataSharingStarted();
            } catch (Exception ex) {
                causedBy = ex;
                LogUI.e(causedBy.getMessage());
            }
        }
    }

    @Override
    public void onShareDataChanged() {
        Exception causedBy;
        for (DataConfCallback listener : listeners) {
            try {
                listener.onPageSizeChanged();
            } catch (Exception ex) {
                causedBy = ex;
                LogUI.e(causedBy.getMessage());
            }
        }
    }

    @Override
    public void onSharedMemberChanged(int shareType, int memberStatus,
            HashMap<String, String> memberInfo) {
    	
    	// A type of 0 is accepted whatever the current type; a null memberInfo gives an empty id
    	// and name, while a missing key gives null.
    	if (shareType == this.shareType || shareType == 0) {
    		String userId = "", userName = "";
	    	if (null != memberInfo) {
	        	userId = memberInfo.get("userId");
	        	userName = memberInfo.get("userName");
	    	}
	    	LogUI.i("onSharedMemberChanged sharedType : " + shareType 
	    			+ ", memberStatus : " + memberStatus + ",userId : " + userId);
	    	Exception causedBy;
	        for (DataConfCallback listener : listeners) {
	            try {
	            	listener.onSharedMemberChanged(memberStatus, userId,userName);
	            } catch (Exception ex) {
	                causedBy = ex;
	                LogUI.e(causedBy.getMessage());
	            }
	        }

    	} else {
    		LogUI.w("onSharedMemberChanged. sharedType : " + shareType 
        			+ " current shareType: " + this.shareType );
    	}
    }

    @Override
    public void onAnnotStateChanged(int sharedType, long state) {
    	// Needs an exact type match; unlike member changes, 0 does not match every type.
    	if (sharedType == this.shareType) {
    		LogUI.i("onAnnotStateChange action: " 
                + state + " sharedType: " + sharedType);
    		Exception causedBy;
	        for (DataConfCallback listener : listeners) {
	            try {
	                listener.onAnnotStateChanged(state);
	            } catch (Exception ex) {
	                causedBy = ex;
	                LogUI.e(causedBy.getMessage());
	            }
	        }

    	} else {
    		LogUI.w("onAnnotStateChange. sharedType : " + sharedType 
        			+ " current shareType: " + this.shareType );
    	}

    }

    private void dispatchEvent(final int eventType, final Object objEvent) {
        Exception causedBy;
        for (DataConfCallback listener : listeners) {
            try {
                listener.postMessage(eventType, objEvent);
            } catch (Exception ex) {
                causedBy = ex;
                LogUI.e(causedBy.getMessage());
            }
        }
    }

    @Override
    public void onBigParamReceived(String eventParam) {
        LogUI.i("onReGetBigParam start");
        // No try here, so an exception from one listener reaches the caller and the listeners
        // after it are skipped.
        for (DataConfCallback dataConfCallback : listeners) {
            dataConfCallback.onReGetBigParam(eventParam);
        }
    }

    /**
     * This and the three forwarders below pass their values to the service unchanged and do
     * nothing before initMultiConf or after leaveDataConf.
     */
    public void sendAnnotScale(float x, float y, float scale) {
        if (null != multiConfService) {
            multiConfService.setAnnotZoom(x, y, scale);
        }
    }

    public void forwardAnnotTriple(int x, int y, int scale) {
        if (null != multiConfService) {
            multiConfService.annotSetPen(x, y, scale);
        }
    }

    public void forwardPosition(long x, long y) {
        if (null != multiConfService) {
            multiConfService.setConfParam(x, y);
        }
    }
    public void forwardAnnotPair(int x, int y) {
        if (null != multiConfService) {
            multiConfService.setWBSize(x, y);
        }
    }
    /**
     * 会议页面状态消息
     */
    public static class ShareMessage implements Serializable {

        /**
         * 序列号ID
         */
        private static final long serialVersionUID = 5694775168164418980L;

        /**
         * 共享的状态
         */
        public int sharedStatus;

        /**
         * Copied from the last requestBestServer site URL, or empty before one.
         */
        public String serverAddr;
    }
}
