// Stand-in for the native data-conference engine SDK (libconf): only the members the app code uses.
package com.huawei.meeting;

public class Msg3001Info extends BaseInfo
{
    private byte[] rawData;

    public void setRawData(byte[] rawData) { this.rawData = rawData; }
}
