package com.huawei.ecs.mtk.util;

/**
 * Hex dump of raw bytes for error messages.
 */
public final class DataDumper
{
    private DataDumper()
    {
    }

    /**
     * Prints at most max bytes as hex pairs followed by their printable text, e.g.
     * "3c 61 3e |<a>|"; longer data ends with " ...".
     */
    public static String print(byte[] data, int max)
    {
        if (data == null)
        {
            return "null";
        }
        int n = Math.min(data.length, max);
        StringBuilder hex = new StringBuilder(n * 3 + 8);
        StringBuilder text = new StringBuilder(n);
        for (int i = 0; i < n; ++i)
        {
            int b = data[i] & 0xFF;
            hex.append(Character.forDigit(b >> 4, 16)).append(Character.forDigit(b & 0x0F, 16)).append(' ');
            text.append(b >= 0x20 && b < 0x7F ? (char) b : '.');
        }
        hex.append('|').append(text).append('|');
        if (data.length > n)
        {
            hex.append(" ...");
        }
        return hex.toString();
    }
}
