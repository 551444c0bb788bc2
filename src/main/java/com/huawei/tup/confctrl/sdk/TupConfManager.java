/*
 * Drives conference control through the shared JSON command channel and returns the result code
 * parsed from each reply. setLogParam and setInitParam store their values in fields. confInit
 * registers the notify callback, obtains the shared ConfAdaptJsonInterface and sends an init
 * request built from those fields. Every request method then builds a request object, serializes
 * it, passes it to CallCMD and parses the reply. jsonIf stays null until confInit runs, so the
 * request methods need confInit first, and the parameter setters must run before it for their
 * values to reach init. Package code also tracks live conferences by handle in a map.
 */
package com.huawei.tup.confctrl.sdk;

import android.content.Context;
import android.util.Log;

import com.huawei.tup.TUPCommonResponse;
import com.huawei.tup.TUPInterfaceService;
import com.huawei.tup.confctrl.ConfctrlBookConf;
import com.huawei.tup.confctrl.ConfctrlConfEnvType;
import com.huawei.tup.confctrl.ConfctrlGetConfInfo;
import com.huawei.tup.confctrl.ConfctrlGetConfList;
import com.huawei.tup.confctrl.ConfctrlInit;
import com.huawei.tup.confctrl.ConfctrlInitParam;
import com.huawei.tup.confctrl.ConfctrlLogLevel;
import com.huawei.tup.confctrl.ConfctrlLogOneConfig;
import com.huawei.tup.confctrl.ConfctrlServerPara;
import com.huawei.tup.confctrl.ConfctrlSetAuthCode;
import com.huawei.tup.confctrl.ConfctrlSetConfType;
import com.huawei.tup.confctrl.ConfctrlSetLogParams;
import com.huawei.tup.confctrl.ConfctrlSetMediaXVersion;
import com.huawei.tup.confctrl.ConfctrlSetServerParams;
import com.huawei.tup.confctrl.ConfctrlSetTempuserFlag;
import com.huawei.tup.confctrl.ConfctrlSetToken;
import com.huawei.tup.confctrl.ConfctrlVrmList;

import java.util.HashMap;
import java.util.Map;

/**
 * TUP会议控制实现类
 */
public class TupConfManager
{
    /** 单例对象 */
    private static TupConfManager Ins;

    /**
     * Target for conference notifications; confInit hands it to the shared callback adapter.
     */
    private TupConfNotify notify;
    private Context context;
    /**
     * Last type passed to setConfType, kept for getConfType; it is null until that call.
     */
    ConfctrlConfEnvType confType;

    /** 初始化配置-log级别 */
    private int log_level;

    /** 初始化配置-log存放路径 */
    private String log_path;

    /** 初始化配置-一个log文件的最大字节数 */
    private int maxsize_kb;

    /** 初始化配置-保存的log文件的个数 */
    private int file_count;

    /** 初始化配置-批量更新 */
    private int batch_update;

    /** 初始化配置-保存与会人员列表 */
    private int saveParticipantList;

    /** 初始化配置-是否允许显示呼叫信息 */
    private int connect_call;

    /** 初始化配置-等待消息上报线程 */
    private int wait_msgp_thread;

    /**
     * Keyed by each conference's handle. A second conference with the same handle replaces the
     * first.
     */
    private Map<Integer, TupConference> confMap = new HashMap<Integer, TupConference>();

    /**
     * Null until confInit; every request method dereferences it.
     */
    private ConfAdaptJsonInterface jsonIf;

    /**
     * 构造方法
     *
     * @param tupConfCtrlNotify
     *            TupConfNotify
     * @param ctx
     *            Context
     */
    public TupConfManager(TupConfNotify tupConfCtrlNotify, Context ctx)
    {
        // Only stores the arguments; no service call happens until confInit.
        this.context = ctx;
        this.notify = tupConfCtrlNotify;
    }

    /**
     * 获取单例对象
     *
     * @return TupConfManager
     */
    public static synchronized TupConfManager getIns( TupConfNotify tupConfCtrlNotify, Context ctx)
    {
        // The arguments matter only on the first call. Later calls return the existing instance
        // with its original notify and context.
        if (null == Ins)
        {
            Ins = new TupConfManager(tupConfCtrlNotify, ctx);
        }
        return Ins;
    }

