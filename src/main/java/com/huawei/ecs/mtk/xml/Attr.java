/*
 * Models an XML attribute as a name and a value and writes it in three text forms: XML (
 * name="value"), JSON ("name":escaped value) and a name("value") form. Each writer outputs nothing
 * when the name is null, and outputs an attribute with a null value only when bit 4 or 8 of lvl is
 * set or dumping() is nonzero. toString passes lvl 4, so a null value still shows as empty quotes.
 * Reading and writing through XmlCodecInterface do nothing.
 */
package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.json.JsonString;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

/**
 * XML 属性节点.
 */
public class Attr extends NodeBase implements Dumpable
{
    /**
     * A null name suppresses output in every encoder.
     */
    private String name_;

    private String value_;

    /**
     * 属性。
     */
    public Attr()
    { this(null, null); }

    /**
     * 属性.
     */
    public Attr(String name)
    { this(name, null); }

    /**
     * 属性.
     */
    public Attr(String name, String value)
    {
        name_ = name;
        value_ = value;
    }

    /** 清除属性值. */
    @Override
    public void clearValue()
    { value_ = null; }

    @Override
    public void dump(Dumper dumper)
    {
        // Records both fields, nulls included, inside an entry named after the class.
        dumper.enter(Attr.class.getName());
        dumper.write("name", name_);
        dumper.write("value", value_);
        dumper.leave();
    }

    /**
     * 转换为 XML 文本形式.
     */
    public String encode(int lvl, String pfx)
    {
        // A fresh buffer per call; the shared work sits in encode_i so callers can also append
        // into their own buffer.
        StringBuilder buffer = new StringBuilder();
        this.encode_i(buffer, lvl, pfx);
        return buffer.toString();
    }

    public void encodeJson_i(StringBuilder buffer, int lvl, String pfx)
    {
        // 值为空时, 仅在标志位 4 或 8 置位或正在转储时输出
        if (name_ != null
            && (value_ != null
                || (lvl & 4) != 0
                || (lvl & 8) != 0
                || this.dumping() != 0) )
        {
            buffer.append(pfx);
            buffer.append('\"');
            buffer.append(name_);
            buffer.append('\"');
            buffer.append(':');
            // Only this form escapes the value; the XML and paren forms append it raw.
            buffer.append(JsonString.escape(value_));
        }
    }

    public void encodePml_i(StringBuilder buffer, int lvl, String pfx)
    {
        if (name_ != null
            && (value_ != null
                || (lvl & 4) != 0
                || (lvl & 8) != 0
                || this.dumping() != 0) )
        {
            buffer.append(pfx);
            buffer.append(name_);
            buffer.append('(');
            buffer.append('\"');
            if (value_ != null)
            {
                buffer.append(value_);
            }
            buffer.append('\"');
            buffer.append(')');
        }
    }

    /**
     * 转换为 XML 属性文本形式.
     */
    public void encode_i(StringBuilder buffer, int lvl, String pfx)
    {
        if (name_ != null
            && (value_ != null
                || (lvl & 4) != 0
                || (lvl & 8) != 0
                || this.dumping() != 0) )
        {
            buffer.append(pfx);
            buffer.append(' ');
            buffer.append(name_);
            buffer.append('=');
            buffer.append('\"');
            // A null value prints as empty quotes.
            if (value_ != null)
            {
                buffer.append(value_);
            }
            buffer.append('\"');
        }
    }

    /**
     * 获得名称。
     */
    public String getName()
    { return name_; }

    /** 获得值。 */
    @Override
    public String getValue()
    { return value_; }

    /**
     * Returns the given loader unchanged; nothing is read into this attribute.
     */
    @Override
    public XmlCodecInterface read(
        XmlCodecInterface loader, Class<? extends XmlCodecInterface> caller)
    { return loader; }

    /**
     * 设置名称。
     */
    public void setName(String value)
    { name_ = value; }

    /**
     * 设置值。
     */
    @Override
    public void setValue(String value)
    { value_ = value; }

    /**
     * 转换为 XML
     */
    @Override
    public String toString()
    { return encode(4, ""); }

    /**
     * Writing an attribute through a storer does nothing here.
     */
    @Override
    public void write(XmlCodecInterface storer)
    {}
}
