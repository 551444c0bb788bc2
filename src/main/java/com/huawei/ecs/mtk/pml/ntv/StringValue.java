/*
 * Stores strings in a Unit and reads them back. encode keeps plain text as is, but if any
 * character is neither a PML normal nor a blank character, it stores Base64 of the UTF-8 bytes and
 * sets the unit type to "utf8". decode undoes this only for that type.
 */
package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.pml.CodecException;
import com.huawei.ecs.mtk.pml.PML;
import com.huawei.ecs.mtk.util.Base64;

import java.io.UnsupportedEncodingException;

public class StringValue {
    public static String decode(Unit u, String def) throws CodecException {
        String text = u.valueString();
        // A missing value or a list value gives no string, so the default is returned.
        if (text == null) {
            return def;
        }

        String t = u.type();
        // Any other type, or no type, returns the stored text unchanged.
        if (t != null && t.equals("utf8")) {
            byte[] bs = Base64.decode(text);
            try {
                return new String(bs, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                throw new CodecException(ex.toString());
            }
        }

        return text;
    }

    public static Unit encode(String s, Unit u) {
        if (null != s) {
            boolean escape = false;

            for (int i = 0; i < s.length(); i++) {
                char ch = s.charAt(i);
                if (!PML.isNormalChar(ch) && !PML.isBlankChar(ch)) {
                    escape = true;
                    break;
                }
            }

            if (escape) {
                try {
                    u.value(Base64.encode(s.getBytes("UTF-8")));
                    u.type("utf8");
                    return u;
                } catch (UnsupportedEncodingException ex) {
                    // If UTF-8 is unsupported, the error is logged and the raw string is stored
                    // below, with the type left unchanged.
                    Logger.beginError().p(ex).end();
                }
            }
        }

        // A null string still replaces the value, with a ValueString holding null that counts as
        // empty.
        u.value(s);
        return u;
    }

}
