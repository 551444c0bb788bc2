/*
 * Parses an XML message and keeps its "action" value as a long for getAction; a failed parse keeps
 * the previous value.
 */
package com.huawei.meeting;

public class ActionMessage extends BaseInfo
{
    private long action = 0;
    
    public long getAction()
    {
        return action;
    }
    
    @Override
    public void parseData(String data, byte[] byData)
    {
        XmlMsgParser xmlParser = new XmlMsgParser();
        if (xmlParser.parse(data))
        {
            action = xmlParser.getLong("action");
        }
    }
}
