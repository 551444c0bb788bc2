/*
 * Sets up CTD and tracks its live calls. The expected order is: getIns(notify, context) to create
 * the singleton, setLogParam and setInitParam to stage values, then ctdInit. ctdInit attaches the
 * callback adapter, creates the shared JSON interface, and sends the log-start and init commands
 * in turn. setCtdProxy, setCtdServerParam and ctdUninit reuse jsonIf, so ctdInit must have run
 * first. TupCtd objects add and remove themselves in ctdMap by call id.
 */
package com.huawei.tup.ctd.sdk;

import android.content.Context;
import android.util.Log;

import com.huawei.tup.TUPCommonResponse;
import com.huawei.tup.TUPInterfaceService;
import com.huawei.tup.ctd.CtdInit;
import com.huawei.tup.ctd.CtdLogLevel;
import com.huawei.tup.ctd.CtdLogSetParams;
import com.huawei.tup.ctd.CtdLogStart;
import com.huawei.tup.ctd.CtdProxyParam;
import com.huawei.tup.ctd.CtdServerPara;
import com.huawei.tup.ctd.CtdSetProxy;
import com.huawei.tup.ctd.CtdSetServerParam;
import com.huawei.tup.ctd.CtdUninit;

import java.util.HashMap;
import java.util.Map;

public class TupCtdManager {

    private static TupCtdManager Ins;
    private CtdAdaptJsonInterface jsonIf;
    /**
     * Keyed by call id. TupCtd.startCtdCall adds entries; endCtdCall removes them, and a
     * successful ctdUninit clears them all.
     */
    private Map<Integer, TupCtd> ctdMap = new HashMap<Integer, TupCtd>();
    private TupCtdNotify notify;
    private Context context;


    /**
     * Sent in CtdInit; stays 0 if setInitParam is not called before ctdInit.
     */
    private int enableStatusReport;

    /**
     * Staged by setLogParam. ctdInit calls log_level.getIndex(), so setLogParam must run first or
     * ctdInit throws NullPointerException.
     */
    private CtdLogLevel log_level;
    private int maxsize_kb;
    private int file_count;
    private String log_path;

    public TupCtdManager(TupCtdNotify notifyt, Context context){
        this.context = context;
        this.notify = notifyt;
    }
    /**
     * The first call creates the manager; later calls return it and ignore both arguments.
     */
    public static synchronized TupCtdManager getIns(TupCtdNotify notify, Context context){
        if(null == Ins){
            Ins = new TupCtdManager(notify,context);
        }
        return Ins;
    }

    public int ctdInit(TUPInterfaceService ifService){

        CtdCallbackAdapt.getCtdNotifyIns().setCtdNotify(notify);
        ifService.setCtdCallback(CtdCallbackAdapt.getCtdNotifyIns());
        // If the JSON interface was already created, this returns the existing one and ifService
        // is not used for commands.
        jsonIf = CtdAdaptJsonInterface.getIns(ifService);

        com.huawei.tup.ctd.CtdLogStart logStart = new CtdLogStart(log_path, file_count, log_level.getIndex(), maxsize_kb);
        String ctdLogStartStr = jsonIf.getIfGson().toJson(logStart);
        String res = jsonIf.getIfService().CallCMD(ctdLogStartStr);
        TUPCommonResponse logRes = jsonIf.getIfGson().fromJson(res, TUPCommonResponse.class);
        // A failed log start returns its code without sending the init command.
        if(logRes.getResult() != 0){
            Log.e("huawei sdk","Ctd start log is failed. result = " + logRes.getResult());
            return logRes.getResult();
        }

        com.huawei.tup.ctd.CtdInit ctdInit = new CtdInit(enableStatusReport);
        String ctdInitStr = jsonIf.getIfGson().toJson(ctdInit);
        String iniSsResRes = jsonIf.getIfService().CallCMD(ctdInitStr);
        TUPCommonResponse iniSsRes = jsonIf.getIfGson().fromJson(iniSsResRes, TUPCommonResponse.class);
        // Both paths return the same code; the branch only adds the error log.
        if(iniSsRes.getResult() != 0){
            Log.e("huawei sdk","Ctd init Ctd failed. result = " + iniSsRes.getResult());
            return iniSsRes.getResult();
        }

        return iniSsRes.getResult();
    }

