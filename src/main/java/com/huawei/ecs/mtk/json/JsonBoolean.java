package com.huawei.ecs.mtk.json;

import com.huawei.ecs.mtk.util.Dumper;

/**
 * Json Boolean. Indicate true or false.
 *
 */
public class JsonBoolean extends JsonValue
{

    /**
     * Localized value. <br>
     */
    private Boolean value;


    /**
     * Constructor with value.
     *
     * @param v : IN, value.
     */
    public JsonBoolean(Boolean v)
    {
        value = v;
    }

    /**
     * Dump object to dumpper.
     *
     * @param d : IN, Dumpper object.
     */
    @Override
    public void dump(Dumper d)
    {
        d.write(value);
    }

    /**
     * Got Boolean from string.
     *
     * @param s : IN, Boolean string.
     */
    public void fromString(String s)
    {
        // A null input and the null tag both leave the value null, which toString writes back as
        // null.
        if ((s == null) || s.equals(Json.NULL_TAG))
        {
            value = null;
        }
        else
        {
            // The match is exact and case sensitive: "TRUE", "yes" or "1" all become false.
            value = s.equals(Json.TRUE_TAG);
        }
    }

    /**
     * Get value.
     *
     * @return Value.
     */
    public Boolean getValue()
    {
        return value;
    }

    /**
     * Set value.
     *
     * @param v : IN, Value.
     */
    public void setValue(Boolean v)
    {
        value = v;
    }

    /**
     * Convert value to string.
     *
     * @return Value string.
     */
    @Override
    public String toString()
    {
        if (value == null)
        {
            return Json.NULL_TAG;
        }

        return value ? Json.TRUE_TAG : Json.FALSE_TAG;
    }

}

// end of file.
