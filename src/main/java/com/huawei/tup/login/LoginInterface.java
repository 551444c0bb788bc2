/*
 * Sends login commands to the TUP service. Each method turns its request object into JSON with a
 * Gson that does not HTML-escape, passes that string to TUPInterfaceService.CallCMD, and parses
 * the returned string as TUPCommonResponse. The constructor registers the login notify callback on
 * the service before any command can be sent. Unlike the CTD wrappers, these methods neither log
 * nor check the result; the caller reads it from the response.
 */
package com.huawei.tup.login;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.tup.TUPCommonResponse;
import com.huawei.tup.TUPInterfaceService;

public class LoginInterface {

    private Gson ifGson;
    private TUPInterfaceService ifService;

    /**
     * A null ifService fails here at setLoginCallback, before the Gson is built.
     */
    public LoginInterface(TUPInterfaceService ifService, LoginNotifyCallback notify){
        super();
        this.ifService = ifService;
        this.ifService.setLoginCallback(notify);
        // Null fields of request objects are left out of the JSON, since serializeNulls is not
        // enabled on this builder.
        GsonBuilder gb = new GsonBuilder();
        gb.disableHtmlEscaping();
        this.ifGson = gb.create();
    }

    /**
     * The method adds nothing to the JSON, so whatever selects the command must come from the
     * request object's own fields. A null request is serialized by Gson as the text null.
     */
    public TUPCommonResponse Active(LoginActive active){

        String valueStr = ifGson.toJson(active);
        String s = ifService.CallCMD(valueStr);
        // Gson returns null for a null or empty reply and throws JsonSyntaxException for malformed
        // text, so callers must handle both.
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse ApplyLicense(LoginApplyLicense licence){

        String valueStr = ifGson.toJson(licence);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    /**
     * Gson drops any reply keys that TUPCommonResponse does not declare, so this method returns
     * only the common fields.
     */
    public TUPCommonResponse Authorize(LoginAuthorize auth){

        String valueStr = ifGson.toJson(auth);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse BuildStgTunnel(LoginBuildStgTunnel build){

        String valueStr = ifGson.toJson(build);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse ChangeRegisterPassword(LoginChangeRegisterPassword change){

        String valueStr = ifGson.toJson(change);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse DestoryStgTunnel(LoginDestoryStgTunnel destory){

        String valueStr = ifGson.toJson(destory);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse FirewallDetect(LoginFirewallDetect detect){

        String valueStr = ifGson.toJson(detect);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse GetLicenseType(LoginGetLicenseType getType){

        String valueStr = ifGson.toJson(getType);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse GetNonce(LoginGetNonce nonce){

        String valueStr = ifGson.toJson(nonce);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse GetTempuserinfoFromConfinfo(LoginGetTempuserinfoFromConfinfo getFromConf){

        String valueStr = ifGson.toJson(getFromConf);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse GetTempuserinfoFromRandom(LoginGetTempuserinfoFromRandom getFromRandom){

        String valueStr = ifGson.toJson(getFromRandom);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    /**
     * Init, like every method here, returns the response without inspecting it; ordering against
     * LogStart or SetInitParam is left to the caller.
     */
    public TUPCommonResponse Init(LoginInit init){

        String valueStr = ifGson.toJson(init);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse LogStart(LoginLogStart logStart){

        String valueStr = ifGson.toJson(logStart);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse LogStop(LoginLogStop logStop){

        String valueStr = ifGson.toJson(logStop);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse RefreshToken(LoginRefreshToken refresh){

        String valueStr = ifGson.toJson(refresh);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse ReleaseLicense(LoginReleaseLicense release){

        String valueStr = ifGson.toJson(release);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse SearchServer(LoginSearchServer search){

        String valueStr = ifGson.toJson(search);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse SetInitParam(LoginSetInitParam setInit){

        String valueStr = ifGson.toJson(setInit);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse SetLicenseManageParam(LoginSetLicenseManagerParam setLicenseParam){

        String valueStr = ifGson.toJson(setLicenseParam);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse SetProxy(LoginSetProxy setProxy){

        String valueStr = ifGson.toJson(setProxy);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse SubscribeConfig(LoginSubscribeConfig subscribe){

        String valueStr = ifGson.toJson(subscribe);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }

    /**
     * Does not undo the callback registration made in the constructor.
     */
    public TUPCommonResponse Uninit(LoginUninit uninit){

        String valueStr = ifGson.toJson(uninit);
        String s = ifService.CallCMD(valueStr);
        return ifGson.fromJson(s, TUPCommonResponse.class);
    }
}
