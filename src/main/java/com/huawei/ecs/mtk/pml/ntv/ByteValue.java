/*
 * Writes a Byte as its decimal text in a ValueString and parses that text back.
 */
package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.pml.CodecException;

/**
 * Converts between Byte and unit text.
 */
public class ByteValue
{
    public static ValueBase encode(Byte v)
    {
        return new ValueString(v == null ? null : v.toString());
    }

    public static Byte decode(String s) throws CodecException
    {
        try
        {
            // Blanks are trimmed. Out-of-range text such as "300" or non-numbers throw
            // NumberFormatException, which is reported as CodecException.
            return Byte.valueOf(s.trim());
        }
        catch (RuntimeException e)
        {
            throw new CodecException("bad Byte value: " + s);
        }
    }
}
