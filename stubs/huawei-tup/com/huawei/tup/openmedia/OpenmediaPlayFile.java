// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.openmedia;

public class OpenmediaPlayFile
{
    private OpenmediaPlayFileInfo param;
    public OpenmediaPlayFile(OpenmediaPlayFileInfo arg0) { this.param = arg0; }

    public static class Response
    {
        public int result;
    }
}
