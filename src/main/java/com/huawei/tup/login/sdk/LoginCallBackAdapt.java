/*
 * Adapts parsed login notifications into calls on a TupLoginNotify listener. Most handlers wrap
 * the parsed param.result code and getDescription() text into a TupLoginOptResult and forward it,
 * together with chosen payload fields from param, to the listener stored by setLoginNotify. One
 * shared instance comes from getLoginNotifyIns, and setLoginNotify must run before any forwarding
 * handler is called, since each calls the listener without a check. Handlers expect a non-null
 * parsed object with a non-null param; onMainSiteIsValid and onStgStunnelDisconnected have empty
 * bodies and forward nothing.
 */
package com.huawei.tup.login.sdk;

import com.huawei.tup.login.LoginNotifyCallback;
import com.huawei.tup.login.LoginOnActiveResult;
import com.huawei.tup.login.LoginOnApplyLicenseResult;
import com.huawei.tup.login.LoginOnAuthorizeResult;
import com.huawei.tup.login.LoginOnConfigQueryResult;
import com.huawei.tup.login.LoginOnCurrentDnsResult;
import com.huawei.tup.login.LoginOnFirewallDetectResult;
import com.huawei.tup.login.LoginOnGetCorpResourceResult;
import com.huawei.tup.login.LoginOnGetLicenseTypeResult;
import com.huawei.tup.login.LoginOnGetMediaXVersionResult;
import com.huawei.tup.login.LoginOnGetMediaxAccessAddrResult;
import com.huawei.tup.login.LoginOnGetMemberCorpResult;
import com.huawei.tup.login.LoginOnGetNonceResult;
import com.huawei.tup.login.LoginOnGetPairInfoResult;
import com.huawei.tup.login.LoginOnGetSiteInfoResult;
import com.huawei.tup.login.LoginOnGetTempuserResult;
import com.huawei.tup.login.LoginOnLogoutResult;
import com.huawei.tup.login.LoginOnMainSiteIsValid;
import com.huawei.tup.login.LoginOnPasswordChangeResult;
import com.huawei.tup.login.LoginOnRefreshLicenseFailed;
import com.huawei.tup.login.LoginOnRefreshTokenResult;
import com.huawei.tup.login.LoginOnReleaseLicenseResult;
import com.huawei.tup.login.LoginOnSearchServerResult;
import com.huawei.tup.login.LoginOnSmcAuthorizeResult;
import com.huawei.tup.login.LoginOnStgDestoryTunnelResult;
import com.huawei.tup.login.LoginOnStgStunnelDisconnected;
import com.huawei.tup.login.LoginOnStgTunnelBuildResult;
import com.huawei.tup.login.LoginOnUportalAuthorizeResult;

/**
 * Every handler runs on whatever thread calls it; nothing here switches threads or locks around
 * loginNotify.
 */
public class LoginCallBackAdapt implements LoginNotifyCallback {
    /**
     * Created on first request by getLoginNotifyIns and then reused for the rest of the process.
     */
    private static LoginCallBackAdapt callBack;
    /**
     * Null until setLoginNotify runs; every non-empty handler calls into it.
     */
    private TupLoginNotify loginNotify;

    /**
     * Synchronized on the class so two threads asking at once still get the same instance.
     */
    public static synchronized LoginCallBackAdapt getLoginNotifyIns() {
        if (callBack == null) {
            callBack = new LoginCallBackAdapt();
        }

        return callBack;
    }

    /**
     * Only the result code and description reach the listener; no other field of the password
     * change payload is forwarded.
     */
    @Override
    public void onPasswordChangeResult(LoginOnPasswordChangeResult passwordChangeResult) {
        TupLoginOptResult result = new TupLoginOptResult(passwordChangeResult.param.result, passwordChangeResult
                .getDescription());

        loginNotify.onPasswordChangeResult(result);
    }