    /**
     * sdk日志等级内部转换
     *
     * @return 结果
     */
    private ConfctrlLogLevel getLogLevel()
    {
        ConfctrlLogLevel logLevel;
        // Maps 0 to 3 onto error, warning, info and debug. Any other value, such as 7 or -1, falls
        // back to info. An unset field is 0, so it yields error.
        switch (this.log_level)
        {
        case 0:
            logLevel = ConfctrlLogLevel.CONFCTRL_E_LOG_ERROR;
            break;
        case 1:
            logLevel = ConfctrlLogLevel.CONFCTRL_E_LOG_WARNING;
            break;
        case 2:
            logLevel = ConfctrlLogLevel.CONFCTRL_E_LOG_INFO;
            break;
        case 3:
            logLevel = ConfctrlLogLevel.CONFCTRL_E_LOG_DEBUG;
            break;
        default:
            logLevel = ConfctrlLogLevel.CONFCTRL_E_LOG_INFO;
            break;
        }
        return logLevel;
    }

    /**
     * 预约会议
     *
     * @param obj
     *            TupConfBookVcOnPremiseConfInfo
     * @return 结果
     */
    public int bookReservedConf(TupConfBookVcOnPremiseConfInfo obj)
    {
        Log.i("huawei sdk", "bookReservedConf");

        Log.i("ConfctrlBookConf", "sitenumber" + obj.getSitenumber());
        Log.i("ConfctrlBookConf", "sitecalltype" + obj.getSitecallType());
        Log.i("ConfctrlBookConf", "pwdlen" + obj.getPwdLen());
        Log.i("ConfctrlBookConf", "confName" + obj.getConfName());

        // Same serialize, CallCMD and parse round trip as the other request methods; only the
        // result code is returned.
        ConfctrlBookConf objRequest = new ConfctrlBookConf(obj);
        String async_request = jsonIf.getIfGson().toJson(objRequest);
        String reply = jsonIf.getIfService().CallCMD(async_request);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(reply, TUPCommonResponse.class);
        return response.getResult();
    }

    /**
     * 会议初始化接口
     *
     * @param ifService
     *            TUPInterfaceService
     * @return 初始化结果
     */
    public int confInit(TUPInterfaceService ifService)
    {
        // Gives the shared adapter the stored notify, and the service then uses that adapter as
        // its conference callback.
        ConfCallbackAdapt.getConfNotifyIns().setConferenceNotify(notify);

        ifService.setConfctrlCallback(ConfCallbackAdapt.getConfNotifyIns());

        // If an instance already exists, this ifService is ignored, and all later calls go through
        // jsonIf.getIfService(), not the argument.
        jsonIf = ConfAdaptJsonInterface.getIns(ifService);

        // Built from the setLogParam fields. Without that call, path is null, size and count are 0
        // and the level maps to error.
        ConfctrlLogOneConfig oneConfig = new ConfctrlLogOneConfig(log_path,
                                                                  maxsize_kb,
                                                                  getLogLevel(),
                                                                  file_count);

        // Values from setInitParam, or all 0 if it was never called.
        ConfctrlInitParam init_params = new ConfctrlInitParam(batch_update,
                                                              saveParticipantList,
                                                              connect_call,
                                                              wait_msgp_thread);

        ConfctrlInit confinit = new ConfctrlInit(oneConfig, init_params);

        // The init request and reply follow the same JSON round trip as other commands, and the
        // reply's result code is the method's return value.
        String json = jsonIf.getIfGson().toJson(confinit);
        String reply = jsonIf.getIfService().CallCMD(json);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(reply,
                                                                 TUPCommonResponse.class);
        return response.getResult();
    }

    /**
     * 根据信息获取会议
     *
     * @param confHandle
     *            会议句柄
     * @return TupConference
     */
    public TupConference getConfByConfHandle(int confHandle)
    {
        // Returns null when no conference was stored under this handle.
        return confMap.get(confHandle);
    }

    /**
     * 获取会议信息
     *
     * @param obj
     *            TupConfGetConfInfo
     * @return 结果
     */
    public int getConfInfo(TupConfGetConfInfo obj)
    {

        // Wraps the caller's query in the control-layer request type before serialization.
        ConfctrlGetConfInfo objRequest = new ConfctrlGetConfInfo(obj);
        String async_request = jsonIf.getIfGson().toJson(objRequest);
        String reply = jsonIf.getIfService().CallCMD(async_request);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(reply, TUPCommonResponse.class);
        return response.getResult();
    }

