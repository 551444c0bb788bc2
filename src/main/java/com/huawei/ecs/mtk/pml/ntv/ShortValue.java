/*
 * Writes a Short as decimal text in a ValueString and parses it back.
 */
package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.pml.CodecException;

/**
 * Converts between Short and unit text.
 */
public class ShortValue
{
    public static ValueBase encode(Short v)
    {
        return new ValueString(v == null ? null : v.toString());
    }

    public static Short decode(String s) throws CodecException
    {
        try
        {
            // The range is -32768 to 32767, so "40000" becomes CodecException, as does text that
            // is not a number.
            return Short.valueOf(s.trim());
        }
        catch (RuntimeException e)
        {
            throw new CodecException("bad Short value: " + s);
        }
    }
}
