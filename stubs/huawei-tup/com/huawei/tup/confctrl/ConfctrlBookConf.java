// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

import com.huawei.tup.confctrl.sdk.TupConfBookECConfInfo;
import com.huawei.tup.confctrl.sdk.TupConfBookVcHostedConfInfo;
import com.huawei.tup.confctrl.sdk.TupConfBookVcOnPremiseConfInfo;

public class ConfctrlBookConf
{
    private TupConfBookVcOnPremiseConfInfo arg0_0;
    private TupConfBookVcHostedConfInfo arg1_0;
    private TupConfBookECConfInfo arg2_0;
    public ConfctrlBookConf(TupConfBookVcOnPremiseConfInfo arg0) { this.arg0_0 = arg0; }
    public ConfctrlBookConf(TupConfBookVcHostedConfInfo arg0) { this.arg1_0 = arg0; }
    public ConfctrlBookConf(TupConfBookECConfInfo arg0) { this.arg2_0 = arg0; }
}
