package com.huawei.ecs.mtk.json;

import com.huawei.ecs.mtk.util.Dumper;

/**
 * Json Number.
 *
 */
public class JsonNumber extends JsonValue
{

    /**
     * Represents Number in JSON Format.
     */
    private String value;


    /**
     * Constructor with value.
     *
     * @param v : IN, value.
     */
    public JsonNumber(String v)
    {
        // The text is kept verbatim and not validated; toString writes it back exactly as given.
        value = v;
    }

    /**
     * Byte constructor.
     *
     * @param v : IN, value.
     */
    public JsonNumber(Byte v)
    {
        // A null box leaves value null, which toString writes as null. The other boxed
        // constructors do the same.
        value = (v == null) ? null : String.valueOf(v.byteValue());
    }

    /**
     * Short constructor.
     *
     * @param v : IN, value.
     */
    public JsonNumber(Short v)
    {
        value = (v == null) ? null : String.valueOf(v.shortValue());
    }

    /**
     * Integer constructor.
     *
     * @param v : IN, interger.
     */
    public JsonNumber(Integer v)
    {
        value = (v == null) ? null : String.valueOf(v.intValue());
    }

    /**
     * Long constructor.
     *
     * @param v : IN.
     */
    public JsonNumber(Long v)
    {
        value = (v == null) ? null : String.valueOf(v.longValue());
    }

    /**
     * Dump JSON object to dumper.
     *
     * @param d : IN, Dumper.
     */
    @Override
    public void dump(Dumper d)
    {
        d.write(value);
    }

    /**
     * From string.
     *
     * @param s : IN, JSON string.
     */
    public void fromString(String s)
    {
        if ((s == null) || s.equals(Json.NULL_TAG))
        {
            value = null;
        }
        else
        {
            // Other text is stored unchecked, so "12" stays "12" and "abc" would also be kept.
            // Only the null tag maps to null.
            value = s;
        }
    }

    /**
     * Get json value.
     *
     * @return value.
     */
    public String getValue()
    {
        return value;
    }

    /**
     * Set json Value.
     *
     * @param v : IN, value.
     */
    public void setValue(String v)
    {
        value = v;
    }

    /**
     * Convert to string.
     *
     * @return JSON string.
     */
    @Override
    public String toString()
    {
        // Because the value is already text, no number conversion happens on output.
        return (value == null) ? Json.NULL_TAG : value;
    }

}

// end of file.