    /**
     * 获取会议列表
     *
     * @param obj
     *            TupConfGetConfList
     * @return 结果
     */
    public int getConfList(TupConfGetConfList obj)
    {

        ConfctrlGetConfList objRequest = new ConfctrlGetConfList(obj);
        String async_request = jsonIf.getIfGson().toJson(objRequest);
        String reply = jsonIf.getIfService().CallCMD(async_request);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(reply, TUPCommonResponse.class);
        return response.getResult();
    }

    /**
     * 获取所有off-premise和on-premise的会议配置类型
     *
     * @return ConfctrlConfEnvType
     */
    ConfctrlConfEnvType getConfType()
    {
        // Returns the locally recorded type, not a value read back from the service.
        return confType;
    }

    /**
     * 获取VMR会议列表
     *
     * @param obj
     *            TupConfGetVmrList
     * @return 结果
     */
    public int getConfVmrList(TupConfGetVmrList obj)
    {
        // VMR list request, sent and parsed like the other commands.
        ConfctrlVrmList objRequest = new ConfctrlVrmList(obj);
        String async_request = jsonIf.getIfGson().toJson(objRequest);
        String reply = jsonIf.getIfService().CallCMD(async_request);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(reply, TUPCommonResponse.class);
        return response.getResult();
    }

    /**
     * 将对应confhandl的会议放入map
     *
     * @param conf
     *            TupConference
     */
    void putConfToMap(TupConference conf)
    {
        // Uses the conference's current handle as key, so the handle must be set before this call.
        confMap.put(conf.getConfHandle(), conf);
    }

    /**
     * 将对应confhandl的会议从map中移除
     *
     * @param conf
     *            TupConference
     */
    void removeConfFromMap(TupConference conf)
    {
        // Removes by the conference's current handle; an absent handle leaves the map unchanged.
        confMap.remove(Integer.valueOf(conf.getConfHandle()));
    }

    /**
     * 设置身份验证账号和密码
     *
     * @param strUserAcc
     *            用户账号
     * @param strPassword
     *            密码
     * @return 结果
     */
    public int setAuthAccountInfo(String strUserAcc, String strPassword)
    {

        // Account and password go into the request as given, and the service reply decides the
        // result.
        ConfctrlSetAuthCode obj = new ConfctrlSetAuthCode(strUserAcc, strPassword);
        String async_request = jsonIf.getIfGson().toJson(obj);
        String reply = jsonIf.getIfService().CallCMD(async_request);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(reply, TUPCommonResponse.class);
        return response.getResult();
    }

    /**
     * 设置身份验证Token
     *
     * @param authToken
     *            身份验证Token
     * @return 结果
     */
    public int setAuthToken(String authToken)
    {

        // The token is sent as given; the reply's result code tells the caller whether it was
        // applied.
        ConfctrlSetToken obj = new ConfctrlSetToken(authToken);
        String async_request = jsonIf.getIfGson().toJson(obj);
        String reply = jsonIf.getIfService().CallCMD(async_request);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(reply, TUPCommonResponse.class);
        return response.getResult();
    }

    /**
     * 设置会议服务的地址和端口
     *
     * @param strServerAdd
     *            服务器地址
     * @param nPort
     *            端口号
     * @return 设置结果
     */
    public int setConfServer(String strServerAdd, int nPort)
    {

        // The constructor takes the port first and the address second, the reverse of this
        // method's parameters.
        ConfctrlServerPara serverPara = new ConfctrlServerPara(nPort, strServerAdd);

        ConfctrlSetServerParams obj = new ConfctrlSetServerParams(serverPara);

        String async_request = jsonIf.getIfGson().toJson(obj);

        String reply = jsonIf.getIfService().CallCMD(async_request);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(reply, TUPCommonResponse.class);
        return response.getResult();
    }

    /**
     * 所有会议配置类型-off-premise或on-premise
     *
     * @param confType
     *            ConfctrlConfEnvType
     * @return 结果
     */
    public int setConfType(ConfctrlConfEnvType confType)
    {

        // The chosen environment type is serialized and sent like any other command.
        ConfctrlSetConfType obj = new ConfctrlSetConfType(confType);

        String async_request = jsonIf.getIfGson().toJson(obj);

        String reply = jsonIf.getIfService().CallCMD(async_request);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(reply, TUPCommonResponse.class);
        // Recorded after the call whatever result the reply carries, so getConfType shows the
        // requested type even when the result is non-zero.
        this.confType = confType;
        return response.getResult();
    }

