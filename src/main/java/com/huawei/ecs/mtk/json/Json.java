package com.huawei.ecs.mtk.json;

/**
 * Json Object. Contain the structure of JSON.
 *
 */
public class Json
{
    /**
     * Ecs mip message prefix
     */
    public static final String ECS_MIP_MSG_PREFIX = "com.huawei.ecs.mip.";

    public static final char OBJECT_BEG_CHAR = '{';

    public static final char OBJECT_END_CHAR = '}';

    public static final char ARRAY_BEG_CHAR = '[';
    
    public static final char ARRAY_END_CHAR = ']';
    
    public static final char STRING_TAG_CHAR = '"';
    
    public static final char NAME_TAG_CHAR  = ':';
    
    public static final char VALUE_SEP_CHAR = ',';

    public static final String TRUE_TAG  = "true";
    
    public static final String FALSE_TAG = "false";

    public static final String NULL_TAG = "null";
    
    // Escape
    public static final char ESCAPE_CHAR = '\\';

    // Indent string.
    public static final String INDENT_STR = "    ";

    // NEWLINE string.
    public static final String NEWLINE_STR = "\n";

    /**
     *  Add the message package prefix to name string.
     *
     * @param s : IN, Input string.
     * @return The prefixed string.
     */
    public static String addPrefix(String s)
    {
        // The prefix is added even when s already has it, so applying this twice doubles it. "Foo"
        // becomes "com.huawei.ecs.mip.Foo", the form JsonObject.createObject passes to
        // Class.forName.
        return ECS_MIP_MSG_PREFIX + s;
    }

    /**
     *  Remove the message package prefix.
     *
     * @param s : IN, Input string.
     * @return The nonprefixed string.
     */
    public static String removePrefix(String s)
    {
        // Only a leading prefix is stripped; any other string is returned unchanged. s must not be
        // null.
        return s.startsWith(ECS_MIP_MSG_PREFIX) ? s.substring(ECS_MIP_MSG_PREFIX.length()) : s;
    }

}

// end of file
