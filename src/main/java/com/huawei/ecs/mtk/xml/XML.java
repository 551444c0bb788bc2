package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.util.Base64;

/**
 * this is helper class to speed xml-formatting.
 */
public class XML {
    /**
     * Constants and static helpers that convert typed values to and from node text and escape XML
     * special characters.
     */
    public static final String INDENT_STR = "    ";

    public static final String NEWLINE_STR = "\r\n";

    public static final char TAG_LEFT = '<';

    public static final char TAG_RIGHT = '>';

    public static final char TAG_SPACE = ' ';

    public static final char TAG_CLOSE = '/';

    public static final char TAG_QUOTE = '"';

    public static final char TAG_QUOTE2 = '\'';

    public static final char TAG_ATTR = '=';

    public static final char TAG_COMMENT1 = '!';

    public static final char TAG_COMMENT2 = '-';

    public static final char TAG_ESCAPE = '&';

    public static final char ESCAPE_END = ';';

    public static final String TAG_COMMENT_BEG = "<!--";

    public static final String TAG_COMMENT_END = "-->";

    public static final String TAG_DIRECTIVE_BEG = "<?";

    public static final String TAG_DIRECTIVE_END = "?>";

    public static final char TAG_DIRECTIVE = '?';

    public static final String TAG_CDATA_BEG = "<![CDATA[";

    public static final String TAG_CDATA_END = "]]>";

    /**
     * encoding a string with cdata format, if the string is not valid in xml,
     * such as '<' '>' ...etc, then the string is included in CDATA section.
     * 
     * @param str null string is encoded as ""
     * @return
     */
    public static String encode_cdata(final String str) {
        // Null is encoded as "", so null and the empty string cannot be told apart after encoding.
        if (str == null) {
            return "";
        }
        else {
            // escaping logic
            boolean escaping = false;
            for (int i = 0; i < str.length(); i++) {
                char ch = str.charAt(i);
                // Only these five characters trigger special handling. CR, LF and every other
                // character pass through untouched.
                if (ch == '<' || ch == '>' || ch == '&' || ch == '\"' || ch == '\'') {
                    escaping = true;
                    break;
                }
            }
            // escaping the string, and return
            if (escaping) {
                // A CDATA section cannot contain "]]>", so such strings are entity-escaped
                // instead, with line breaks kept raw. For example, "a<b" becomes "<![CDATA[a<b]]>"
                // and "]]><" becomes "]]&gt;&lt;".
                return str.contains(TAG_CDATA_END) ? escape(str, false) : TAG_CDATA_BEG + str + TAG_CDATA_END;
            }
            else {
                return str;
            }
        }
    }

    /**
     * decode string which is formatted as cdata string,
     * if the string is not cdata string, try to unescape it.
     * @param str
     * @return
     */
    public static String decode_cdata(final String str) {
        // str must not be null, unlike for encode_cdata. Wrapped text is returned verbatim without
        // unescaping, which mirrors how encode_cdata wraps without escaping.
        if (str.startsWith(TAG_CDATA_BEG) && str.endsWith(TAG_CDATA_END)) {
            return str.substring(TAG_CDATA_BEG.length(), str.length() - TAG_CDATA_END.length());
        }
        else {
            // unescape runs only when an '&' is present.
            return (str.indexOf(TAG_ESCAPE) != -1 ? unescape(str) : str);
        }
    }

