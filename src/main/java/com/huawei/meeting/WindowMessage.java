/*
 * Parses an XML message into three longs read from the "msgtype", "wparam" and "lparam" keys; on a
 * failed parse all three keep their previous values.
 */
package com.huawei.meeting;

public class WindowMessage extends BaseInfo
{
    private long msgType = 0;
    private long wParam = 0;
    private long lParam = 0;
    @Override
    public void parseData(String xmlStr, byte[] binData)
    {
        XmlMsgParser xmlParser = new XmlMsgParser();
        if (xmlParser.parse(xmlStr))
        {
            msgType = xmlParser.getLong("msgtype");
            wParam = xmlParser.getLong("wparam");
            lParam = xmlParser.getLong("lparam");
        }
    }
}
