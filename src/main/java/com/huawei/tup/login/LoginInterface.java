package com.huawei.tup.login;

import com.google.gson.l;
import com.google.gson.m;
import com.huawei.tup.TUPCommonResponse;
import com.huawei.tup.TUPInterfaceService;

/**
 * Each method passes its request object through ifGson to a string, sends that to CallCMD, and
 * turns the reply string into a TUPCommonResponse. No result is checked or logged here, so callers
 * must test getResult themselves.
 */
public class LoginInterface {

    private l ifGson;
    private TUPInterfaceService ifService;

    /**
     * notify is registered on ifService here, before any command is sent through this object.
     */
    public LoginInterface(TUPInterfaceService ifService, LoginNotifyCallback notify){
        super();
        this.ifService = ifService;
        this.ifService.setLoginCallback(notify);
        // Built with the same steps as in CtdAdaptJsonInterface, but this is a separate object.
        m gb = new m();
        gb.c();
        this.ifGson = gb.a();
    }

    public TUPCommonResponse Active(LoginActive active){

        String valueStr = ifGson.a(active);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse ApplyLicense(LoginApplyLicense licence){

        String valueStr = ifGson.a(licence);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse Authorize(LoginAuthorize auth){

        String valueStr = ifGson.a(auth);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse BuildStgTunnel(LoginBuildStgTunnel build){

        String valueStr = ifGson.a(build);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse ChangeRegisterPassword(LoginChangeRegisterPassword change){

        String valueStr = ifGson.a(change);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse DestoryStgTunnel(LoginDestoryStgTunnel destory){

        String valueStr = ifGson.a(destory);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse FirewallDetect(LoginFirewallDetect detect){

        String valueStr = ifGson.a(detect);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse GetLicenseType(LoginGetLicenseType getType){

        String valueStr = ifGson.a(getType);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse GetNonce(LoginGetNonce nonce){

        String valueStr = ifGson.a(nonce);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse GetTempuserinfoFromConfinfo(LoginGetTempuserinfoFromConfinfo getFromConf){

        String valueStr = ifGson.a(getFromConf);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse GetTempuserinfoFromRandom(LoginGetTempuserinfoFromRandom getFromRandom){

        String valueStr = ifGson.a(getFromRandom);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    /**
     * This class tracks no state, so it does not require Init before other commands and does not
     * block calls after Uninit.
     */
    public TUPCommonResponse Init(LoginInit init){

        String valueStr = ifGson.a(init);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse LogStart(LoginLogStart logStart){

        String valueStr = ifGson.a(logStart);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse LogStop(LoginLogStop logStop){

        String valueStr = ifGson.a(logStop);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse RefreshToken(LoginRefreshToken refresh){

        String valueStr = ifGson.a(refresh);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse ReleaseLicense(LoginReleaseLicense release){

        String valueStr = ifGson.a(release);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse SearchServer(LoginSearchServer search){

        String valueStr = ifGson.a(search);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse SetInitParam(LoginSetInitParam setInit){

        String valueStr = ifGson.a(setInit);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse SetLicenseManageParam(LoginSetLicenseManagerParam setLicenseParam){

        String valueStr = ifGson.a(setLicenseParam);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse SetProxy(LoginSetProxy setProxy){

        String valueStr = ifGson.a(setProxy);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse SubscribeConfig(LoginSubscribeConfig subscribe){

        String valueStr = ifGson.a(subscribe);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }

    public TUPCommonResponse Uninit(LoginUninit uninit){

        String valueStr = ifGson.a(uninit);
        String s = ifService.CallCMD(valueStr);
        return ifGson.a(s, TUPCommonResponse.class);
    }
}
