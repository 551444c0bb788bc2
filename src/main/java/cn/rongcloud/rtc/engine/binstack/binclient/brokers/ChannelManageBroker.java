/*
 * Builds and sends channel-management requests for role change, apply, management action and
 * channel answer. It also turns requests pushed by the server, and the outcomes of its own
 * requests, into SignalEvents callbacks. Each sender packs its arguments into byte-keyed headers
 * on a type-17 request tagged with one of the four event codes. It sends only while the shared
 * BinClient reports connected. The transaction is created with this broker as listener, so the
 * outcome returns to onResponseOk or onRespNotOk. Those handlers recover the event code and reread
 * the headers of the sent request to fill each callback.
 */
package cn.rongcloud.rtc.engine.binstack.binclient.brokers;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.RongRTCResponseCode;
import cn.rongcloud.rtc.engine.binstack.binclient.BinClient;
import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransaction;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinHeader;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinMessage;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinRequest;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinResponse;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinResponseCode;
import cn.rongcloud.rtc.engine.binstack.util.FinLog;
import cn.rongcloud.rtc.engine.context.RongRTCContext;
import cn.rongcloud.rtc.engine.signal.SignalEvents;

public class ChannelManageBroker extends BaseBroker {
	/**
	 * Event codes carried in each request; they select the branch in handleRequest and in both
	 * response handlers, so each must stay distinct.
	 */
	public static final int EVENT_RoleChange = 1;
	public static final int EVENT_Apply = 2;
	public static final int EVENT_ManageAction = 3;
	public static final int EVENT_ChannelAnswer = 4;
	private String TAG = "ChannelManageBroker";
	/**
	 * Receiver of every callback this broker raises; it is used without a null check, so the
	 * constructor argument must be non-null.
	 */
	private SignalEvents events;

	public ChannelManageBroker(SignalEvents event) {
		events = event;
	}

	/**
	 * The third argument is sent as the request index header.
	 */
	public void roleChange(String channelId,String userId , int role){
		// Header 18 carries the channel id and header 2 the target user; the response handlers
		// later read header 22 back from this request and report it as the request index.
		BinRequest request = BaseBroker.getRequest((byte) 17, EVENT_RoleChange);
		BaseBroker.addHeader(request, (byte) 18,channelId);
		BaseBroker.addHeader(request, (byte) 2,userId);
		BaseBroker.addHeader(request, (byte) 22, role);
		FinLog.d(TAG,"request ==" + request.toString());
		// When disconnected, the request is dropped after a log line and no callback follows, so
		// the caller hears nothing back.
		if (BinClient.getInstance().isConnected()) {
			BinClient.getInstance().createTransaction(request, this).sendRequest();
		} else {
			FinLog.e(TAG,"broker init error client == null. sendRequest: EVENT_RoleChange");
		}
	}

	public void apply(String channelId,int applyParam){
		// Header 22 holds applyParam; on failure, onRespNotOk compares it with the GetInviteUrl
		// action value to choose between onGetInviteUrl and onApplied.
		BinRequest request = BaseBroker.getRequest((byte) 17, EVENT_Apply);
		BaseBroker.addHeader(request, (byte) 18,channelId);
		BaseBroker.addHeader(request, (byte) 22, applyParam); 
		FinLog.d(TAG,"request ==" + request.toString());
		if (BinClient.getInstance().isConnected()) {
			BinClient.getInstance().createTransaction(request, this).sendRequest();
		} else {
			FinLog.e(TAG,"broker init error client == null. sendRequest: EVENT_Apply");
		}
	}

	/**
	 * @param answerType accept or reject the request
	 */
	public void channelAnswer(String channelId,String channelUid,int role,int communicationType,int answerType){
		BinRequest request = BaseBroker.getRequest((byte) 17, EVENT_ChannelAnswer);
		BaseBroker.addHeader(request, (byte) 18,channelId);
		BaseBroker.addHeader(request, (byte) 2,channelUid);
		BaseBroker.addHeader(request, (byte) 22, role);
		// Header 10 is added only for role 3 or 5; for any other role the request carries no
		// header 10.
		if(role == 3 || role == 5)
		BaseBroker.addHeader(request, (byte) 10,communicationType);
		BaseBroker.addHeader(request, (byte) 19,answerType);
		FinLog.d(TAG,"request ==" + request.toString());
		if (BinClient.getInstance().isConnected()) {
			BinClient.getInstance().createTransaction(request, this).sendRequest();
		} else {
			FinLog.e(TAG,"broker init error client == null. sendRequest: EVENT_ManageAction");
		}
	}

