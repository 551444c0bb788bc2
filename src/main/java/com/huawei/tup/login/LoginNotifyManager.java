/*
 * Turns native login notifications into typed callback calls. OnCallback masks the incoming id and
 * logs it. For each known id it parses the JSON message with Gson into the matching result class
 * and calls the corresponding method on the callback given at construction. Some ids fan out: the
 * same message is parsed into several classes and handed to several callback methods in a fixed
 * order. Ids without a case are logged and then dropped, and the manager keeps no state besides
 * the callback, so notifications do not depend on one another.
 */
package com.huawei.tup.login;

import android.util.Log;

import com.google.gson.Gson;

public class LoginNotifyManager {
    /**
     * Set once by the constructor and never replaced; every matched id calls into it, so a null
     * callback leads to a NullPointerException the first time a known id arrives.
     */
    private LoginNotifyCallback callback;

    public LoginNotifyManager(LoginNotifyCallback callback)
    {
        this.callback = callback;
    }
    /**
     * Example of the mask: an incoming api of 0x1001 (4097) becomes 1 and is treated as a password
     * change result, while 0x102A becomes 42 and takes the logout path. A message Gson cannot
     * parse makes fromJson throw, and that exception leaves this method before that parse's
     * callback runs.
     */
    public void OnCallback(int api, String message)
    {
        // only the low 12 bits carry the notification id
        api &= 0xFFF;
        // A new Gson is built on every notification, so nothing is kept between calls.
        Gson gson = new Gson();
        // The log shows the masked id, so 0x1001 and 1 both appear as notify1.
        Log.i("TupService","notify"+api);
        // Cases are not in numeric order, and ids such as 13 or 20 have no case and go to default.
        // A null or empty message makes Gson return null, which the selected case passes on as is.
        switch (api) {
            case 1: {
                // Every case passes the raw message and a result class to gson.fromJson. It hands
                // whatever comes back to the callback without a null check.
                LoginOnPasswordChangeResult passwordChangeResult = gson.fromJson(message, LoginOnPasswordChangeResult.class);

                callback.onPasswordChangeResult(passwordChangeResult);
                break;
            }
            // Ids 2 to 11 follow the same one-parse, one-callback shape as id 1.
            case 2: {
                LoginOnGetLicenseTypeResult getLicenseTypeResult = gson.fromJson(message, LoginOnGetLicenseTypeResult.class);

                callback.onGetLicenseTypeResult(getLicenseTypeResult);
                break;
            }
            case 3: {
                LoginOnApplyLicenseResult applyLicenseResult = gson.fromJson(message, LoginOnApplyLicenseResult.class);

                callback.onApplyLicenseResult(applyLicenseResult);
                break;
            }
            case 4: {
                LoginOnRefreshLicenseFailed refreshLicenseFailed = gson.fromJson(message, LoginOnRefreshLicenseFailed.class);

                callback.onRefreshLicenseFailed(refreshLicenseFailed);
                break;
            }
            case 5: {
                LoginOnReleaseLicenseResult loginOnReleaseLicenseResult = gson.fromJson(message, LoginOnReleaseLicenseResult.class);

                callback.onReleaseLicenseResult(loginOnReleaseLicenseResult);
                break;
            }
            case 6: {
                LoginOnActiveResult loginOnActiveResult = gson.fromJson(message, LoginOnActiveResult.class);

                callback.onActiveResult(loginOnActiveResult);
                break;
            }
            case 7: {
                LoginOnConfigQueryResult loginOnConfigQueryResult = gson.fromJson(message, LoginOnConfigQueryResult.class);

                callback.onConfigQueryResult(loginOnConfigQueryResult);
                break;
            }
            case 8: {
                LoginOnSearchServerResult loginOnSearchServerResult = gson.fromJson(message, LoginOnSearchServerResult.class);

                callback.onSearchServerResult(loginOnSearchServerResult);
                break;
            }
            case 9: {
                LoginOnAuthorizeResult onAuthorizeResult = gson.fromJson(message, LoginOnAuthorizeResult.class);

                callback.onAuthorizeResult(onAuthorizeResult);
                break;
            }

            case 10: {
                LoginOnUportalAuthorizeResult onUportalAuthorizeResult = gson.fromJson(message, LoginOnUportalAuthorizeResult.class);

                callback.onUportalAuthorizeResult(onUportalAuthorizeResult);
                break;
            }
            case 11: {
                LoginOnRefreshTokenResult loginOnRefreshTokenResult = gson.fromJson(message, LoginOnRefreshTokenResult.class);

                callback.onRefreshTokenResult(loginOnRefreshTokenResult);
                break;
            }
            // Id 15 carries a firewall detection result; id 14 is handled further down, after 32.
            case 15: {
                LoginOnFirewallDetectResult loginOnFirewallDetectResult = gson.fromJson(message, LoginOnFirewallDetectResult.class);

                callback.onFirewallDetectResult(loginOnFirewallDetectResult);
                break;
            }
            case 23: {
                LoginOnGetSiteInfoResult loginOnGetSiteInfoResult = gson.fromJson(message, LoginOnGetSiteInfoResult.class);

                callback.onGetSiteInfoResult(loginOnGetSiteInfoResult);
                break;
            }
            case 28: {
                LoginOnGetPairInfoResult loginOnGetPairInfoResult = gson.fromJson(message, LoginOnGetPairInfoResult.class);

                callback.onGetPairInfoResult(loginOnGetPairInfoResult);
                break;
            }

            case 32: {
                LoginOnGetMediaxAccessAddrResult loginOnGetMediaxAccessAddrResult = gson.fromJson(message, LoginOnGetMediaxAccessAddrResult.class);

                callback.onGetMediaxAccessAddrResult(loginOnGetMediaxAccessAddrResult);
                break;
            }
            case 14: {
                LoginOnSmcAuthorizeResult loginOnSmcAuthorizeResult = gson.fromJson(message, LoginOnSmcAuthorizeResult.class);

                callback.onSmcAuthorizeResult(loginOnSmcAuthorizeResult);
                break;
            }
            case 24: {
                LoginOnGetMediaXVersionResult loginOnGetMediaXVersionResult = gson.fromJson(message, LoginOnGetMediaXVersionResult.class);

                callback.onGetMediaXVersionResult(loginOnGetMediaXVersionResult);
                break;
            }

            // Id 42 parses the one message three times, into logout, corporate resource and member
            // corporate classes, and calls OnLogoutResult, then OnGetCorpResourceResult, then
            // OnGetMemberCorpResult in that order. Each class picks up only the fields it
            // declares, since Gson skips JSON keys a class lacks.
            case 42: {
                LoginOnLogoutResult loginOnLogoutResult = gson.fromJson(message, LoginOnLogoutResult.class);
                callback.OnLogoutResult(loginOnLogoutResult);
                LoginOnGetCorpResourceResult loginOnGetResourceResult = gson.fromJson(message, LoginOnGetCorpResourceResult.class);
                callback.OnGetCorpResourceResult(loginOnGetResourceResult);
                LoginOnGetMemberCorpResult loginOnGetMemberCorpResult = gson.fromJson(message,LoginOnGetMemberCorpResult.class);
                callback.OnGetMemberCorpResult(loginOnGetMemberCorpResult);
                break;
            }
            // Id 38 does the same as 42 but first parses the message as a DNS result and calls
            // OnCurrentDnsResult, giving four callbacks from one notification.
            case 38: {
                LoginOnCurrentDnsResult loginOnCurrentDnsResult = gson.fromJson(message, LoginOnCurrentDnsResult.class);
                callback.OnCurrentDnsResult(loginOnCurrentDnsResult);
                LoginOnLogoutResult loginOnLogoutResult = gson.fromJson(message, LoginOnLogoutResult.class);
                callback.OnLogoutResult(loginOnLogoutResult);
                LoginOnGetCorpResourceResult loginOnGetResourceResult = gson.fromJson(message, LoginOnGetCorpResourceResult.class);
                callback.OnGetCorpResourceResult(loginOnGetResourceResult);
                LoginOnGetMemberCorpResult loginOnGetMemberCorpResult = gson.fromJson(message,LoginOnGetMemberCorpResult.class);
                callback.OnGetMemberCorpResult(loginOnGetMemberCorpResult);
                break;
            }
            case 26: {
                LoginOnGetTempuserResult loginOnGetTempuserResult = gson.fromJson(message, LoginOnGetTempuserResult.class);

                callback.onGetTempuserResult(loginOnGetTempuserResult);
                break;
            }
            // Id 44 skips the logout step of 42 and delivers only the corporate resource and
            // member corporate results, in that order.
            case 44: {
                LoginOnGetCorpResourceResult loginOnGetCorpResourceResult = gson.fromJson(message, LoginOnGetCorpResourceResult.class);

                callback.OnGetCorpResourceResult(loginOnGetCorpResourceResult);
                LoginOnGetMemberCorpResult loginOnGetMemberCorpResult = gson.fromJson(message, LoginOnGetMemberCorpResult.class);
                callback.OnGetMemberCorpResult(loginOnGetMemberCorpResult);
                break;
            }
            // Id 48 delivers only the member corporate result, the last step shared with 42, 38
            // and 44.
            case 48:
            {
                LoginOnGetMemberCorpResult loginOnGetMemberCorpResult = gson.fromJson(message, LoginOnGetMemberCorpResult.class);
                callback.OnGetMemberCorpResult(loginOnGetMemberCorpResult);
                break;
            }
            // Id 12, placed after the corporate cases, delivers the nonce result.
            case 12: {
                LoginOnGetNonceResult loginOnGetNonceResult = gson.fromJson(message, LoginOnGetNonceResult.class);

                callback.onGetNonceResult(loginOnGetNonceResult);
                break;
            }
            // Ids 16 to 19 each map to one tunnel or site class with one callback; the space
            // before .class has no effect on the expression.
            case 16:
            {
                LoginOnStgTunnelBuildResult onStgTunnelBuildResult = gson.fromJson(message, LoginOnStgTunnelBuildResult .class);

                callback.onStgTunnelBuildResult(onStgTunnelBuildResult);
                break;
            }
            case 17:
            {
                LoginOnStgDestoryTunnelResult onStgDestoryTunnelResult = gson.fromJson(message, LoginOnStgDestoryTunnelResult .class);

                callback.onStgDestoryTunnelResult(onStgDestoryTunnelResult);
                break;
            }
            case 18:
            {
                LoginOnStgStunnelDisconnected onStgStunnelDisconnected = gson.fromJson(message, LoginOnStgStunnelDisconnected .class);

                callback.onStgStunnelDisconnected(onStgStunnelDisconnected);
                break;
            }
            case 19:
            {
                LoginOnMainSiteIsValid loginOnMainSiteIsValid = gson.fromJson(message, LoginOnMainSiteIsValid .class);

                callback.onMainSiteIsValid(loginOnMainSiteIsValid);
                break;
            }
            // Unknown ids end here with only the log line above, and the callback is never told.
            default:
                break;
        }
    }
}
