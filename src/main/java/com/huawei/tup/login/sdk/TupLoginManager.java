/*
 * Exposes a native login service as Java methods. Each command method builds a request object,
 * turns it into JSON with the Gson held by jsonIf, passes that string to the service's CallCMD,
 * and parses the reply as a TUPCommonResponse whose result code it returns. Certificate path,
 * verify mode and log settings are stored in fields by setters and are read later by loginInit.
 * loginInit must run before any command method, because it is the only place that assigns jsonIf.
 * One shared instance is kept in a static field handed out by getIns.
 */
package com.huawei.tup.login.sdk;

import android.content.Context;

import com.huawei.tup.TUPCommonResponse;
import com.huawei.tup.TUPInterfaceService;
import com.huawei.tup.login.LoginActive;
import com.huawei.tup.login.LoginApplyLicense;
import com.huawei.tup.login.LoginAuthServerInfo;
import com.huawei.tup.login.LoginAuthorize;
import com.huawei.tup.login.LoginAuthorizeParam;
import com.huawei.tup.login.LoginBuildStgTunnel;
import com.huawei.tup.login.LoginChangePwdParam;
import com.huawei.tup.login.LoginChangeRegisterPassword;
import com.huawei.tup.login.LoginConfInfo;
import com.huawei.tup.login.LoginDestoryStgTunnel;
import com.huawei.tup.login.LoginDetectServer;
import com.huawei.tup.login.LoginFirewallDetect;
import com.huawei.tup.login.LoginGetCorpResource;
import com.huawei.tup.login.LoginGetLicenseType;
import com.huawei.tup.login.LoginGetMediaXVersion;
import com.huawei.tup.login.LoginGetMediaXVersionParam;
import com.huawei.tup.login.LoginGetMediaxAccessAddr;
import com.huawei.tup.login.LoginGetMediaxAccessAddrParam;
import com.huawei.tup.login.LoginGetMemberCorp;
import com.huawei.tup.login.LoginGetNonce;
import com.huawei.tup.login.LoginGetPairInfo;
import com.huawei.tup.login.LoginGetPairInfoParam;
import com.huawei.tup.login.LoginGetSiteInfo;
import com.huawei.tup.login.LoginGetSiteInfoParam;
import com.huawei.tup.login.LoginGetTempuserinfoFromConfinfo;
import com.huawei.tup.login.LoginGetTempuserinfoFromRandom;
import com.huawei.tup.login.LoginInit;
import com.huawei.tup.login.LoginInitParam;
import com.huawei.tup.login.LoginLicenseManageParam;
import com.huawei.tup.login.LoginLogLevel;
import com.huawei.tup.login.LoginLogSetParams;
import com.huawei.tup.login.LoginLogStart;
import com.huawei.tup.login.LoginLogout;
import com.huawei.tup.login.LoginProxyParam;
import com.huawei.tup.login.LoginRandomInfo;
import com.huawei.tup.login.LoginRefreshToken;
import com.huawei.tup.login.LoginReleaseLicense;
import com.huawei.tup.login.LoginSearchServer;
import com.huawei.tup.login.LoginServerInfo;
import com.huawei.tup.login.LoginSetInitParam;
import com.huawei.tup.login.LoginSetLicenseManagerParam;
import com.huawei.tup.login.LoginSetProxy;
import com.huawei.tup.login.LoginStgParam;
import com.huawei.tup.login.LoginSubscribeConfig;
import com.huawei.tup.login.LoginUninit;
import com.huawei.tup.login.LoginVerifyMode;

public class TupLoginManager {
    /**
     * Read by loginInit to build the LoginInit request, so it must be set through setCertPath
     * before loginInit is called.
     */
    private String certPath;
    /**
     * Sent together with certPath in the LoginInit request during loginInit.
     */
    private LoginVerifyMode verifyMode;
    /**
     * The four log fields feed LoginLogStart in loginInit and LoginLogSetParams in setLogParam. If
     * setLogParam was never called, they keep their defaults: null level and path, and zero size
     * and count.
     */
    private LoginLogLevel log_level;
    private int maxsize_kb;
    private int file_count;
    private String log_path;

    /**
     * Handed to the LoginCallBackAdapt notify instance in loginInit, which is how service
     * callbacks reach the caller's listener.
     */
    private TupLoginNotify notify;
    private Context context;

    /**
     * Stays null until loginInit assigns it. Every command method uses it directly, and
     * setLogParam checks it for null to decide whether to push settings at once.
     */
    private LoginAdaptJsonInterface jsonIf;

    /**
     * Only stores the listener and context; nothing is sent to the service until loginInit is
     * called.
     */
    public TupLoginManager(TupLoginNotify listener, Context context) {
        this.context = context;
        notify = listener;
    }