    /**
     * Forwards param.license_type as a separate int next to the wrapped result.
     */
    @Override
    public void onGetLicenseTypeResult(LoginOnGetLicenseTypeResult licenseTypeResult) {
        TupLoginOptResult result = new TupLoginOptResult(licenseTypeResult.param.result, licenseTypeResult
                .getDescription());
        int license_type = licenseTypeResult.param.license_type;

        loginNotify.onGetLicenseTypeResult(result, license_type);
    }

    @Override
    public void onApplyLicenseResult(LoginOnApplyLicenseResult applyLicenseResult) {
        TupLoginOptResult result = new TupLoginOptResult(applyLicenseResult.param.result, applyLicenseResult
                .getDescription());

        loginNotify.onApplyLicenseResult(result);
    }

    /**
     * The code is always -1 here; only the description is read from the parsed object.
     */
    @Override
    public void onRefreshLicenseFailed(LoginOnRefreshLicenseFailed refreshLicenseFailed) {
        TupLoginOptResult result = new TupLoginOptResult(-1, refreshLicenseFailed
                .getDescription());

        loginNotify.onRefreshLicenseFailed(result);
    }

    @Override
    public void onReleaseLicenseResult(LoginOnReleaseLicenseResult loginOnReleaseLicenseResult) {
        TupLoginOptResult result = new TupLoginOptResult(loginOnReleaseLicenseResult.param.result,
                loginOnReleaseLicenseResult.getDescription());

        loginNotify.onReleaseLicenseResult(result);
    }

    /**
     * Unlike the other handlers, no TupLoginOptResult is built: only param.config_query_result
     * goes to the listener, and it is read through param, so param must be non-null.
     */
    @Override
    public void onConfigQueryResult(LoginOnConfigQueryResult loginOnConfigQueryResult) {
        loginNotify.onConfigQueryResult(loginOnConfigQueryResult.param.config_query_result);
    }

    @Override
    public void onSearchServerResult(LoginOnSearchServerResult loginOnSearchServerResult) {
        TupLoginOptResult result = new TupLoginOptResult(loginOnSearchServerResult.param.result,
                loginOnSearchServerResult.getDescription());

        loginNotify.onSearchServerResult(result);
    }

    /**
     * The plain, uportal and SMC authorize handlers all call the same listener method
     * onAuthorizeResult with the user id and the wrapped result, and differ only in the authorize
     * payload field they pass third.
     */
    @Override
    public void onAuthorizeResult(LoginOnAuthorizeResult onAuthorizeResult) {
        int user_id = onAuthorizeResult.param.user_id;
        TupLoginOptResult result = new TupLoginOptResult(onAuthorizeResult.param.result,
                onAuthorizeResult.getDescription());

        loginNotify.onAuthorizeResult(user_id, result, onAuthorizeResult.param.authorize_result);
    }

    /**
     * Only the auth token string taken from param.refresh_token_result reaches the listener, so
     * refresh_token_result must be non-null or the getAuthToken call throws.
     */
    @Override
    public void onRefreshTokenResult(LoginOnRefreshTokenResult loginOnRefreshTokenResult) {
        TupLoginOptResult result = new TupLoginOptResult(loginOnRefreshTokenResult.param.result,
                loginOnRefreshTokenResult.getDescription());
        String response = loginOnRefreshTokenResult.param.refresh_token_result.getAuthToken();

        loginNotify.onRefreshTokenResult(result, response);
    }

    @Override
    public void onUportalAuthorizeResult(LoginOnUportalAuthorizeResult onUportalAuthorizeResult) {
        int user_id = onUportalAuthorizeResult.param.user_id;
        TupLoginOptResult result = new TupLoginOptResult(onUportalAuthorizeResult.param.result,
                onUportalAuthorizeResult.getDescription());

        loginNotify.onAuthorizeResult(user_id, result, onUportalAuthorizeResult.param.uportal_authorize_result);
    }

