/*
 * Writes a Double as its text in a ValueString and parses unit text back.
 */
package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.pml.CodecException;

/**
 * Converts between Double and unit text.
 */
public class DoubleValue
{
    public static ValueBase encode(Double v)
    {
        return new ValueString(v == null ? null : v.toString());
    }

    public static Double decode(String s) throws CodecException
    {
        try
        {
            // Text is trimmed, so " 1e3 " gives 1000.0. "NaN" and "Infinity" parse too, and any
            // other text becomes CodecException.
            return Double.valueOf(s.trim());
        }
        catch (RuntimeException e)
        {
            throw new CodecException("bad Double value: " + s);
        }
    }
}
