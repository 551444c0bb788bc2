/*
 * Null-tolerant string helpers: emptiness checks, parsing to byte or int that falls back to a
 * default instead of throwing, splitting on ',' or ';', masking the middle of a value, taking the
 * text between two markers, and reading JSON fields with a 0 or empty fallback. The int path
 * chains: extractIntBetween calls extractBetween, which calls extractBetweenOrDefault, and the
 * result goes to toIntOrDefault.
 */
package com.huawei.cloudlink.commonmodule.util;

import android.text.TextUtils;

import com.huawei.ecs.mtk.log.LogUI;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils {
    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static boolean isEmpty(String value) {
        return null == value || "".equals(value);
    }

    public static byte toByteOrMinusOne(String value) {
        return toByte(value, (byte) -1);
    }

    public static int toIntOrMinusOne(String value) {
        return toIntOrDefault(value, -1);
    }

    /**
     * Commas become semicolons first, so "a,b;c" gives {"a","b","c"}. String.split drops trailing
     * empty pieces, so "a;;" gives {"a"}.
     */
    public static String[] splitToArray(String strSplitter) {
        // 如果为空则返回null
        if (isEmpty(strSplitter)) {
            return null;
        }

        // 如果是逗号分割符则转成;
        if (strSplitter.contains(",")) {
            strSplitter = strSplitter.replaceAll(",", ";");
        }

        String[] result = strSplitter.split(";");
        return result;
    }

    /**
     * Keeps the last two characters and masks a run before them, by length: 4-5 "abcd" gives
     * "ab*d"; 6-7 "abcdef" gives "a***ef"; 8-10 "abcdefgh" gives "ab****gh"; 11 or more keeps the
     * first three, so "abcdefghijk" gives "abc******jk" (length minus 5 stars). Lengths 1-3 come
     * back unchanged.
     */
    public static String maskMiddle(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        int valueLength = value.length();
        StringBuffer buildValue = new StringBuffer();
        buildValue.append(value);
        if (valueLength > 3 && valueLength < 6) {
            buildValue.deleteCharAt(valueLength - 2);
            buildValue.insert(valueLength - 2, '*');
        } else if (valueLength > 5 && valueLength < 8) {
            buildValue.delete(valueLength - 5, valueLength - 2);
            buildValue.insert(valueLength - 5, "***");
        } else if (valueLength > 7 && valueLength < 11) {
            buildValue.delete(valueLength - 6, valueLength - 2);
            buildValue.insert(valueLength - 6, "****");
        } else if (valueLength > 10) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < (valueLength - 5); i++) {
                buffer.append('*');
            }
            buildValue.delete(3, valueLength - 2);
            buildValue.insert(3, buffer.toString());
        }

        return buildValue.toString();
    }


    /**
     * A value out of byte range such as "200", or a non-number, throws NumberFormatException and
     * yields defaultVal.
     */
    public static byte toByte(String value, byte defaultVal) {
        if (null == value) {
            return defaultVal;
        }

        try {
            return Byte.parseByte(value);
        } catch (NumberFormatException nfe) {
            return defaultVal;
        }
    }

    /**
     * json must not be null. A missing key or a non-numeric value is logged and gives 0, so a
     * stored 0 looks the same as a failure.
     */
    public static int getJsonInt(JSONObject json, String key) {
        int value = 0;
        try {
            value = json.getInt(key);
        } catch (JSONException e) {
            LogUI.e("getJsonInt Exception " + e);
            value = 0;
        }
        return value;
    }

    /**
     * isDigitsOnly rejects signs and spaces, so "-5" gives defaultValue. The parse can still fail
     * on overflow, e.g. "99999999999", which is caught.
     */
    public static int toIntOrDefault(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        if (!TextUtils.isDigitsOnly(value)) {
            return defaultValue;
        }

        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException nfe) {
            return defaultValue;
        }
    }

    public static int extractIntBetween(String s, String start, String end, int defaultValue) {
        return toIntOrDefault(extractBetween(s, start, end), defaultValue);
    }

    public static String extractBetween(String s, String start, String end) {
        return extractBetweenOrDefault(s, start, end, null);
    }

    /**
     * Finds the first start, then the first end searched from startIndex. For example, s="[12]"
     * with "[" and "]" gives "12". start and end must not be null.
     */
    public static String extractBetweenOrDefault(String s, String start, String end, String defaultStr) {
        if (s == null) {
            return defaultStr;
        }

        int startIndex = s.indexOf(start);
        int endIndex = s.indexOf(end, startIndex);

        // indexOf with -1 searches from 0, so startIndex must be checked on its own. When start
        // and end are the same marker, the search for end finds start itself and the result is
        // defaultStr, e.g. "|a|" with "|" twice.
        if (startIndex == -1 || endIndex == -1 || endIndex <= startIndex
                || endIndex < startIndex + start.length()) {
            return defaultStr;
        }

        return s.substring(startIndex + start.length(), endIndex);
    }

    /**
     * json must not be null. A missing key is logged and gives "", never null.
     */
    public static String getJsonStr(JSONObject json, String key) {
        try {
            return json.getString(key);
        } catch (JSONException e) {
            LogUI.e("getJsonStr Exception" + e);
            return "";
        }
    }
}
