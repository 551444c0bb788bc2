// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.login;

/**
 * Listener contract with one method per login-service result or indication; several names begin
 * with a capital letter, and overrides must match them exactly.
 */
public interface LoginNotifyCallback
{
    void OnCurrentDnsResult(LoginOnCurrentDnsResult arg0);
    void OnGetCorpResourceResult(LoginOnGetCorpResourceResult arg0);
    void OnGetMemberCorpResult(LoginOnGetMemberCorpResult arg0);
    void OnLogoutResult(LoginOnLogoutResult arg0);
    void onActiveResult(LoginOnActiveResult arg0);
    void onApplyLicenseResult(LoginOnApplyLicenseResult arg0);
    void onAuthorizeResult(LoginOnAuthorizeResult arg0);
    void onConfigQueryResult(LoginOnConfigQueryResult arg0);
    void onFirewallDetectResult(LoginOnFirewallDetectResult arg0);
    void onGetLicenseTypeResult(LoginOnGetLicenseTypeResult arg0);
    void onGetMediaXVersionResult(LoginOnGetMediaXVersionResult arg0);
    void onGetMediaxAccessAddrResult(LoginOnGetMediaxAccessAddrResult arg0);
    void onGetNonceResult(LoginOnGetNonceResult arg0);
    void onGetPairInfoResult(LoginOnGetPairInfoResult arg0);
    void onGetSiteInfoResult(LoginOnGetSiteInfoResult arg0);
    void onGetTempuserResult(LoginOnGetTempuserResult arg0);
    void onMainSiteIsValid(LoginOnMainSiteIsValid arg0);
    void onPasswordChangeResult(LoginOnPasswordChangeResult arg0);
    void onRefreshLicenseFailed(LoginOnRefreshLicenseFailed arg0);
    void onRefreshTokenResult(LoginOnRefreshTokenResult arg0);
    void onReleaseLicenseResult(LoginOnReleaseLicenseResult arg0);
    void onSearchServerResult(LoginOnSearchServerResult arg0);
    void onSmcAuthorizeResult(LoginOnSmcAuthorizeResult arg0);
    void onStgDestoryTunnelResult(LoginOnStgDestoryTunnelResult arg0);
    void onStgStunnelDisconnected(LoginOnStgStunnelDisconnected arg0);
    void onStgTunnelBuildResult(LoginOnStgTunnelBuildResult arg0);
    void onUportalAuthorizeResult(LoginOnUportalAuthorizeResult arg0);
}
