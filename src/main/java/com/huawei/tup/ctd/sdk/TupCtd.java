/*
 * Represents one call. startCtdCall turns a CtdStartCall into JSON and sends it with CallCMD
 * through the shared service; on result 0 it stores the returned call id and registers this object
 * with TupCtdManager. endCtdCall sends a CtdEndCall for that id and unregisters the object only on
 * success. The shared JSON interface must already exist when the object is built, because the
 * constructor fetches it with the no-argument getIns.
 */
package com.huawei.tup.ctd.sdk;

import android.util.Log;

import com.huawei.tup.TUPCommonResponse;
import com.huawei.tup.ctd.CtdCallParam;
import com.huawei.tup.ctd.CtdEndCall;
import com.huawei.tup.ctd.CtdStartCall;

public class TupCtd {

    private CtdAdaptJsonInterface jsonIf;
    /**
     * Stays 0 until a successful startCtdCall; endCtdCall sends whatever value it holds.
     */
    private int callId;


    public TupCtd(){
        this.jsonIf = CtdAdaptJsonInterface.getIns();
    }

    public int endCtdCall(){
        Log.i("huawei sdk","endCtdCall");
        com.huawei.tup.ctd.CtdEndCall endCtdCall = new CtdEndCall(callId);
        String ctdEndCallStr = jsonIf.getIfGson().toJson(endCtdCall);

        String ctdEndResValue = jsonIf.getIfService().CallCMD(ctdEndCallStr);
        TUPCommonResponse ctdEndResp = jsonIf.getIfGson().fromJson(ctdEndResValue, TUPCommonResponse.class);
        if(ctdEndResp.getResult() != 0){
            Log.e("huawei sdk","End Ctd call failed. result = " + ctdEndResp.getResult());
            return ctdEndResp.getResult();
        }
        // Only reached on result 0, so after a failed end the call can still be found through
        // getCtdByCallId.
        TupCtdManager.getIns().removeCtdFromMap(this);

        return ctdEndResp.getResult();
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public CtdStartCall.Response startCtdCall(CtdCallParam ctdPara){
        Log.i("huawei sdk","startCtdCall");
        com.huawei.tup.ctd.CtdStartCall ctdStartCall = new CtdStartCall(ctdPara);
        String ctdCallStartParmStr = jsonIf.getIfGson().toJson(ctdStartCall);
        String ctdCallstartResValue = jsonIf.getIfService().CallCMD(ctdCallStartParmStr);
        CtdStartCall.Response ctdRes = jsonIf.getIfGson().fromJson(ctdCallstartResValue, CtdStartCall.Response.class);
        if(ctdRes.result == 0){
            setCallId(ctdRes.param.call_id);
            TupCtdManager.getIns().putCtdToMap(this);
        }else {
            Log.e("huawei sdk","start Ctd call failed. result = " + ctdRes.result);
        }
        return ctdRes;
    }
}
