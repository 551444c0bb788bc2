/*
 * Writes a Float as its text in a ValueString and parses unit text back.
 */
package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.pml.CodecException;

/**
 * Converts between Float and unit text.
 */
public class FloatValue
{
    public static ValueBase encode(Float v)
    {
        return new ValueString(v == null ? null : v.toString());
    }

    public static Float decode(String s) throws CodecException
    {
        try
        {
            // Text is trimmed, and Float.valueOf also accepts a suffix, so "2.5f" gives 2.5. Text
            // that is not a number becomes CodecException.
            return Float.valueOf(s.trim());
        }
        catch (RuntimeException e)
        {
            throw new CodecException("bad Float value: " + s);
        }
    }
}