    /**
     * param.result is passed twice, once inside the wrapped result and once as a bare int,
     * followed by param.mediax_result.
     */
    @Override
    public void onGetMediaxAccessAddrResult(LoginOnGetMediaxAccessAddrResult loginOnGetMediaxAccessAddrResult) {
        TupLoginOptResult result = new TupLoginOptResult(loginOnGetMediaxAccessAddrResult.param.result,
                loginOnGetMediaxAccessAddrResult.getDescription());

        loginNotify.onGetMediaxAccessAddrResult(result, loginOnGetMediaxAccessAddrResult.param.result,
                loginOnGetMediaxAccessAddrResult.param.mediax_result);
    }

    @Override
    public void onSmcAuthorizeResult(LoginOnSmcAuthorizeResult loginOnSmcAuthorizeResult) {
        int user_id = loginOnSmcAuthorizeResult.param.user_id;
        TupLoginOptResult result = new TupLoginOptResult(loginOnSmcAuthorizeResult.param.result,
                loginOnSmcAuthorizeResult.getDescription());

        loginNotify.onAuthorizeResult(user_id, result, loginOnSmcAuthorizeResult.param.smc_authorize_result);
    }

    /**
     * Forwards param.get_mediax_version_result with the wrapped result.
     */
    @Override
    public void onGetMediaXVersionResult(LoginOnGetMediaXVersionResult loginOnGetMediaXVersionResult) {
        TupLoginOptResult result = new TupLoginOptResult(loginOnGetMediaXVersionResult.param.result,
                loginOnGetMediaXVersionResult.getDescription());

        loginNotify.onGetMediaXVersionResult(result, loginOnGetMediaXVersionResult.param
                .get_mediax_version_result);
    }

    /**
     * The code here comes from active_result_info.getActiveResult() rather than param.result, and
     * the same active_result_info object is forwarded too, so it must be non-null.
     */
    @Override
    public void onActiveResult(LoginOnActiveResult loginOnActiveResult) {
        TupLoginOptResult result = new TupLoginOptResult(loginOnActiveResult.param.active_result_info
                .getActiveResult(), loginOnActiveResult.getDescription());

        loginNotify.onActiveResult(result, loginOnActiveResult.param.active_result_info);
    }

    /**
     * param.fire_wall_mode is copied into firewallMode and passed as a separate int.
     */
    @Override
    public void onFirewallDetectResult(LoginOnFirewallDetectResult loginOnFirewallDetectResult) {
        TupLoginOptResult result = new TupLoginOptResult(loginOnFirewallDetectResult.param.result,
                loginOnFirewallDetectResult.getDescription());
        int firewallMode = loginOnFirewallDetectResult.param.fire_wall_mode;

        loginNotify.onFirewallDetectResult(result, firewallMode);
    }

    /**
     * Forwards param.pair_info alongside the wrapped result.
     */
    @Override
    public void onGetPairInfoResult(LoginOnGetPairInfoResult loginOnGetPairInfoResult) {
        TupLoginOptResult result = new TupLoginOptResult(loginOnGetPairInfoResult.param.result,
                loginOnGetPairInfoResult.getDescription());

        loginNotify.onGetPairInfoResult(result, loginOnGetPairInfoResult.param.pair_info);
    }

    @Override
    public void onGetSiteInfoResult(LoginOnGetSiteInfoResult loginOnGetSiteInfoResult) {
        TupLoginOptResult result = new TupLoginOptResult(loginOnGetSiteInfoResult.param.result,
                loginOnGetSiteInfoResult.getDescription());

        loginNotify.onGetSiteInfoResult(result, loginOnGetSiteInfoResult.param.get_site_info_result);
    }

    /**
     * Empty body: a main-site validity notification stops here and the listener hears nothing.
     */
    @Override
    public void onMainSiteIsValid(LoginOnMainSiteIsValid loginOnGetMainSiteIsValidResult) {
    }

    /**
     * Like the media access handler, this passes param.result both wrapped and bare, then
     * param.corp_resource.
     */
    @Override
    public void OnGetCorpResourceResult(LoginOnGetCorpResourceResult loginOnGetCorpResourceResult) {
        TupLoginOptResult result = new TupLoginOptResult(loginOnGetCorpResourceResult.param.result,
                loginOnGetCorpResourceResult.getDescription());

        loginNotify.onGetCorpResourceResult(result, loginOnGetCorpResourceResult.param
                .result, loginOnGetCorpResourceResult.param.corp_resource);
    }

