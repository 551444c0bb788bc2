// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public enum ConfctrlConfEnvType
{
    CONFCTRL_E_CONF_ENV_HOSTED_VC, CONFCTRL_E_CONF_ENV_ON_PREMISE_VC;
}
