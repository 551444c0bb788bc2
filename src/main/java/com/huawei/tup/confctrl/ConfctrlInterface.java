/*
 * Turns typed confctrl request objects into JSON strings, passes each string to the shared
 * TUPInterfaceService through CallCMD, and parses the JSON string that comes back into a Java
 * object. Every public method runs the same three steps with the one Gson instance built in the
 * constructor. Methods differ only in the request type they take and the class the reply is parsed
 * into: five use a request-specific nested Response class and the rest use TUPCommonResponse. The
 * constructor registers the notify callback on the service, so that happens before this object can
 * send any request. Each method returns only after CallCMD has returned its string.
 */
package com.huawei.tup.confctrl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.tup.TUPCommonResponse;
import com.huawei.tup.TUPInterfaceService;

// Sends confctrl requests to the TUP service as JSON and parses the JSON replies.
public class ConfctrlInterface {
    /**
     * Service that carries every request. It is taken as given, so it is shared with whoever else
     * holds that same reference, including any callback set on it elsewhere.
     */
    private TUPInterfaceService ifService;
    /**
     * Built once and reused for both directions. A Gson instance is thread-safe, so concurrent
     * calls on this object do not race on the serializer itself.
     */
    private Gson ifGson;

    /**
     * A null service fails here with a NullPointerException on the callback call, before Gson is
     * built. Any later call would fail the same way.
     */
    public ConfctrlInterface(TUPInterfaceService aIsService, ConfctrlNotifyCallback callback){
        ifService = aIsService;
        // Registers the callback on the service before any request can go out through this object.
        // A second ConfctrlInterface built on the same service calls setConfctrlCallback again
        // with its own callback.
        ifService.setConfctrlCallback(callback);
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        ifGson = builder.create();
    }