    /**
     * 设置初始化参数
     *
     * @param batch_update
     *            更新通知的方式
     * @param saveParticipantList
     *            是否保存与会人列表
     * @param connect_call
     *            是否显示呼叫信息
     * @param wait_msgp_thread
     *            是否上报呼叫信息
     */
    public void setInitParam(int batch_update,
                             int saveParticipantList,
                             int connect_call,
                             int wait_msgp_thread)
    {
        // Only stored; the values are read by the next confInit and are not sent anywhere else.
        this.batch_update = batch_update;
        this.saveParticipantList = saveParticipantList;
        this.connect_call = connect_call;
        this.wait_msgp_thread = wait_msgp_thread;
    }

    /**
     * 设置log相关参数
     *
     * @param level
     *            int
     * @param maxSize
     *            int
     * @param count
     *            int
     * @param strPath
     *            String
     */
    public void setLogParam(int level, int maxSize, int count, String strPath)
    {
        // Stored first so a later confInit uses them even when nothing is sent now.
        this.log_level = level;
        this.maxsize_kb = maxSize;
        this.file_count = count;
        this.log_path = strPath;

        // Before confInit only the fields change. After it, the new log settings are also sent to
        // the service at once.
        if (null != jsonIf)
        {
            // Sends the raw int level here, while confInit sends the enum from getLogLevel.
            ConfctrlSetLogParams objRequest = new ConfctrlSetLogParams(strPath,
                                                                       maxSize,
                                                                       level,
                                                                       count);
            String json = jsonIf.getIfGson().toJson(objRequest);
            String reply = jsonIf.getIfService().CallCMD(json);
            TUPCommonResponse response = jsonIf.getIfGson().fromJson(reply,
                                                                     TUPCommonResponse.class);
        }
    }

    /**
     * 设置会议使用的MediaX版本号
     *
     * @param strMediaXVersion
     *            版本号
     * @return 结果
     */
    public int setMediaXVersion(String strMediaXVersion)
    {
        // The version string is passed through unchanged in the request.
        ConfctrlSetMediaXVersion obj = new ConfctrlSetMediaXVersion(strMediaXVersion);
        String async_request = jsonIf.getIfGson().toJson(obj);

        String reply = jsonIf.getIfService().CallCMD(async_request);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(reply, TUPCommonResponse.class);
        return response.getResult();
    }

    /**
     * 设置自由会议临时用户标识
     *
     * @param nTempUserFlag
     *            用户标识
     * @return 设置结果
     */
    public int setTempUserFlag(int nTempUserFlag)
    {

        // The flag value is sent as given; the method does not check its range.
        ConfctrlSetTempuserFlag obj = new ConfctrlSetTempuserFlag(nTempUserFlag);

        String async_request = jsonIf.getIfGson().toJson(obj);

        String reply = jsonIf.getIfService().CallCMD(async_request);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(reply, TUPCommonResponse.class);
        return response.getResult();
    }

    /**
     * 获取单例对象
     *
     * @return TupConfManager
     */
    static synchronized TupConfManager getIns()
    {
        // Returns null until the public getIns(notify, ctx) has created the instance.
        return Ins;
    }

    /**
     * 预约会议
     *
     * @param obj
     *            TupConfBookVcHostedConfInfo
     * @return 结果
     */
    public int bookReservedConf(TupConfBookVcHostedConfInfo obj)
    {

        // Hosted booking info goes into the same ConfctrlBookConf request type as the on-premise
        // overload.
        ConfctrlBookConf objRequest = new ConfctrlBookConf(obj);
        String async_request = jsonIf.getIfGson().toJson(objRequest);
        String reply = jsonIf.getIfService().CallCMD(async_request);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(reply, TUPCommonResponse.class);
        return response.getResult();
    }

    /**
     * 预约会议
     *
     * @param obj
     *            TupConfBookECConfInfo
     * @return 结果
     */
    public int bookReservedConf(TupConfBookECConfInfo obj)
    {

        // EC booking info also builds a ConfctrlBookConf; each overload differs only in the
        // constructor it selects.
        ConfctrlBookConf objRequest = new ConfctrlBookConf(obj);
        String async_request = jsonIf.getIfGson().toJson(objRequest);
        String reply = jsonIf.getIfService().CallCMD(async_request);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(reply, TUPCommonResponse.class);
        return response.getResult();
    }

}
