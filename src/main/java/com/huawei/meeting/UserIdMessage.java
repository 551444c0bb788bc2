/*
 * Parses an XML message and stores its "userid" value as a long; a failed parse keeps the previous
 * value.
 */
package com.huawei.meeting;

public class UserIdMessage extends BaseInfo
{
    private long userId = 0;
    @Override
    public void parseData(String xmlStr, byte[] binData)
    {
        XmlMsgParser xmlParser = new XmlMsgParser();
        if (xmlParser.parse(xmlStr))
        {
            userId = xmlParser.getLong("userid");
        }
    }
}
