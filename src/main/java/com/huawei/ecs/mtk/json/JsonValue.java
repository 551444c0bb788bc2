package com.huawei.ecs.mtk.json;

import com.huawei.ecs.mtk.util.Dumpable;

/**
 * Base of the JSON value tree (object, array, string, number, boolean).
 */
public abstract class JsonValue implements Dumpable
{
    /**
     * Text of this value laid out by JsonFormatter with the given depth and format flags.
     */
    public String encode(int level, int format)
    {
        StringBuilder sb = new StringBuilder(64);
        new JsonFormatter(this, format, level).format(sb);
        return sb.toString();
    }

    public String toFormatted()
    {
        return encode(0, JsonFormatter.FORMATTEDALL);
    }

    public String toFormattedSample()
    {
        return encode(0, JsonFormatter.FORMATTEDSAMPLE);
    }

    @Override
    public abstract String toString();
}
