/*
 * Turns raw notifications, each an integer id plus a JSON string, into typed calls on a single
 * callback object. OnCallback masks the id and logs it. A switch then picks one target class per
 * id, has Gson parse the JSON into that class, and passes the result to the matching callback
 * method. The callback is given once to the constructor and shared by every later call, so one
 * manager serves one listener. Ids with no case are logged and then dropped without reaching the
 * callback.
 */
package com.huawei.tup.confctrl;

import android.util.Log;

import com.google.gson.Gson;

/**
 * Holds no state besides the callback, and each call to OnCallback is independent of earlier ones,
 * since the Gson parser is rebuilt per call.
 */
public class ConfctrlNotifyManager {
	/**
	 * Target of every dispatch. It is assigned only in the constructor and each case dereferences
	 * it, so it must be non-null before any notification with a handled id arrives, or a
	 * NullPointerException is thrown after parsing.
	 */
	private ConfctrlNotifyCallback callback;

	/**
	 * Stores the listener without checking it. Passing null is accepted here and only fails later,
	 * on the first handled notification.
	 */
	public ConfctrlNotifyManager (ConfctrlNotifyCallback callback) {
		this.callback= callback;
	}

	/**
	 * Entry point for notifications. The id selects both the class the JSON is parsed into and the
	 * callback method invoked. jsonBody is parsed at most once per call, and the callback runs at
	 * most once per call, synchronously on the calling thread.
	 */
	public void OnCallback(int id, String jsonBody) {
		// only the low 12 bits carry the notification type
		id = id&0x0FFF;
		// A fresh Gson is built on each call rather than kept in a field, so it carries no data
		// from earlier notifications.
		Gson gson = new Gson();
		// Logs the masked id in decimal, so notification 0x15 shows as notify21. This line runs
		// even for ids that no case handles.
		Log.i("TupService","notify"+id);
		// Example: id 0x2015 masked with 0x0FFF gives 0x015, which selects case 0x15 and
		// onConfInfoInd. A negative id such as -1 masks to 0x0FFF, which matches no case, so
		// nothing further happens.
		switch (id) {
			case 0x01:
				// Gson returns null for a null or empty body, and that null is passed straight to
				// the callback. Malformed JSON makes fromJson throw, and the exception propagates
				// out of OnCallback before the callback runs.
				ConfctrlOnBookConfResult onBookConfResult = gson.fromJson(jsonBody,ConfctrlOnBookConfResult.class);
				// Every case follows this same parse-then-call pattern. Adding a new notification
				// means adding one case with its class, its callback method and a closing break.
				callback.onBookConfResult(onBookConfResult);
				// Each case ends in break. Without it, control would fall into the next case,
				// parse the same body as an unrelated type and fire a second callback.
				break;
			// Ids 0x02 through 0x04 have no case and are only logged. From here up to 0x3C the ids
			// run without gaps, each mapped to one result class and one callback method.
			case 0x05:
				ConfctrlOnConfctrlConnected onConfctrlConnected = gson.fromJson(jsonBody,ConfctrlOnConfctrlConnected.class);
				callback.onConfctrlConnected(onConfctrlConnected);
				break;
			case 0x06:
				ConfctrlOnConfTimeRemnant onConfTimeRemnant = gson.fromJson(jsonBody,ConfctrlOnConfTimeRemnant.class);
				callback.onConfTimeRemnant(onConfTimeRemnant);
				break;
			case 0x07:
				ConfctrlOnAttendeeUpdateInd onAttendeeUpdateInd = gson.fromJson(jsonBody,ConfctrlOnAttendeeUpdateInd.class);
				callback.onAttendeeUpdateInd(onAttendeeUpdateInd);
				break;
			case 0x08:
				ConfctrlOnChairmanInd onChairmanInd = gson.fromJson(jsonBody,ConfctrlOnChairmanInd.class);
				callback.onChairmanInd(onChairmanInd);
				break;
			case 0x09:
				ConfctrlOnEnterPasswordToBeChairman onEnterPasswordToBeChairman = gson.fromJson(jsonBody,ConfctrlOnEnterPasswordToBeChairman.class);
				callback.onEnterPasswordToBeChairman(onEnterPasswordToBeChairman);
				break;
			case 0x0A:
				ConfctrlOnChairmanReleasedInd onChairmanReleasedInd = gson.fromJson(jsonBody,ConfctrlOnChairmanReleasedInd.class);
				callback.onChairmanReleasedInd(onChairmanReleasedInd);
				break;
			case 0x0B:
				ConfctrlOnBroadcastAttendeeResult onBroadcastAttendeeResult = gson.fromJson(jsonBody,ConfctrlOnBroadcastAttendeeResult.class);
				callback.onBroadcastAttendeeResult(onBroadcastAttendeeResult);
				break;
			case 0x0C:
				ConfctrlOnCancelBroadcastAttendeeResult onCancelBroadcastAttendeeResult = gson.fromJson(jsonBody,ConfctrlOnCancelBroadcastAttendeeResult.class);
				callback.onCancelBroadcastAttendeeResult(onCancelBroadcastAttendeeResult);
				break;
			case 0x0D:
				ConfctrlOnBroadcastAttendeeInd onBroadcastAttendeeInd = gson.fromJson(jsonBody,ConfctrlOnBroadcastAttendeeInd.class);
				callback.onBroadcastAttendeeInd(onBroadcastAttendeeInd);
				break;
			case 0x0E:
				ConfctrlOnCancelBroadcastAttendeeInd onCancelBroadcastAttendeeInd = gson.fromJson(jsonBody,ConfctrlOnCancelBroadcastAttendeeInd.class);
				callback.onCancelBroadcastAttendeeInd(onCancelBroadcastAttendeeInd);
				break;
			case 0x0F:
				ConfctrlOnWatchAttendeeResult onWatchAttendeeResult= gson.fromJson(jsonBody,ConfctrlOnWatchAttendeeResult.class);
				callback.onWatchAttendeeResult(onWatchAttendeeResult);
				break;
			case 0x10:
				ConfctrlOnMultiPicResult onMultiPicResult= gson.fromJson(jsonBody,ConfctrlOnMultiPicResult.class);
				callback.onMultiPicResult(onMultiPicResult);
				break;
			case 0x11:
				ConfctrlOnAttendeeBroadcastedInd onAttendeeBroadcastedInd= gson.fromJson(jsonBody,ConfctrlOnAttendeeBroadcastedInd.class);
				callback.onAttendeeBroadcastedInd(onAttendeeBroadcastedInd);
				break;
			case 0x12:
				ConfctrlOnLocalBroadcastStatusInd onLocalBroadcastStatusInd= gson.fromJson(jsonBody,ConfctrlOnLocalBroadcastStatusInd.class);
				callback.onLocalBroadcastStatusInd(onLocalBroadcastStatusInd);
				break;
			case 0x13:
				ConfctrlOnConfIncomingInd onConfIncomingInd= gson.fromJson(jsonBody,ConfctrlOnConfIncomingInd.class);
				callback.onConfIncomingInd(onConfIncomingInd);
				break;
			case 0x14:
				ConfctrlOnConfConnectedInd onConfConnectedInd= gson.fromJson(jsonBody,ConfctrlOnConfConnectedInd.class);
				callback.onConfConnectedInd(onConfConnectedInd);
				break;
			case 0x15:
				ConfctrlOnConfInfoInd onConfInfoInd= gson.fromJson(jsonBody,ConfctrlOnConfInfoInd.class);
				callback.onConfInfoInd(onConfInfoInd);
				break;
			case 0x16:
				ConfctrlOnEndConfInd onEndConfInd= gson.fromJson(jsonBody,ConfctrlOnEndConfInd.class);
				callback.onEndConfInd(onEndConfInd);
				break;
			case 0x17:
				ConfctrlOnBeTransToConfInd onBeTransToConfInd= gson.fromJson(jsonBody,ConfctrlOnBeTransToConfInd.class);
				callback.onBeTransToConfInd(onBeTransToConfInd);
				break;
			case 0x18:
				ConfctrlOnFloorAttendeeInd onFloorAttendeeInd= gson.fromJson(jsonBody,ConfctrlOnFloorAttendeeInd.class);
				callback.onFloorAttendeeInd(onFloorAttendeeInd);
				break;
			case 0x19:
				ConfctrlOnAttendeeListUpdateInd onAttendeeListUpdateInd = gson.fromJson(jsonBody,ConfctrlOnAttendeeListUpdateInd.class);
				callback.onAttendeeListUpdateInd(onAttendeeListUpdateInd);
				break;
			case 0x1A:
				ConfctrlOnCreateConfResult onCreateConfResult= gson.fromJson(jsonBody,ConfctrlOnCreateConfResult.class);
				callback.onCreateConfResult(onCreateConfResult);
				break;
			case 0x1B:
				ConfctrlOnEndConfResult onEndConfResult= gson.fromJson(jsonBody,ConfctrlOnEndConfResult.class);
				callback.onEndConfResult(onEndConfResult);
				break;
			case 0x1C:
				ConfctrlOnAddAttendeeResult onAddAttendeeResult= gson.fromJson(jsonBody,ConfctrlOnAddAttendeeResult.class);
				callback.onAddAttendeeResult(onAddAttendeeResult);
				break;
			case 0x1D:
				ConfctrlOnDelAttendeeResult onDelAttendeeResult= gson.fromJson(jsonBody,ConfctrlOnDelAttendeeResult.class);
				callback.onDelAttendeeResult(onDelAttendeeResult);
				break;
			case 0x1E:
				ConfctrlOnCallAttendeeResult onCallAttendeeResult= gson.fromJson(jsonBody,ConfctrlOnCallAttendeeResult.class);
				callback.onCallAttendeeResult(onCallAttendeeResult);
				break;
			case 0x1F:
				ConfctrlOnHangupAttendeeResult onHangupAttendeeResult= gson.fromJson(jsonBody,ConfctrlOnHangupAttendeeResult.class);
				callback.onHangupAttendeeResult(onHangupAttendeeResult);
				break;
			case 0x20:
				ConfctrlOnReqChairmanResult onReqChairmanResult= gson.fromJson(jsonBody,ConfctrlOnReqChairmanResult.class);
				callback.onReqChairmanResult(onReqChairmanResult);
				break;
			case 0x21:
				ConfctrlOnRealseChairmanResult onRealseChairmanResult= gson.fromJson(jsonBody,ConfctrlOnRealseChairmanResult.class);
				callback.onRealseChairmanResult(onRealseChairmanResult);
				break;
			case 0x22:
				ConfctrlOnConfPostponeResult onConfPostponeResult= gson.fromJson(jsonBody,ConfctrlOnConfPostponeResult.class);
				callback.onConfPostponeResult(onConfPostponeResult);
				break;
			case 0x23:
				ConfctrlOnMuteConfResult onMuteConfResult= gson.fromJson(jsonBody,ConfctrlOnMuteConfResult.class);
				callback.onMuteConfResult(onMuteConfResult);
				break;
			case 0x24:
				ConfctrlOnMuteAttendeeResult onMuteAttendeeResult= gson.fromJson(jsonBody,ConfctrlOnMuteAttendeeResult.class);
				callback.onMuteAttendeeResult(onMuteAttendeeResult);
				break;
			case 0x25:
				ConfctrlOnHandupResult onHandupResult= gson.fromJson(jsonBody,ConfctrlOnHandupResult.class);
				callback.onHandupResult(onHandupResult);
				break;
			case 0x26:
				ConfctrlOnHanddownAttendeeResult onHanddownAttendeeResult= gson.fromJson(jsonBody,ConfctrlOnHanddownAttendeeResult.class);
				callback.onHanddownAttendeeResult(onHanddownAttendeeResult);
				break;
			case 0x27:
				ConfctrlOnTransToConfResult onTransToConfResult= gson.fromJson(jsonBody,ConfctrlOnTransToConfResult.class);
				callback.onTransToConfResult(onTransToConfResult);
				break;
			case 0x28:
				ConfctrlOnSetConfModeResult onSetConfModeResult= gson.fromJson(jsonBody,ConfctrlOnSetConfModeResult.class);
				callback.onSetConfModeResult(onSetConfModeResult);
				break;
			case 0x29:
				ConfctrlOnSubscribeConfResult onSubscribeConfResult= gson.fromJson(jsonBody,ConfctrlOnSubscribeConfResult.class);
				callback.onSubscribeConfResult(onSubscribeConfResult);
				break;
			case 0x2A:
				ConfctrlOnLockConfResult onLockConfResult= gson.fromJson(jsonBody,ConfctrlOnLockConfResult.class);
				callback.onLockConfResult(onLockConfResult);
				break;
			case 0x2B:
				ConfctrlOnGetConfListResult onGetConfListResult= gson.fromJson(jsonBody,ConfctrlOnGetConfListResult.class);
				callback.onGetConfListResult(onGetConfListResult);
				break;
			case 0x2C:
				ConfctrlOnGetConfInfoResult onGetConfInfoResult= gson.fromJson(jsonBody,ConfctrlOnGetConfInfoResult.class);
				callback.onGetConfInfoResult(onGetConfInfoResult);
				break;
			case 0x2D:
				ConfctrlOnUpgradeConfResult onUpgradeConfResult= gson.fromJson(jsonBody,ConfctrlOnUpgradeConfResult.class);
				callback.onUpgradeConfResult(onUpgradeConfResult);
				break;
			case 0x2E:
				ConfctrlOnGetVmrListResult onGetVmrListResult= gson.fromJson(jsonBody,ConfctrlOnGetVmrListResult.class);
				callback.onGetVmrListResult(onGetVmrListResult);
				break;
			case 0x2F:
				ConfctrlOnUportalBookConfResult onUportalBookConfResult= gson.fromJson(jsonBody,ConfctrlOnUportalBookConfResult.class);
				callback.onUportalBookConfResult(onUportalBookConfResult);
				break;
			case 0x30:
				ConfctrlOnAuxtokenOwnerInd onAuxtokenOwnerInd= gson.fromJson(jsonBody,ConfctrlOnAuxtokenOwnerInd.class);
				callback.onAuxtokenOwnerInd(onAuxtokenOwnerInd);
				break;
			case 0x31:
				ConfctrlOnAuxsendCmd onAuxsendCmd= gson.fromJson(jsonBody,ConfctrlOnAuxsendCmd.class);
				callback.onAuxsendCmd(onAuxsendCmd);
				break;
			case 0x32:
				ConfctrlOnConfstateRecoedInd onConfstateRecordInd= gson.fromJson(jsonBody,ConfctrlOnConfstateRecoedInd.class);
				callback.onConfstateRecoedInd(onConfstateRecordInd);
				break;
			case 0x33:
				ConfctrlOnConfstateLockInd onConfstateLockInd= gson.fromJson(jsonBody,ConfctrlOnConfstateLockInd.class);
				callback.onConfstateLockInd(onConfstateLockInd);
				break;
			// Only the three cases 0x34 to 0x36 log around the parse. If fromJson throws, the
			// enter line appears without the leave line, which shows the failure happened in
			// parsing rather than in the callback.
			case 0x34:
				Log.i("TupService","ConfctrlOnConfhallListInd  enter");
				ConfctrlOnConfhallListInd onConfhallListInd= gson.fromJson(jsonBody,ConfctrlOnConfhallListInd.class);
				// Reached only when parsing succeeded. The callback call after it is outside the
				// bracket, so failures inside the callback are not marked by these log lines.
				Log.i("TupService","ConfctrlOnConfhallListInd  leave");
				callback.onConfhallListInd(onConfhallListInd);
				break;
			case 0x35:
				Log.i("TupService","ConfctrlOnConfParamsResult  enter");
				ConfctrlOnConfParamsResult onConfParamsResult= gson.fromJson(jsonBody,ConfctrlOnConfParamsResult.class);
				Log.i("TupService","ConfctrlOnConfParamsResult  leave");
				callback.onConfParamsResult(onConfParamsResult);
				break;
			case 0x36:
				Log.i("TupService","ConfctrlOnAddDataConfInd  enter");
				ConfctrlOnAddDataConfInd onAddDataConfInd= gson.fromJson(jsonBody,ConfctrlOnAddDataConfInd.class);
				Log.i("TupService","ConfctrlOnAddDataConfInd  leave");
				callback.onAddDataConfInd(onAddDataConfInd);
				break;
			case 0x37:
				ConfctrlOnHoldConfResult onHoldConfResult= gson.fromJson(jsonBody,ConfctrlOnHoldConfResult.class);
				callback.onHoldConfResult(onHoldConfResult);
				break;
			case 0x38:
				ConfctrlOnUnHoldConfResult onUnHoldConfResult= gson.fromJson(jsonBody,ConfctrlOnUnHoldConfResult.class);
				callback.onUnHoldConfResult(onUnHoldConfResult);
				break;
			case 0x39:
				ConfctrlOnRequestConfRightResult onRequestConfRightResult= gson.fromJson(jsonBody,ConfctrlOnRequestConfRightResult.class);
				callback.onRequestConfRightResult(onRequestConfRightResult);
				break;
			case 0x3A:
				ConfctrlOnSvcWatchResult onSvcWatchResult= gson.fromJson(jsonBody,ConfctrlOnSvcWatchResult.class);
				callback.onSvcWatchResult(onSvcWatchResult);
				break;
			case 0x3B:
				ConfctrlOnSvcWatchInd onSvcWatchInd = gson.fromJson(jsonBody,ConfctrlOnSvcWatchInd.class);
				callback.onSvcWatchInd(onSvcWatchInd);
				break;
			case 0x3C:
				ConfctrlOnSpeakerReportResult onSpeakerReportResult= gson.fromJson(jsonBody,ConfctrlOnSpeakerReportResult.class);
				callback.onSpeakerReportResult(onSpeakerReportResult);
				break;
			// The ids jump here from 0x3C to 0x49, so 0x3D through 0x48 reach no callback.
			case 0x49:
				ConfctrlOnDataconfResourceResult onDataconfResourceResult= gson.fromJson(jsonBody,ConfctrlOnDataconfResourceResult.class);
				callback.onDataconfResourceResult(onDataconfResourceResult);
				// There is no default case. Any masked id outside the handled set leaves the
				// method after the log line, and its jsonBody is never parsed.
				break;
		}
	}

	}
