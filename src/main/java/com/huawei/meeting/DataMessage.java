/*
 * Holds a session id and a byte payload set only through setters; parseData ignores both of its
 * arguments and changes nothing.
 */
package com.huawei.meeting;

public class DataMessage extends BaseInfo
{
    private long sessionId = 0;
    private byte [] payload = null;
    
    public DataMessage()
    {
        
    }

    public void setSessionId(long sessionId)
    {
        this.sessionId = sessionId;
    }

    public void setPayload(byte[] payload)
    {
        this.payload = payload;
    }

    @Override
    public void parseData(String xmlStr, byte[] binData)
    {
        
    }
}
