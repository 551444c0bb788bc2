/*
 * Wraps binary data as Base64 text in a ValueString and decodes it back into Bytes.
 */
package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.base.Bytes;
import com.huawei.ecs.mtk.util.Base64;

/**
 * Converts between binary data and unit text (Base64).
 */
public class BytesValue
{
    public static ValueBase encode(Bytes v)
    {
        // A null Bytes encodes like a null array, as a ValueString holding null.
        return encode(v == null ? null : v.getBytes());
    }

    public static ValueBase encode(byte[] v)
    {
        return new ValueString(v == null ? null : Base64.encode(v));
    }

    public static Bytes decode(String s)
    {
        byte[] b = Base64.decode(s);
        // A null result from the decoder is returned as null rather than as an empty Bytes.
        return b == null ? null : new Bytes(b);
    }
}