    /**
     * Same pattern as every method below. The method adds nothing to the JSON, so the request
     * object's own fields must carry whatever CallCMD needs to pick the command.
     */
    public TUPCommonResponse AcceptConf(ConfctrlAcceptConf req) {
        // Gson serializes the object's fields by reflection and, by default, leaves out fields
        // whose value is null. A null req becomes the JSON text null.
        String request = ifGson.toJson(req);
        // The whole request crosses as one string and the reply comes back as one string. Nothing
        // here catches an exception, checks for errors or retries.
        String response = ifService.CallCMD(request);
        // A null or empty response gives null, so callers must check before reading fields.
        // Malformed JSON throws JsonSyntaxException. Reply fields that the target class does not
        // declare are dropped silently, and declared fields missing from the reply keep their
        // defaults.
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse AddAttendee(ConfctrlAddAttendee req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse BookConf(ConfctrlBookConf req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse BroadcastAttendee(ConfctrlBroadcastAttendee req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse CallAttendee(ConfctrlCallAttendee req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    /**
     * Parses into the nested Response class of the request type, so fields beyond those in
     * TUPCommonResponse can survive parsing.
     */
    public ConfctrlCreateConf.Response CreateConf(ConfctrlCreateConf req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, ConfctrlCreateConf.Response.class);
    }

    /**
     * Also parses into a request-specific nested Response. Any handle value a caller needs for
     * later calls can only come from fields that this class declares.
     */
    public ConfctrlCreateConfHandle.Response CreateConfHandle(ConfctrlCreateConfHandle req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, ConfctrlCreateConfHandle.Response.class);
    }

    /**
     * Parses into TUPCommonResponse even though it works on a handle. The parameter type name is
     * used exactly as it is declared.
     */
    public TUPCommonResponse DestroyConfHandle(ConfctrlDestoryConfHanle req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse EndConf(ConfctrlEndConf req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse EnterChairmanPassword(ConfctrlEnterChairmanPassword req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse GetConfInfo(ConfctrlGetConfInfo req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse GetConfList(ConfctrlGetConfList req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    /**
     * One of the five typed replies. The JSON reply must match the field names of
     * ConfctrlGetConfResourceSyn.Response, or those fields stay at their defaults.
     */
    public ConfctrlGetConfResourceSyn.Response GetConfResourceSyn(ConfctrlGetConfResourceSyn req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, ConfctrlGetConfResourceSyn.Response.class);
    }

    /**
     * Unlike GetDataconfParamsSyn just below, this one parses only into TUPCommonResponse. The two
     * methods take different request classes.
     */
    public TUPCommonResponse GetDataconfParams(ConfctrlGetConfParams req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }
    /**
     * Parses into GetConfParamSyn.Response. The request type here has no Confctrl prefix, but it
     * goes through the same serialize, CallCMD and parse path.
     */
    public GetConfParamSyn.Response GetDataconfParamsSyn(GetConfParamSyn req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, GetConfParamSyn.Response.class);
    }

    public TUPCommonResponse GetLoginParams(ConfctrlGetLoginParams req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    /**
     * The request type ConfctrlVrmList is spelled differently from the method name. Only its
     * fields, not its name, shape the JSON that is sent.
     */
    public TUPCommonResponse GetVmrList(ConfctrlVrmList req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse Handup(ConfctrlHandup req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse HangUpAttendee(ConfctrlHangupAttendee req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse HoldConf(ConfctrlHoldConf req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    /**
     * Goes through the same CallCMD path as every other request, so it has no special setup step
     * of its own. Nothing in this class checks whether Init was called before the other methods.
     */
    public TUPCommonResponse Init(ConfctrlInit req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse LeaveConf(ConfctrlLeaveConf req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse Lockconf(ConfctrlLockConf req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse MuteAttendee(ConfctrlMuteAttendee req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse MuteConf(ConfctrlMuteConf req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    /**
     * Typed reply. This is the last of the five methods that do not parse into TUPCommonResponse.
     */
    public  ConfctrlP2PTransferToConf.Response P2pTransferToConf(ConfctrlP2PTransferToConf req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, ConfctrlP2PTransferToConf.Response.class);
    }

    /**
     * Takes ConfctrlPostphone. As in every method, a change to that class's field names changes
     * the JSON keys that CallCMD receives.
     */
    public TUPCommonResponse PostponeConf( ConfctrlPostphone req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse RejectConf( ConfctrlRejectConf req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse ReleaseChairman( ConfctrlReleaseChairman req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse RemoveAttendee( ConfctrlRemoveAttendee req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse RequestAttendeesNumber( ConfctrlRequestAttendeesNumber req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse RequestChairman( ConfctrlRequestChairman req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse RequestConfctrlRight( ConfctrlRequestConfctrlRight req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse SetAuthCode( ConfctrlSetAuthCode req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    /**
     * The method name and the request type name differ (SetConfEnvType and ConfctrlSetConfType).
     * Only the serialized fields matter to CallCMD.
     */
    public TUPCommonResponse SetConfEnvType( ConfctrlSetConfType req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse SetConfMode(ConfctrlSetConfMode req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse SetProxy(ConfctrlSetProxy req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    /**
     * Identical in behavior to its neighbors. The blank line before the closing brace changes
     * nothing.
     */
    public TUPCommonResponse SetServerParams(ConfctrlSetServerParams req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);

    }

    public TUPCommonResponse SetSpeakerReport(ConfctrlSetSpeakerReport req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);

    }

    public TUPCommonResponse SetTempuserFlag(ConfctrlSetTempuserFlag req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    /**
     * The token goes into the JSON exactly as it is given. Because HTML escaping is off,
     * characters such as = or & are not rewritten.
     */
    public TUPCommonResponse SetToken(ConfctrlSetToken req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    /**
     * Parses into TUPCommonResponse. Whether a later notification arrives through the callback set
     * in the constructor is up to the service and is not tracked here.
     */
    public TUPCommonResponse SubscribeConf(ConfctrlSubscribe req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse UnholdConf(ConfctrlUnholdConf req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);

    }

    public TUPCommonResponse UpgradeConf(ConfctrlUpgradeConf req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse WatchAttendee(ConfctrlWatchAttendee req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    /**
     * Last command method. Adding a new command means copying the same three lines with the new
     * request type and a matching response class.
     */
    public TUPCommonResponse WatchSvcAttendees(ConfctrlWatchSvcAttendees req) {
        String request = ifGson.toJson(req);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }



}