    public int ctdUninit(){
        CtdUninit uninit = new CtdUninit();
        String uninitStr = jsonIf.getIfGson().toJson(uninit);
        String uninitRes = jsonIf.getIfService().CallCMD(uninitStr);
        TUPCommonResponse uin = jsonIf.getIfGson().fromJson(uninitRes, TUPCommonResponse.class);
        // On failure ctdMap is kept, so registered calls remain reachable.
        if(uin.getResult() != 0){
            Log.e("huawei sdk","uninit Ctd failed. result = " + uin.getResult());
            return uin.getResult();
        }
        ctdMap.clear();
        return uin.getResult();
    }
    /**
     * Returns null when no call with that id is registered.
     */
    public TupCtd getCtdByCallId(int callId){
        return ctdMap.get(callId);
    }

    /**
     * A second call with the same id replaces the earlier entry.
     */
    void putCtdToMap(TupCtd ctd){
        ctdMap.put(ctd.getCallId(), ctd);
    }

    /**
     * Looks up the call id held now, so that id must not change between put and remove.
     */
    void removeCtdFromMap(TupCtd ctd){
        ctdMap.remove(ctd.getCallId());
    }

    public int setCtdProxy(CtdProxyParam proxyPara){
        com.huawei.tup.ctd.CtdSetProxy ctdSetProxy = new CtdSetProxy(proxyPara);
        String ctdSetProxyStr = jsonIf.getIfGson().toJson(ctdSetProxy);
        String proxyResValue = jsonIf.getIfService().CallCMD(ctdSetProxyStr);
        TUPCommonResponse proxyRes = jsonIf.getIfGson().fromJson(proxyResValue, TUPCommonResponse.class);
        // Failure is logged and its code returned; no other state changes.
        if(proxyRes.getResult() != 0){
            Log.e("huawei sdk","setCtdProxy failed. result = " + proxyRes.getResult());
        }
        return proxyRes.getResult();
    }

    public int setCtdServerParam(CtdServerPara sp){
        com.huawei.tup.ctd.CtdSetServerParam ctdServerPara = new CtdSetServerParam(sp);
        String ctdServerParaStr = jsonIf.getIfGson().toJson(ctdServerPara);
        String serParaValue = jsonIf.getIfService().CallCMD(ctdServerParaStr);
        TUPCommonResponse serverRes = jsonIf.getIfGson().fromJson(serParaValue, TUPCommonResponse.class);
        if(serverRes.getResult() != 0){
            Log.e("huawei sdk","setCtdServerParam failed. result = " + serverRes.getResult());
        }
        return serverRes.getResult();
    }

    public void setInitParam(int enableStatusReport){
        this.enableStatusReport = enableStatusReport;
    }

    /**
     * Before ctdInit this only stores the values for the later log start. Afterwards it also sends
     * them at once as CtdLogSetParams. Because the method returns nothing, a nonzero result is
     * only logged.
     */
    public void setLogParam(CtdLogLevel log_level, int maxsize_kb, int file_count, String log_path){
        this.log_level = log_level;
        this.maxsize_kb = maxsize_kb;
        this.file_count = file_count;
        this.log_path = log_path;
        if(jsonIf != null){
            CtdLogSetParams logPara = new CtdLogSetParams(this.log_path, this.file_count, this.log_level.getIndex(), this.maxsize_kb);
            String ctdLogSetStr = jsonIf.getIfGson().toJson(logPara);
            String logResValue = jsonIf.getIfService().CallCMD(ctdLogSetStr);
            TUPCommonResponse res = jsonIf.getIfGson().fromJson(logResValue, TUPCommonResponse.class);
            if(res.getResult() != 0){
                Log.e("huawei sdk","Ctd set log params is failed. result = " + res.getResult());
            }
        }
    }

    /**
     * Package-private lookup used by TupCtd; returns null until the public getIns has run.
     */
    static synchronized TupCtdManager getIns(){
        return Ins;
    }

}
