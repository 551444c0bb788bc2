/*
 * Parses an XML message and stores its "cx" and "cy" integers; a failed parse keeps the previous
 * values.
 */
package com.huawei.meeting;

public class SizeMessage extends BaseInfo
{
    private int coordX = 0;
    private int coordY = 0;
    @Override
    public void parseData(String xmlStr, byte[] binData)
    {
        XmlMsgParser xmlParser = new XmlMsgParser();
        if (xmlParser.parse(xmlStr))
        {
            coordX = xmlParser.getInteger("cx");
            coordY = xmlParser.getInteger("cy");
        }
    }
}
