/*
 * Holds the text content of an XML element as a single string, reported by dump under the name
 * value; toString returns that raw string, null included, and the codec read and write hooks leave
 * it unchanged.
 */
package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

/**
 * XML 内容节点。
 */
public class Content extends NodeBase implements Dumpable
{
    /**
     * Null until set; isEmpty treats null and "" alike.
     */
    private String value_;

    /**
     * XML 元素的内容。
     */
    public Content()
    { }

    /**
     * XML 元素的内容。
     */
    public Content(String value)
    { value_ = value; }

    /** 清除值. */
    @Override
    public void clearValue()
    { value_ = null; }

    @Override
    public void dump(Dumper dumper)
    {
        dumper.enter(Content.class.getName());
        dumper.write("value", value_);
        dumper.leave();
    }

    /**
     * 获得内容。
     */
    @Override
    public String getValue()
    { return value_; }

    /**
     * 判断是否不存在值。
     */
    public boolean isEmpty()
    { return value_ == null || value_.length() == 0; }

    /**
     * Returns the loader as given without reading anything.
     */
    @Override
    public XmlCodecInterface read(
        XmlCodecInterface loader, Class<? extends XmlCodecInterface> caller)
    { return loader; }

    /**
     * 设置内容。
     */
    @Override
    public void setValue(String value)
    { value_ = value; }

    /**
     * 转换为 XML
     */
    @Override
    public String toString()
    { return value_; }

    @Override
    public void write(XmlCodecInterface storer)
    {}

}