	public void manageAction(String channelId,String channelUid,int communicationType,int requestType){
		// Here header 22 holds communicationType and header 10 holds requestType, so the response
		// handlers report communicationType as the index and requestType as the manage type.
		BinRequest request = BaseBroker.getRequest((byte) 17, EVENT_ManageAction);
		BaseBroker.addHeader(request, (byte) 18,channelId);
		BaseBroker.addHeader(request, (byte) 2,channelUid);
		BaseBroker.addHeader(request, (byte) 22, communicationType);
		BaseBroker.addHeader(request, (byte) 10, requestType);
		FinLog.d(TAG,"request ==" + request.toString());
		if (BinClient.getInstance().isConnected()) {
			BinClient.getInstance().createTransaction(request, this).sendRequest();
		} else {
			FinLog.e(TAG,"broker init error client == null. sendRequest: EVENT_ManageAction");
		}
	}

	public void handleRequest(BinMessage message, long event) {
		// Optional headers get defaults: a missing header 22 gives index 0 and a missing header 10
		// gives type -1, while the response handlers default the index to -1 instead.
		long requestIndex = message.getHeader((byte) 22) != null ? message.getHeader((byte) 22).getInt64() : 0L;
		long manageType = message.getHeader((byte) 10) != null ? message.getHeader((byte) 10).getInt64() : -1L;
		if (event == EVENT_RoleChange) {
			// Header 1 and, where read, header 2 are fetched without a null check, so every pushed
			// message of these events must carry them.
			String fromUid = message.getHeader((byte) 1).getString();
			String targetUid = message.getHeader((byte) 2).getString();
			FinLog.d(TAG, "EVENT_RoleChange from user: " + fromUid + "  index= " + requestIndex + " managedUid=" + targetUid);
			events.onNotifyRoleChanged(fromUid, targetUid, requestIndex);
		} else if (event == EVENT_Apply) {
			String fromUid = message.getHeader((byte) 1).getString();
			FinLog.d(TAG, "EVENT_Apply from user: " + fromUid + "  index=" + requestIndex);
			events.onNotifyApplied(fromUid, requestIndex);
		} else if (event == EVENT_ManageAction) {
			String fromUid = message.getHeader((byte) 1).getString();
			String targetUid = message.getHeader((byte) 2).getString();
			FinLog.d(TAG, "EVENT_ManageAction from user: " + fromUid + "  index=" + requestIndex + " type=" + manageType
					+ " to=" + targetUid);
			events.onNotifyActionManaged(fromUid, targetUid, requestIndex, manageType);
		} else if (event == EVENT_ChannelAnswer) {
			String fromUid = message.getHeader((byte) 1).getString();
			// Header -5 is optional; without it the callback gets an empty string rather than
			// null. Header 19 is read unconditionally.
			String serverData = "";
			if (message.getHeader((byte) -5) != null) {
				serverData = message.getHeader((byte) -5).getString();
			}
			long answerStatus = message.getHeader((byte) 19).getInt64();
			FinLog.d(TAG, "EVENT_ChannelAnswer from user: " + fromUid + "  index=" + requestIndex + " type=" + manageType
					+ " status=" + answerStatus + " serverData=" + serverData);
			events.onNotifyChannelAnswer(fromUid, serverData, requestIndex, manageType, answerStatus);
		}
	}
  
