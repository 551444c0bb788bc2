/*
 * Writes an Integer as decimal text in a ValueString and parses it back.
 */
package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.pml.CodecException;

/**
 * Converts between Integer and unit text.
 */
public class IntegerValue
{
    public static ValueBase encode(Integer v)
    {
        return new ValueString(v == null ? null : v.toString());
    }

    public static Integer decode(String s) throws CodecException
    {
        try
        {
            // Text is trimmed first. Values past the int range, such as "2147483648", or
            // non-digits become CodecException.
            return Integer.valueOf(s.trim());
        }
        catch (RuntimeException e)
        {
            throw new CodecException("bad Integer value: " + s);
        }
    }
}
