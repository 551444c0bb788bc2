// Stand-in for the native data-conference engine SDK (libconf): only the members the app code uses.
package com.huawei.meeting;

public class ConfEvent
{
    private final int msgType;
    private final int value1;
    private final long value2;

    public ConfEvent(int msgType, int value1, long value2)
    {
        this.msgType = msgType;
        this.value1 = value1;
        this.value2 = value2;
    }

    public int getMsgType()
    {
        return msgType;
    }

    public int getValue1()
    {
        return value1;
    }

    public long getValue2()
    {
        return value2;
    }

    @Override
    public String toString()
    {
        return "ConfEvent[" + msgType + ", " + value1 + ", " + value2 + "]";
    }
}
