// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.openmedia;

public class OpenmediaStartRecord
{
    private OpenmediaRecordInfo param;
    public OpenmediaStartRecord(OpenmediaRecordInfo arg0) { this.param = arg0; }
}
