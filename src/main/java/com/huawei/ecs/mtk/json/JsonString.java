package com.huawei.ecs.mtk.json;

import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.util.Util;

/**
 * JSON string<br>
 * It represents a JSON string value_
 * 
 */
public class JsonString extends JsonValue {
    private String value;

    /**
     * Constructor
     */
    public JsonString(String value) {
        this.value = value;
    }

    /**
     * Constructor with Char
     * 
     * @param ch The character value_
     */
    public JsonString(Character ch) {
        // A null Character keeps value null, which toString() writes as null.
        this.value = (ch == null) ? null : String.valueOf(ch);
    }

    /**
     * Escape the special characters
     * 
     * @param value The value to be escape
     * @return The escaped value_
     */
    public static String escape(String value) {
        // A null value is written as the unquoted literal null, which unescape() maps back to
        // null.
        if (value == null) {
            return "null";
        }

        // The 2 extra characters are for the surrounding quotes.
        StringBuilder sb = new StringBuilder(value.length() + 2);
        sb.append('\"');

        for (int i = 0; i < value.length(); ++i) {
            char ch = value.charAt(i);

            // '/' is escaped too. Characters not listed here are copied unchanged.
            if (ch == '/' || ch == '\\' || ch == '"') {
                sb.append('\\');
                sb.append(ch);
            } else if (ch == '\b') {
                sb.append('\\');
                sb.append('b');
            } else if (ch == '\f') {
                sb.append('\\');
                sb.append('f');
            } else if (ch == '\n') {
                sb.append('\\');
                sb.append('n');
            } else if (ch == '\r') {
                sb.append('\\');
                sb.append('r');
            } else if (ch == '\t') {
                sb.append('\\');
                sb.append('t');
            } else {
                sb.append(ch);
            }
        }

        return sb.append('\"').toString();
    }

    /**
     * Creates a JSON string from an escaped value
     * 
     * @param value The escaped value
     * @return Return the JSON string value_
     */
    public static JsonString from(String value) {
        value = unescape(value);
        return new JsonString(value);
    }

    /**
     * Unescape the value_
     * 
     * @param value The value_ to be unescaped
     * @return The unescaped value_
     * @see String#charAt
     * @see String#length
     */
    public static String unescape(String value) {
        // The bare text null stands for JSON null, while the quoted form gives the string "null".
        // Input shorter than 2 characters cannot hold a quote pair and is returned unchanged.
        if (value == null || value.equals("null")) {
            return null;
        } else if (value.length() < 2) {
            return value;
        }

        StringBuilder sb = new StringBuilder(value.length());

        int start = 0;
        int stop = value.length();
        // Quotes are stripped only when both ends are quotes; otherwise the whole text is
        // unescaped.
        if (value.charAt(0) == '\"' && value.charAt(stop - 1) == '\"') {
            start = 1;
            stop--;
        }

        for (int i = start; i < stop; ++i) {
            char ch = value.charAt(i);
            if (ch == '\\') {
                // The backslash uses up the next character; an escape letter not listed here drops
                // both characters.
                char nx = value.charAt(++i);
                if (nx == '\"' || nx == '/' || nx == '\\') {
                    sb.append(nx);
                } else if (nx == 'b') {
                    sb.append('\b');
                } else if (nx == 'f') {
                    sb.append('\f');
                } else if (nx == 'n') {
                    sb.append('\n');
                } else if (nx == 'r') {
                    sb.append('\r');
                } else if (nx == 't') {
                    sb.append('\t');
                } else if (nx == 'u') {
                    // i is moved onto the four hex digits after 'u', and i += 3 plus the loop's
                    // ++i lands just past them. For a backslash at index k, the digits are k+2 to
                    // k+5 and the next read is k+6.
                    i++;
                    int nn = Util.hexstr2int(value, i, i + 4);
                    // Only the low 16 bits are kept, so each escape of a surrogate pair is
                    // appended as its own char.
                    char cc = (char) nn;
                    sb.append(cc);
                    i += 3;
                }
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dump(Dumper dumper) {
        dumper.write(value);
    }

    /**
     * Unescape the given text and set it as the value_
     * 
     * @param value The escaped string
     * @see JsonString#unescape
     */
    public void fromString(String value) {
        // This expects the escaped, possibly quoted form produced by escape().
        this.value = unescape(value);
    }

    /**
     * Get the string value_
     * 
     * @return The unescaped value_
     */
    public String getValue() {
        return value;
    }

    /**
     * Set string value_
     * 
     * @param value The value_
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * String description of this value_
     * 
     * @return The escaped value_
     */
    @Override
    public String toString() {
        return escape(value);
    }

}
