/*
 * Stores a Character as one-character text in a ValueString and reads it back.
 */
package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.pml.CodecException;

/**
 * Converts between Character and unit text (the character itself).
 */
public class CharacterValue
{
    public static ValueBase encode(Character v)
    {
        return new ValueString(v == null ? null : v.toString());
    }

    public static Character decode(String s) throws CodecException
    {
        // Empty text throws. Otherwise only the first character counts, without trimming, so "ab"
        // gives 'a' and " x" gives a space.
        if (s.length() == 0)
        {
            throw new CodecException("empty Character value");
        }
        return Character.valueOf(s.charAt(0));
    }
}
