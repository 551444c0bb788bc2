// Stand-in for the native data-conference engine SDK (libconf): only the members the app code uses.
package com.huawei.meeting;

public class BaseInfo
{
    /** The engine hands each message its XML text and binary payload. */
    public void setContent(String content, byte[] data)
    {
        parse(content, data);
    }

    public void parse(String content, byte[] data)
    {
        parseData(content, data);
    }

    public void parseData(String content, byte[] data)
    {
    }
}