    /**
     * escape string, and let each char in input "str" is visual in xml.
     * <pre>
     *  &lt; -> &amp;lt;
     *  &gt; -> &amp;gt;
     *  &amp; -> &amp;amp;
     *  &apos; -> &amp;apos;
     *  &quot; -> &amp;quot;
     *  Line-Feed/Carriage-Return -> &amp;#10;/&amp;#13; if numbric, else kept
     *</pre>
     * @param str - unescaped string.
     * @return escaped string.
     */
    public static String escape(final String str, boolean numbric) {
        // numbric decides whether CR and LF become character references or stay raw. For example,
        // "a\nb" gives "a&#10;b" when numbric is true and is unchanged when it is false.
        StringBuilder buffer = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); ++i) {
            char ch = str.charAt(i);
            switch (ch) {
            case '<':
                buffer.append("&lt;");
                break;
            case '>':
                buffer.append("&gt;");
                break;
            case '&':
                buffer.append("&amp;");
                break;
            case '\'':
                buffer.append("&apos;");
                break;
            case '"':
                buffer.append("&quot;");
                break;
            case '\r':
            case '\n':
                if (!numbric) {
                    buffer.append(ch);
                }
                else {
                    buffer.append("&#").append((int)ch).append(';');
                }
                break;
            default:
                buffer.append(ch);
            }
        }
        return buffer.toString();
    }

    /**
     * escape string, and let each char in input "str" is visual in xml attributes.
     * <pre>
     *  &lt; -> &amp;lt;
     *  &gt; -> &amp;gt;
     *  &amp; -> &amp;amp;
     *  &apos; -> &amp;apos;
     *  &quot; -> &amp;quot;
     *</pre>
     * @param str - unescaped string.
     * @return escaped string.
     */
    public static String escapeAttr(final String str) {
        // The mapping is the same as escape(str, false), so CR and LF are left raw here too.
        StringBuilder buffer = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); ++i) {
            char ch = str.charAt(i);
            switch (ch) {
            case '<':
                buffer.append("&lt;");
                break;
            case '>':
                buffer.append("&gt;");
                break;
            case '&':
                buffer.append("&amp;");
                break;
            case '\'':
                buffer.append("&apos;");
                break;
            case '"':
                buffer.append("&quot;");
                break;
            default:
                buffer.append(ch);
            }
        }
        return buffer.toString();
    }

    /**
     * unescape string.
     * <pre>
     * &amp;lt; -&gt; &lt;
     * &amp;gt; -&gt; &gt;
     * &amp;amp; -&gt; &amp;
     * &amp;apos; -&gt; &apos;
     * &amp;quot; -&gt; &quot;
     *</pre>
     * @param str - unescape string.
     * @return unescaped string.
     */
    public static String unescape(final String str) {
        StringBuilder buffer = new StringBuilder(str.length());
        int begin = 0;
        while (begin < str.length()) {
            // query '&'
            char ch = str.charAt(begin);
            if (ch != TAG_ESCAPE) {
                buffer.append(ch);
                begin++;
                continue;
            }
            // get escaping string, at most 7 chars between '&' and ';'
            int end = begin + 1;
            // At most seven characters after '&' are searched for ';'. "&quot;" is found, but a
            // reference with a longer body is not treated as one.
            while ((end < str.length()) && (end < begin + 8)) {
                ch = str.charAt(end);
                if (ch != ESCAPE_END) {
                    ++end;
                }
                else {
                    break;
                }
            }
            // parse value
            if ((end >= str.length()) || (ch != ESCAPE_END)) {
                buffer.append(str.charAt(begin));
                begin++;
            }
            else {
                // Names are lower-cased first, so "&LT;" also decodes to '<'.
                String es = str.substring(begin + 1, end).toLowerCase();
                if (es.equals("amp")) {
                    buffer.append('&');
                }
                else if (es.equals("quot")) {
                    buffer.append('\"');
                }
                else if (es.equals("apos")) {
                    buffer.append('\'');
                }
                else if (es.equals("lt")) {
                    buffer.append('<');
                }
                else if (es.equals("gt")) {
                    buffer.append('>');
                }
                else if (es.charAt(0) == '#') {
                    es = es.substring(1, es.length());
                    int chValue;
                    if (es.charAt(0) == 'x') {
                        es = es.substring(1, es.length());
                        chValue = Integer.parseInt(es, 16);
                        if (chValue != 0) {
                            buffer.append((char)chValue);
                        }
                    }
                    else {
                        chValue = Integer.parseInt(es);
                        if (chValue != 0) {
                            buffer.append((char)chValue);
                        }
                    }
                }
                else {
                    // Unknown names are copied back in lower case. For example, "&Nbsp;" comes out
                    // as "&nbsp;".
                    buffer.append('&');
                    buffer.append(es);
                    buffer.append(';');
                }
                // Scanning resumes just after the ';'.
                begin = end + 1;
            }
        }
        return buffer.toString();
    }

    /**
     * format xml doc.
     * <p>exception 'XmlCodecException' will be thrown from a format error.
     * @param xml - the xml will be formatted.
     * @param lineLength - passed on to the node encoder.
     * @throws XmlCodecException
     */
    public static String format(String xml, int lineLength) throws XmlCodecException {
        XmlInputStream stream;
        try {
            stream = new XmlInputStream(xml);
        }
        catch (XmlCodecException e) {
            throw new XmlCodecException();
        }
        return stream.encode(15, lineLength);
    }

    // decode
    //--------------------------------------------------------------------------
    public static Boolean read(String value, Boolean ltdef) {
        if (value == null || value.length() == 0) {
            return ltdef;
        }
        else {
            // Booleans are stored as integers, and any nonzero decimal reads as true, so "2" gives
            // true. Text such as "true" throws NumberFormatException.
            return Integer.valueOf(value) != 0;
        }
    }

    public static Character read(String value, Character ltdef) {
        if (value == null || value.length() == 0) {
            return ltdef;
        }
        else {
            // This reverses write(Character). "CTRL<9>" keeps the digits between "CTRL<" and the
            // final '>', giving a tab. Any other text yields only its first character.
            if (value.startsWith("CTRL<")) {
                value = value.substring(5, value.length() - 1);
                return (char)Integer.valueOf(value).intValue();
            }
            return value.charAt(0);
        }
    }

    public static Byte read(String value, Byte ltdef) {
        if (value == null || value.length() == 0) {
            return ltdef;
        }
        else {
            int radix = 10;
            // Only a lowercase "0x" prefix selects hex. For example, "0x7f" gives 127, "0xff"
            // throws because 255 exceeds the byte range, and "0X7f" throws as well.
            if (value.startsWith("0x")) {
                value = value.substring(2);
                radix = 16;
            }
            return Byte.valueOf(value, radix);
        }
    }

    public static Short read(String value, Short ltdef) {
        if (value == null || value.length() == 0) {
            return ltdef;
        }
        else {
            int radix = 10;
            // The decimal-or-"0x" convention is the same as for Byte, with the range checked by
            // Short.valueOf.
            if (value.startsWith("0x")) {
                value = value.substring(2);
                radix = 16;
            }
            return Short.valueOf(value, radix);
        }
    }

    public static Integer read(String value, Integer ltdef) {
        if (value == null || value.length() == 0) {
            return ltdef;
        }
        else {
            int radix = 10;
            if (value.startsWith("0x")) {
                value = value.substring(2);
                radix = 16;
            }
            return Integer.valueOf(value, radix);
        }
    }

    public static Long read(String value, Long ltdef) {
        if (value == null || value.length() == 0) {
            return ltdef;
        }
        else {
            int radix = 10;
            if (value.startsWith("0x")) {
                value = value.substring(2);
                radix = 16;
            }
            return Long.valueOf(value, radix);
        }
    }

    public static Float read(String value, Float ltdef) {
        if (value == null || value.length() == 0) {
            return ltdef;
        }
        else {
            // There is no hex form here. Parsing follows Float.valueOf, and an empty value returns
            // the default.
            return Float.valueOf(value);
        }
    }

    public static Double read(String value, Double ltdef) {
        if (value == null || value.length() == 0) {
            return ltdef;
        }
        else {
            return Double.valueOf(value);
        }
    }

    public static String read(String value, String ltdef) {
        // Unlike the other reads, an empty string is returned as is rather than replaced by the
        // default.
        return (value == null) ? ltdef : value;
    }

    public static byte[] read(String value, byte[] ltdef) {
        if (value == null || value.length() == 0) {
            return ltdef;
        }
        else {
            return Base64.decode(value);
        }
    }

    // encode
    //--------------------------------------------------------------------------
    public static String write(Boolean value) {
        if (value == null) {
            return null;
        }
        else {
            // Written as "1" or "0", which read(String, Boolean) turns back into true or false.
            return (value) ? "1" : "0";
        }
    }

    public static String write(Character value) {
        if (value == null) {
            return null;
        }
        else {
            StringBuilder buf = new StringBuilder(8);
            // NUL and ISO control characters are written as "CTRL<code>" so read can restore them.
            // For example, a tab becomes "CTRL<9>".
            if (value.charValue() == 0 || Character.isISOControl(value.charValue())) {
                buf.append("CTRL<").append((int)value.charValue()).append('>');
            }
            else {
                buf.append(value);
            }
            return buf.toString();
        }
    }

    public static String write(Byte value) {
        if (value == null) {
            return null;
        }
        else {
            // Numbers are always written in decimal. The "0x" form is accepted on read but never
            // produced.
            return value.toString();
        }
    }

    public static String write(Short value) {
        if (value == null) {
            return null;
        }
        else {
            return value.toString();
        }
    }

    public static String write(Integer value) {
        if (value == null) {
            return null;
        }
        else {
            return value.toString();
        }
    }

    public static String write(Long value) {
        if (value == null) {
            return null;
        }
        else {
            return value.toString();
        }
    }

    public static String write(Float value) {
        if (value == null) {
            return null;
        }
        else {
            return value.toString();
        }
    }

    public static String write(Double value) {
        if (value == null) {
            return null;
        }
        else {
            return value.toString();
        }
    }

    public static String write(String value) {
        // Strings are returned unchanged and unescaped.
        return value;
    }

    public static String write(byte[] bin) {
        return Base64.encode(bin);
    }
}
