// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.openmedia;

public class OpenmediaStopRecord
{
    private OpenmediaRecordInfo param;
    public OpenmediaStopRecord(OpenmediaRecordInfo arg0) { this.param = arg0; }
}