	@Override
	public void onResponseOk(BinTransaction transaction, BinResponse response) {
		int event = getEvent(transaction);
		// The index stays -1 when the transaction or its header 22 is absent.
		long requestIndex =  -1l  ;
		if(transaction != null && transaction.request().getHeader((byte) 22) != null) {
			requestIndex = transaction.request().getHeader((byte) 22).getInt64();
		}
		switch (event) {
			case EVENT_RoleChange:
				FinLog.d(TAG, "EVENT_RoleChange successfully index=" + requestIndex);
				events.onRoleChanged(requestIndex,0);
				break;
			case EVENT_Apply:
				FinLog.d(TAG, "EVENT_Apply successfully index=" + requestIndex);
				// On success, the presence of a response body decides the callback: with a body,
				// its string is passed as the invite URL to onGetInviteUrl with code 0; without
				// one, onApplied is raised instead.
				BinHeader pro = response.getBody();
				if(pro != null ){
					String inviteUrl = pro.getString();
					FinLog.d(TAG, "inviteUrl = " +inviteUrl);
					events.onGetInviteUrl(0,inviteUrl);
				}else{
					events.onApplied(requestIndex,0);
				}
				break;
			case EVENT_ManageAction:
				FinLog.d(TAG, "EVENT_ManageAction successfully index=" + requestIndex);
				// The target uid and manage type come from the sent request, not the response,
				// defaulting to an empty string and -1.
				String targetUids = "";
				if(transaction != null && transaction.request().getHeader((byte) 2) != null) {
					targetUids = transaction.request().getHeader((byte) 2).getString();
				}
				long manageType =  -1l ;
				if(transaction != null && transaction.request().getHeader((byte) 10) != null) {
					manageType = transaction.request().getHeader((byte) 10).getInt64();
				}
				events.onActionManaged(requestIndex,targetUids,manageType ,0);
				break;
			case EVENT_ChannelAnswer:
				FinLog.d(TAG, "EVENT_ChannelAnswer successfully index=" + requestIndex);
				long answerStatus =  -1l ;
				if(transaction != null && transaction.request().getHeader((byte) 19) != null){
					answerStatus = transaction.request().getHeader((byte) 19).getInt64();
				}
				// The client is switched through changeToObserverOrNormal(true) only when three
				// things hold: header 22 of the sent request equals the DegradeToObserver value,
				// header 19 equals the Accept value, and an audio/video client exists. Every other
				// successful channel answer only logs and raises no callback.
				if(requestIndex == RongRTCEngine.RongRTCAnswerType.DegradeToObserver.getValue()
						&& answerStatus == RongRTCEngine.RongRTCActionType.Accept.getValue()
						&& RongRTCContext.getInstance().getAudioVideoClient() != null) {
					RongRTCContext.getInstance().getAudioVideoClient().changeToObserverOrNormal(true);
					FinLog.d(TAG, "同意降级，开始重新协商SDP");
				}
				break;
		}
	}
	@Override
	public void onRespNotOk(byte failedType, BinTransaction transaction) {
		int event = getEvent(transaction);
		// Stays -1 when the transaction has no response.
		byte responseCode =  -1 ;
		if(transaction !=null && transaction.response() !=null ){
			responseCode = transaction.response().getStatusCode();
		}
		long requestIndex =  -1l  ;
		if(transaction != null && transaction!= null && transaction.request().getHeader((byte) 22) != null) {
			requestIndex = transaction.request().getHeader((byte) 22).getInt64();
		}

		// Code passed to the callbacks: failedType 3 yields 2 whatever the response; otherwise the
		// status code is mapped through RongRTCResponseCode, so a transaction with no response
		// maps -1.
		int index  = failedType == 3 ? 2: RongRTCResponseCode.getResponseCode(responseCode);

		switch (event) {
			case EVENT_RoleChange:
				FinLog.e(TAG, "ChannelManageBroker onRespNotOk: EVENT_RoleChange     \n" + "failedType:  " + failedType
						+ " responseCode: " + BinResponseCode.get(responseCode) + "  index:" + requestIndex);
				events.onRoleChanged(requestIndex, index);
				break;
			case EVENT_Apply:
				FinLog.e(TAG, "ChannelManageBroker onRespNotOk:  EVENT_Apply     \n" + "failedType:   " + failedType
						+ " responseCode: " + BinResponseCode.get(responseCode) + "  index:" + requestIndex);
				// The failure path chooses by the sent header 22 value: equal to the GetInviteUrl
				// action value gives onGetInviteUrl(index, ""), and any other value gives
				// onApplied. The success path chooses by the response body instead.
				if(requestIndex == RongRTCEngine.RongRTCActionType.GetInviteUrl.getValue()) {
					events.onGetInviteUrl(index,"");
				}else{
					events.onApplied(requestIndex, index);
				}
				break;
			case EVENT_ManageAction:
				FinLog.e(TAG, "ChannelManageBrokerr onRespNotOk:  EVENT_ManageAction  \n" + "failedType: " + failedType
						+ " responseCode: " + BinResponseCode.get(responseCode) + "  index:" + requestIndex);
				String targetUids = "";
				if(transaction != null && transaction.request().getHeader((byte) 2) != null) {
					targetUids = transaction.request().getHeader((byte) 2).getString();
				}
				long manageType =  -1l ;
				if(transaction != null && transaction.request().getHeader((byte) 10) != null) {
					manageType = transaction.request().getHeader((byte) 10).getInt64();
				}
				events.onActionManaged(requestIndex, targetUids, manageType, index);
				break;
            // A failed channel answer is only logged; no SignalEvents callback is raised for it.
            case EVENT_ChannelAnswer:
                FinLog.e(TAG, "ChannelManageBrokerr onRespNotOk:  EVENT_ChannelAnswer  \n" + "failedType: " + failedType
                        + " responseCode: " + BinResponseCode.get(responseCode) + "  index:" + requestIndex);
                break;
		}
	}
}
