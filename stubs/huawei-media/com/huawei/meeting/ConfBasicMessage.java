// Stand-in for the native data-conference engine SDK (libconf): only the members the app code uses.
package com.huawei.meeting;

public class ConfBasicMessage extends BaseInfo
{
    private String nameSpace;
    private byte[] value;

    public String getNameSpace() { return nameSpace; }
    public byte[] getValue() { return value; }
}