    /**
     * The payload comes from param.getLoginMemberCorpResult() and is passed after the wrapped and
     * bare result code.
     */
    @Override
    public void OnGetMemberCorpResult(LoginOnGetMemberCorpResult loginOnGetMemberCorpResult) {
        TupLoginOptResult result = new TupLoginOptResult(loginOnGetMemberCorpResult.param.result,
                loginOnGetMemberCorpResult.getDescription());
        loginNotify.onGetMemberCorpResult(result,loginOnGetMemberCorpResult.param.result,loginOnGetMemberCorpResult.param.getLoginMemberCorpResult());
    }

    /**
     * Forwards the nonce string from param as is, null included.
     */
    @Override
    public void onGetNonceResult(LoginOnGetNonceResult loginOnGetNonceResult) {
        TupLoginOptResult result = new TupLoginOptResult(loginOnGetNonceResult.param.result,
                loginOnGetNonceResult.getDescription());
        String nonce = loginOnGetNonceResult.param.nonce;

        loginNotify.onGetNonceResult(result, nonce);
    }

    /**
     * The logout result code is passed both wrapped and bare; no other payload is sent.
     */
    @Override
    public void OnLogoutResult(LoginOnLogoutResult loginOnLogoutResult) {
        TupLoginOptResult result = new TupLoginOptResult(loginOnLogoutResult.param.result,
                loginOnLogoutResult.getDescription());

        loginNotify.onLogoutResult(result, loginOnLogoutResult.param.result);
    }

    /**
     * Passes the code wrapped and bare, followed by param.dns_result.
     */
    @Override
    public void OnCurrentDnsResult(LoginOnCurrentDnsResult loginOnCurrentDnsResult) {
        TupLoginOptResult result = new TupLoginOptResult(loginOnCurrentDnsResult.param.result,
                loginOnCurrentDnsResult.getDescription());

        loginNotify.onCurrentDnsResult(result, loginOnCurrentDnsResult.param.result,
                loginOnCurrentDnsResult.param.dns_result);
    }

    /**
     * Forwards param.tempuser_info_result with the wrapped result.
     */
    @Override
    public void onGetTempuserResult(LoginOnGetTempuserResult loginOnGetTempuserResult) {
        TupLoginOptResult result = new TupLoginOptResult(loginOnGetTempuserResult.param.result,
                loginOnGetTempuserResult.getDescription());

        loginNotify.onGetTempuserResult(result, loginOnGetTempuserResult.param.tempuser_info_result);
    }

    /**
     * Tunnel build and tunnel destroy results forward only the wrapped code and description.
     */
    @Override
    public void onStgTunnelBuildResult(LoginOnStgTunnelBuildResult loginOnStgTunnelBuildResult) {
        TupLoginOptResult result = new TupLoginOptResult(loginOnStgTunnelBuildResult.param.result,
                loginOnStgTunnelBuildResult.getDescription());

        loginNotify.onStgTunnelBuildResult(result);
    }

    @Override
    public void onStgDestoryTunnelResult(LoginOnStgDestoryTunnelResult loginOnStgDestoryTunnelResult) {
        TupLoginOptResult result = new TupLoginOptResult(loginOnStgDestoryTunnelResult.param.result,
                loginOnStgDestoryTunnelResult.getDescription());

        loginNotify.onStgDestoryTunnelResult(result);
    }

    /**
     * Empty body: a tunnel disconnect notification is dropped here without reaching the listener.
     */
    @Override
    public void onStgStunnelDisconnected(LoginOnStgStunnelDisconnected loginOnStgStunnelDisconnected) {
    }

    /**
     * Replaces any earlier listener, and as a protected method it is reachable only from this
     * package or a subclass. Passing null makes the forwarding handlers throw on their next call.
     */
    protected void setLoginNotify(TupLoginNotify notify) {
        loginNotify = notify;
    }
}
