package com.huawei.ecs.mtk.xml;

/**
 * A type that writes itself into and reads itself from XML streams.
 */
public interface XmlCodecInterface
{
    void encode(XmlOutputStream out);

    void decode(XmlInputStream in);
}
