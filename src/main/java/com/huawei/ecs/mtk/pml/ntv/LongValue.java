/*
 * Writes a Long as decimal text in a ValueString and parses it back.
 */
package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.pml.CodecException;

/**
 * Converts between Long and unit text.
 */
public class LongValue
{
    public static ValueBase encode(Long v)
    {
        return new ValueString(v == null ? null : v.toString());
    }

    public static Long decode(String s) throws CodecException
    {
        try
        {
            // " 42 " gives 42. A suffix such as "42L" is rejected, as are values past the long
            // range, and both become CodecException.
            return Long.valueOf(s.trim());
        }
        catch (RuntimeException e)
        {
            throw new CodecException("bad Long value: " + s);
        }
    }
}
