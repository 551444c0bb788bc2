/*
 * Turns a Boolean into a ValueString of its text and parses unit text back, ignoring case and
 * surrounding blanks.
 */
package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.pml.CodecException;

/**
 * Converts between Boolean and unit text ("true"/"false"; "1"/"0" are read too).
 */
public class BooleanValue
{
    public static ValueBase encode(Boolean v)
    {
        // A null Boolean encodes as a ValueString holding null.
        return new ValueString(v == null ? null : v.toString());
    }

    public static Boolean decode(String s) throws CodecException
    {
        // " TRUE " and "1" give true; "yes" throws CodecException.
        String t = s.trim();
        if (t.equalsIgnoreCase("true") || t.equals("1"))
        {
            return Boolean.TRUE;
        }
        if (t.equalsIgnoreCase("false") || t.equals("0"))
        {
            return Boolean.FALSE;
        }
        throw new CodecException("bad Boolean value: " + s);
    }
}
