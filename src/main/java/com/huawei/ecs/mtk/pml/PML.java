/*
 * Defines the marker characters of PML text and the character tests used when writing it. escape
 * quotes a string only when needed: a blank at either end, or a special character anywhere,
 * triggers quoting. Quoting wraps the string in double quotes and puts a caret before each double
 * quote or caret. unescape returns its input unchanged, because PmlLexer already drops the quotes
 * and carets while reading.
 */
package com.huawei.ecs.mtk.pml;

/** Pml格式定义.
 * 定义Pml的标记字符及字符串转义、字符判断等工具函数.
 *
 * @ingroup h_PML SINS_UM_PML
 */
public class PML {
    /**默认字符集*/
    public static final String DEFAULT_CHARSET = "UTF-8";
    /** 空字符串*/
    public static final String EMPTY_STRING = "";
    /** ' */
    public static final char CHAR_TAG = '\'';
    /** * */
    public static final char COMMENT_TAG = '*';
    /** ^ */
    public static final char ESCAPE_TAG = '^';
    /** " */
    public static final char STRING_TAG = '"';
    /** : */
    public static final char TYPE_TAG = ':';
    /** ( */
    public static final char VALUE_LEFT_TAG = '(';
    /** ) */
    public static final char VALUE_RIGHT_TAG = ')';

    /**false值*/
    public static final String FALSE_TAG = "false";
    /**true值*/
    public static final String TRUE_TAG = "true";
    /**空值*/
    public static final String NULL_TAG = "null";

    public static final String INDENT_STRING = "    ";
    public static final String NEWLINE_STRING = "\n";

    /**字符串转义.
     * 在输入字符串前后添加"对序列做标记，在序列内部的"字符前添加^转义标记
     *
     * @param text 输入的字符串
     * @return 转义后的字符串，无需转义时返回输入本身.
     * @note 输入为空或者长度为0是，输出也为同一个输入对象
     * @see PmlParser
     */
    public static String escape(String text) {
        // A null or empty input is returned as the same object, so an empty string is never
        // quoted.
        if (text == null || text.length() == 0) {
            return text;
        } else {
            boolean bEscapeChar = false;
            // A blank in the first or last position forces quoting even when the string has no
            // special character, so that blank ends up inside the quotes.
            if (isBlankChar(text.charAt(0))
                    || isBlankChar(text.charAt(text.length() - 1))) {
                bEscapeChar = true;
            }
            if (!bEscapeChar) {
                // The scan stops at the first special character, since one is enough to require
                // quoting.
                for (int i = 0; i < text.length(); ++i) {
                    if (isSpecialChar(text.charAt(i))) {
                        bEscapeChar = true;
                        break;
                    }
                }
            }
            if (bEscapeChar) {
                // Five extra slots cover the two quotes and up to three carets; the builder grows
                // beyond that.
                StringBuilder o = new StringBuilder(text.length() + 5); // 申请合适的空间长度
                o.append('"');
                for (int i = 0; i < text.length(); ++i) {
                    final char c = text.charAt(i);
                    // Only a double quote or a caret gets a caret: a"b becomes "a^"b", while a(b
                    // becomes "a(b", because inside quotes the lexer only stops at the closing
                    // quote.
                    if (isEscapeChar(c)) {
                        o.append('^');
                    }
                    o.append(c);
                }
                o.append('"');
                return o.toString();
            } else {
                return text;
            }
        }
    }

    /**字符串还原.
     * 直接返回输入的字符串.
     *
     * @param input 输入的字符串
     * @return 输入的字符串.
     * @see #escape
     */
    public static String unescape(String input) {
        return input;
    }

    /**空白字符判断.
     * \n\r\t空格为空白字符
     *
     * @param ch 字符
     * @return 是否为空白字符.
     */
    public static boolean isBlankChar(char ch) {
        return ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n';
    }

    /**正常字符判断.
     * 非空格非控制字符为正常字符
     *
     * @param ch 字符
     * @return 是否为正常字符.
     */
    public static boolean isNormalChar(char ch) {
        // True only for printable ASCII from '!' (33) to '~' (126); space, control characters and
        // anything above 126 are excluded.
        return ch > ' ' && ch < 127;
    }

    /**是否需要转义字符判断
     * @param ch 字符
     * @return 是否需要转义
     */
    public static boolean isEscapeChar(char ch) {
        return ch == STRING_TAG || ch == ESCAPE_TAG;
    }
    /**是否为特殊字符判断.
     * : ( ) ' * " ^
     *
     * @param ch 字符
     * @return 是否为特殊字符.
     */
    public static boolean isSpecialChar(char ch) {
        // Blanks are not special here; escape checks them separately, and only at the two ends of
        // the string.
        return ch == ':' || ch == '(' || ch == ')' || ch == '\'' || ch == '*'
                || isEscapeChar(ch);
    }
}
