package com.huawei.ecs.mtk.json;

import java.util.Map;

/**
 * JSON Fomatter. NEWLINE : new line before each entry. INDENT : indent control.
 *
 */
public class JsonFormatter
{
    /**
     * New line.
     */
    public final static int NEWLINE = 1 << 1;

    /**
     * Indent.
     */
    public final static int INDENT = 1 << 0;

    /**
     * Normal
     */
    public final static int FORMATTED = NEWLINE | INDENT;

    // Indent and new line.
    public final static int INDENT_NEWLINE = INDENT | NEWLINE;

    /**
     *  Empty visible flag.
     */
    public final static int EMPTY_VISIBLE = 1 << 2;

    /**
     * format() only tests INDENT, NEWLINE and whether the whole flag word is zero. EMPTY_VISIBLE,
     * LOG_DUMPING and SAMPLE_DUMPING change nothing in this class.
     */
    public final static int LOG_DUMPING     = 1 << 4;

    public final static int SAMPLE_DUMPING  = 1 << 3;

    // normal plus 'EMPTY', to log format.
    public final static int FORMATTEDLOG    = FORMATTED | EMPTY_VISIBLE | LOG_DUMPING;

    // normal plus 'EMPTY', to sample format
    public final static int FORMATTEDSAMPLE = FORMATTED | EMPTY_VISIBLE | SAMPLE_DUMPING;

    // normal plus 'EMPTY', to sampling log format.
    public final static int FORMATTEDLOGSAMPLE = FORMATTED | EMPTY_VISIBLE | LOG_DUMPING | SAMPLE_DUMPING;

    // normal plus 'EMPTY' object and array.
    public final static int FORMATTEDALL = FORMATTED | EMPTY_VISIBLE;

    /**
     * Value to format.
     */
    private JsonValue value;

    /**
     * Fomatter
     */
    private int format;

    /**
     * Deep of current object.
     */
    private int deep;


    /**
     * Constructor. Formatter mixed with NEWLINE | INDENT
     *
     * @param o : IN, Json value to format.
     * @param f : IN, Formatter.
     * @param level : IN, Deep level.
     */
    public JsonFormatter(JsonValue o, int f, int level)
    {
        value = o;
        format = f;
        // level is the depth of this value itself. Its members or elements are written at level +
        // 1.
        deep = level;
    }

    /**
     * Indent the specified level.
     *
     * @param sb : Output string.
     * @param style : Output style.
     * @param level : Deep level.
     */
    private void indent(StringBuilder sb, int style, int level)
    {
        // New line.
        if ((style & NEWLINE) != 0)
        {
            sb.append(Json.NEWLINE_STR);
        }

        // Indent.
        if ((style & INDENT) != 0)
        {
            // Each level adds INDENT_STR (four spaces), so level 2 gives eight spaces after the
            // newline.
            for (int i = 0; i < level; ++i)
            {
                sb.append(Json.INDENT_STR);
            }
        }
    }

    /**
     * Format the specified. Using the Formatter configurations.
     *
     * @param sb : Output string.
     */
    public void format(StringBuilder sb)
    {
        // If o is object ------------------------------------------
        if (value instanceof JsonObject)
        {
            JsonObject jo = (JsonObject) value;

            sb.append(Json.OBJECT_BEG_CHAR);
            boolean f = true;

            for (Map.Entry<String, JsonValue> e : jo.entries())
            {
                if (f)
                {
                    f = false;
                }
                else
                {
                    sb.append(Json.VALUE_SEP_CHAR);
                }

                // Every member starts on its own line, one level deeper than the enclosing brace.
                indent(sb, format, deep + 1);

                // Key.
                sb.append(Json.STRING_TAG_CHAR);
                sb.append(e.getKey());
                sb.append(Json.STRING_TAG_CHAR);

                // Colen.
                if (format != 0)
                {
                    sb.append(" ");
                }

                sb.append(Json.NAME_TAG_CHAR);

                if (format != 0)
                {
                    sb.append(" ");
                }

                // Value.
                new JsonFormatter(e.getValue(), format, deep + 1).format(sb);
            }

            // The closing brace goes on its own line at this value's depth. With FORMATTED,
            // {"a":1} at depth 0 becomes "{\n    \"a\" : 1\n}", and an empty object becomes
            // "{\n}".
            indent(sb, format, deep);
            sb.append(Json.OBJECT_END_CHAR);
        }
        else
        {
            // If value is array ------------------------

            if (value instanceof JsonArray && ((JsonArray) value).getElements() != null)
            {
                JsonArray ja = (JsonArray) value;
                sb.append(Json.ARRAY_BEG_CHAR);
                boolean f = true;

                for (JsonValue e : ja.getElements())
                {
                    if (f)
                    {
                        f = false;
                    }
                    else
                    {
                        sb.append(Json.VALUE_SEP_CHAR);
                    }

                    indent(sb, format, deep + 1);
                    // A null element reaches the final branch, where StringBuilder appends the
                    // text null.
                    new JsonFormatter(e, format, deep + 1).format(sb);
                }

                indent(sb, format, deep);
                sb.append(Json.ARRAY_END_CHAR);
            }
            else
            {
                // Any type ------------------------------------
                sb.append(value);
            }
        }
    }

    /**
     * To string.
     *
     * @return Formated.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(64);
        format(sb);

        return sb.toString();
    }

}

// end of file.