    /**
     * Shared instance, created lazily by the two-argument getIns.
     */
    private static TupLoginManager Ins;

    /**
     * Returns null if the two-argument getIns has not run yet; it never creates the instance.
     */
    static synchronized TupLoginManager getIns() {
        return Ins;
    }

    /**
     * Only the first call creates the instance. Later calls return that instance and ignore their
     * listener and context, so a second listener passed here is not registered.
     */
    public static synchronized TupLoginManager getIns(TupLoginNotify listener, Context context) {
        if (null == Ins) {
            Ins = new TupLoginManager(listener, context);
        }
        return Ins;
    }

    //登陆接口：激活
    public int active(LoginServerInfo param) {
        LoginActive loginActive = new LoginActive(param, 0);
        // Serialize the request, send it through CallCMD, parse the reply and return its result.
        // Every command method below follows this same round trip with a different request type.
        String strdata = jsonIf.getIfGson().toJson(loginActive);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    //登陆接口：申请license
    public int applyLicense() {
        LoginApplyLicense loginApplyLicense = new LoginApplyLicense();
        String strdata = jsonIf.getIfGson().toJson(loginApplyLicense);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    //登陆接口：鉴权
    public int authorize(LoginAuthorizeParam param) {
        // A null ticket is replaced with an empty string before serialization, so the request
        // carries "" instead of null. This changes the caller's param object in place.
        if (param.getUserTiket() == null) {
            param.setUserTiket("");
        }
        LoginAuthorize loginAuthorize = new LoginAuthorize(param);
        String strdata = jsonIf.getIfGson().toJson(loginAuthorize);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    //登陆接口：创建Stg隧道
    public int buildStgTunnel(LoginStgParam param) {
        // Builds the tunnel from the given parameters; destoryStgTunnel takes no arguments and
        // sends the matching teardown request.
        LoginBuildStgTunnel loginBuildStgTunnel = new LoginBuildStgTunnel(param);
        String strdata = jsonIf.getIfGson().toJson(loginBuildStgTunnel);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    //登陆接口：修改注册密码
    public int changeRegisterPassword(LoginChangePwdParam param) {
        // Wraps the password-change parameters unchanged; the service's result code is returned as
        // the outcome.
        LoginChangeRegisterPassword loginChangeRegisterPassword = new LoginChangeRegisterPassword(param);
        String strdata = jsonIf.getIfGson().toJson(loginChangeRegisterPassword);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    //登陆接口：销毁Stg隧道
    public int destoryStgTunnel() {
        LoginDestoryStgTunnel loginDestoryStgTunnel = new LoginDestoryStgTunnel();
        String strdata = jsonIf.getIfGson().toJson(loginDestoryStgTunnel);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    //登陆接口：防火墙探测
    public int firewallDetect(LoginDetectServer param) {

        // The detect-server parameter is passed straight into the firewall-detect request.
        LoginFirewallDetect loginFirewallDetect = new LoginFirewallDetect(param);
        String strdata = jsonIf.getIfGson().toJson(loginFirewallDetect);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    /**
     * Returns the value last given to setCertPath, or null if it was never set.
     */
    public String getCertPath() {
        return certPath;
    }

    //登陆接口：获取企业资源
    public int getCorpResource() {
        // No parameters are needed; the request type alone selects the command.
        LoginGetCorpResource loginGetCorpResource = new LoginGetCorpResource();
        String strdata = jsonIf.getIfGson().toJson(loginGetCorpResource);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    //登陆接口：获取license类型
    public int getLicenseType() {
        LoginGetLicenseType loginGetLicenseType = new LoginGetLicenseType();
        String strdata = jsonIf.getIfGson().toJson(loginGetLicenseType);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    //登陆接口：获取mediax版本
    public int getMediaXVersion(LoginGetMediaXVersionParam param) {

        // Wraps the version query parameters; only the result code of the reply is returned here.
        LoginGetMediaXVersion loginGetMediaXVersion = new LoginGetMediaXVersion(param);
        String strdata = jsonIf.getIfGson().toJson(loginGetMediaXVersion);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    //登陆接口：获取mediax接入地址
    public int getMediaxAccessAddr(LoginGetMediaxAccessAddrParam param) {

        // Wraps the access-address query parameters; only the result code of the reply is
        // returned.
        LoginGetMediaxAccessAddr loginGetMediaxAccessAddr = new LoginGetMediaxAccessAddr(param);
        String strdata = jsonIf.getIfGson().toJson(loginGetMediaxAccessAddr);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    //登陆接口：获取成员企业
    public int getMemberCorp() {
        LoginGetMemberCorp loginGetMemberCorp = new LoginGetMemberCorp();
        String strdata = jsonIf.getIfGson().toJson(loginGetMemberCorp);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    //登陆接口：获取nonce
    public int getNonce(String param) {
        // The string argument is placed in the nonce request as given, with no null check.
        LoginGetNonce loginGetNonce = new LoginGetNonce(param);
        String strdata = jsonIf.getIfGson().toJson(loginGetNonce);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    //登陆接口：获取pair信息
    public int getPairInfo(LoginGetPairInfoParam param) {

        // Wraps the pair-info parameters into the request before the CallCMD round trip.
        LoginGetPairInfo loginGetPairInfo = new LoginGetPairInfo(param);
        String strdata = jsonIf.getIfGson().toJson(loginGetPairInfo);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    //登陆接口：获取站点信息
    public int getSiteInfo(LoginGetSiteInfoParam param) {
        // Wraps the site-info parameters; the reply is reduced to its result code.
        LoginGetSiteInfo loginGetSiteInfo = new LoginGetSiteInfo(param);
        String strdata = jsonIf.getIfGson().toJson(loginGetSiteInfo);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    //登陆接口：通过会议信息获取临时用户
    public int getTempuserinfoFromConfinfo(LoginConfInfo param) {
        // Conference info is wrapped as given; only the result code of the reply is returned.
        LoginGetTempuserinfoFromConfinfo loginGetTempuserinfoFromConfinfo = new LoginGetTempuserinfoFromConfinfo(param);
        String strdata = jsonIf.getIfGson().toJson(loginGetTempuserinfoFromConfinfo);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    //登陆接口：通过随机号获取临时用户
    public int getTempuserinfoFromRandom(LoginRandomInfo param) {
        // Random-number info is wrapped as given; only the result code of the reply is returned.
        LoginGetTempuserinfoFromRandom loginGetTempuserinfoFromRandom = new LoginGetTempuserinfoFromRandom(param);
        String strdata = jsonIf.getIfGson().toJson(loginGetTempuserinfoFromRandom);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    /**
     * Returns the value last given to setVerifyMode, or null if it was never set.
     */
    public LoginVerifyMode getVerifyMode() {
        return verifyMode;
    }

    /**
     * Runs four steps in order: register callbacks, obtain jsonIf, start logging, then initialize.
     * Logging must start successfully before the init request is sent. The stored log, certificate
     * and verify-mode fields are read here, so their setters must be called first.
     */
    public int loginInit(TUPInterfaceService service) {

        //登陆接口：设置通知回调函数
        LoginCallBackAdapt.getLoginNotifyIns().setLoginNotify(notify);
        // The callback adapter receives the listener first and is then registered on the service,
        // so notifications sent after this point reach notify.
        service.setLoginCallback(LoginCallBackAdapt.getLoginNotifyIns());

        //登陆接口：初始化
        jsonIf = LoginAdaptJsonInterface.getIns(service);
        //登陆接口：打开日志
        LoginLogStart loginLogStart =
                new LoginLogStart(log_path, file_count, log_level, maxsize_kb);
        String startString = jsonIf.getIfGson().toJson(loginLogStart);
        startString = jsonIf.getIfService().CallCMD(startString);
        TUPCommonResponse startResponse = jsonIf.getIfGson().fromJson(startString, TUPCommonResponse.class);
        // A non-zero result means failure. The method returns that code at once, so LoginInit is
        // never sent, but jsonIf stays set. For example, a log-start result of 1 makes loginInit
        // return 1.
        if (startResponse.getResult() != 0) {
            android.util.Log.e("huawei sdk", "Login start log is failed. result = " + startResponse.getResult());
            return startResponse.getResult();
        }

        //登陆接口：执行初始化
        LoginInit loginInit = new LoginInit(certPath, verifyMode);
        String initString = jsonIf.getIfGson().toJson(loginInit);
        initString = jsonIf.getIfService().CallCMD(initString);
        TUPCommonResponse initResponse = jsonIf.getIfGson().fromJson(initString, TUPCommonResponse.class);
        // An init failure is only logged here; the same non-zero code is returned to the caller
        // below.
        if (initResponse.getResult() != 0) {
            android.util.Log.e("huawei sdk", "Login init is failed. result = " + initResponse.getResult());
        }
        return initResponse.getResult();
    }

    //登陆接口：登出
    public int loginLogout() {
        // Sends the logout command; jsonIf and the registered callback are left unchanged.
        LoginLogout loginLogout = new LoginLogout();
        String strdata = jsonIf.getIfGson().toJson(loginLogout);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    //登陆接口：去初始化
    public int loginUninit() {
        // Nothing here clears jsonIf or the callback, so command methods can still reach the
        // service after uninit.
        LoginUninit loginUninit = new LoginUninit();
        String strdata = jsonIf.getIfGson().toJson(loginUninit);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    //登陆接口：刷新token
    public int refreshToken() {
        // Refresh takes no parameters; the service decides which token to refresh.
        LoginRefreshToken loginRefreshToken = new LoginRefreshToken();
        String strdata = jsonIf.getIfGson().toJson(loginRefreshToken);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    //登陆接口：归还License
    public int releaseLicense() {
        // Sends the release request with no arguments; the result code reports the outcome.
        LoginReleaseLicense loginReleaseLicense = new LoginReleaseLicense();
        String strdata = jsonIf.getIfGson().toJson(loginReleaseLicense);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    /**
     * 登陆接口：发现服务器
     *
     * @param param 服务器信息搜索
     * @return 0：成功，非0：失败
     */
    public int searchServer(LoginAuthServerInfo param) {
        // Only the result code of the reply is returned.
        LoginSearchServer loginSearchServer = new LoginSearchServer(param);
        String strdata = jsonIf.getIfGson().toJson(loginSearchServer);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    /**
     * 登陆接口：设置证书路径
     *
     * @param certPath 证书路径
     */
    public void setCertPath(String certPath) {
        // Only stored; it takes effect the next time loginInit sends LoginInit.
        this.certPath = certPath;
    }

    //登陆接口：设置初始化参数
    public int setInitParam(LoginInitParam param) {
        // Wraps the init parameters in their own command; this is separate from loginInit, which
        // sends LoginInit.
        LoginSetInitParam loginSetInitParam = new LoginSetInitParam(param);
        String strdata = jsonIf.getIfGson().toJson(loginSetInitParam);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    //登陆接口：设置license管理参数
    public int setLicenseManageParam(LoginLicenseManageParam param) {
        // Wraps the license-management parameters and returns the service's result code.
        LoginSetLicenseManagerParam loginSetLicenseManagerParam = new LoginSetLicenseManagerParam(param);
        String strdata = jsonIf.getIfGson().toJson(loginSetLicenseManagerParam);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    /**
     * 登陆接口： 设置日志参数
     *
     * @param log_level  日志等级
     * @param maxsize_kb 日志文件最大大小
     * @param file_count 日志文件个数
     * @param log_path   日志目录
     */
    public void setLogParam(LoginLogLevel log_level, int maxsize_kb, int file_count, String log_path) {
        // The fields are always updated, so a later loginInit uses these values even if the push
        // below is skipped.
        this.log_level = log_level;
        this.maxsize_kb = maxsize_kb;
        this.file_count = file_count;
        this.log_path = log_path;
        // Before loginInit, jsonIf is null and the new settings are only stored. After loginInit
        // they are also sent to the running service at once.
        if (jsonIf != null) {
            LoginLogSetParams loginLogSetParams =
                    new LoginLogSetParams(this.log_path, this.file_count, this.log_level, this.maxsize_kb);
            String setParamsstring = jsonIf.getIfGson().toJson(loginLogSetParams);
            setParamsstring = jsonIf.getIfService().CallCMD(setParamsstring);
            TUPCommonResponse setParamsResponse = jsonIf.getIfGson().fromJson(setParamsstring, TUPCommonResponse.class);
            // A failed update is only logged; the method returns void, so callers cannot see the
            // result code.
            if (setParamsResponse.getResult() != 0) {
                android.util.Log.e("huawei sdk",
                        "Login update log params is failed. result = " + setParamsResponse.getResult());
            }
        }
    }

    //登陆接口：设置代理
    public int setProxy(LoginProxyParam param) {
        // The proxy parameters are sent as given; the result code reports whether the service
        // accepted them.
        LoginSetProxy loginSetProxy = new LoginSetProxy(param);
        String strdata = jsonIf.getIfGson().toJson(loginSetProxy);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }

    /**
     * 登陆接口：设置校验模式
     *
     * @param verifyMode 证书校验模式
     */
    public void setVerifyMode(LoginVerifyMode verifyMode) {
        // Only stored; it takes effect the next time loginInit sends LoginInit.
        this.verifyMode = verifyMode;
    }

    //登陆接口：配置订阅
    public int subscribeConfig(LoginServerInfo param) {
        // Takes the same LoginServerInfo type as active, wrapped in a subscribe request instead.
        LoginSubscribeConfig loginSubscribeConfig = new LoginSubscribeConfig(param);
        String strdata = jsonIf.getIfGson().toJson(loginSubscribeConfig);
        strdata = jsonIf.getIfService().CallCMD(strdata);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(strdata, TUPCommonResponse.class);
        return response.getResult();
    }
}
