// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.login.sdk;

import com.huawei.tup.login.LoginOnActiveResult;

public interface TupLoginNotify
{
    void onActiveResult(TupLoginOptResult arg0, LoginOnActiveResult.Param.Active_result_info arg1);
    void onApplyLicenseResult(TupLoginOptResult arg0);
    void onAuthorizeResult(int arg0, TupLoginOptResult arg1, String arg2);
    void onConfigQueryResult(String arg0);
    void onCurrentDnsResult(TupLoginOptResult arg0, int arg1, String arg2);
    void onFirewallDetectResult(TupLoginOptResult arg0, int arg1);
    void onGetCorpResourceResult(TupLoginOptResult arg0, int arg1, String arg2);
    void onGetLicenseTypeResult(TupLoginOptResult arg0, int arg1);
    void onGetMediaXVersionResult(TupLoginOptResult arg0, String arg1);
    void onGetMediaxAccessAddrResult(TupLoginOptResult arg0, int arg1, String arg2);
    void onGetMemberCorpResult(TupLoginOptResult arg0, int arg1, String arg2);
    void onGetNonceResult(TupLoginOptResult arg0, String arg1);
    void onGetPairInfoResult(TupLoginOptResult arg0, String arg1);
    void onGetSiteInfoResult(TupLoginOptResult arg0, String arg1);
    void onGetTempuserResult(TupLoginOptResult arg0, String arg1);
    void onLogoutResult(TupLoginOptResult arg0, int arg1);
    void onPasswordChangeResult(TupLoginOptResult arg0);
    void onRefreshLicenseFailed(TupLoginOptResult arg0);
    void onRefreshTokenResult(TupLoginOptResult arg0, String arg1);
    void onReleaseLicenseResult(TupLoginOptResult arg0);
    void onSearchServerResult(TupLoginOptResult arg0);
    void onStgDestoryTunnelResult(TupLoginOptResult arg0);
    void onStgTunnelBuildResult(TupLoginOptResult arg0);
}
