/*
 * Converts between bytes and standard Base64 text using + and / with = padding. encode turns each
 * group of up to three bytes into four chars, while decode looks each char up in the codes table,
 * skips any outside the alphabet (padding, whitespace, chars above 255) and packs the 6-bit values
 * back into bytes.
 */
package com.huawei.ecs.mtk.util;

public class Base64
{
    /**
     * Index 64 is the padding char, which encode picks for the missing third or fourth char of a
     * short final group.
     */
    private static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();

    /**
     * Maps a char code to its 6-bit value, or -1 for anything outside the 64-char alphabet; =
     * stays -1, so decode skips padding.
     */
    private static byte[] codes = new byte[256];
    static
    {
        for (int i = 0; i < 256; i++)
            codes[i] = -1;
        for (int i = 'A'; i <= 'Z'; i++)
            codes[i] = (byte) (i - 'A');
        for (int i = 'a'; i <= 'z'; i++)
            codes[i] = (byte) (i - 'a' + 26);
        for (int i = '0'; i <= '9'; i++)
            codes[i] = (byte) (i - '0' + 52);
        codes['+'] = 62;
        codes['/'] = 63;
    }

    public static byte[] decode(String s)
    {
        int length = s.length();
        for (int i = 0; i < s.length(); ++i)
            if (s.charAt(i) > 255 || codes[s.charAt(i)] < 0) 
                    --length;
        // Every 4 valid chars give 3 bytes, a leftover of 3 gives 2 more and of 2 gives 1; "QUI="
        // has 3 valid chars, so 2 bytes. A single leftover char holds under 8 bits and yields
        // nothing.
        int resultLength = 3*(length/4);
        if ((length % 4) == 3)
            resultLength += 2;
        else if ((length % 4) == 2)
            resultLength += 1;
        byte[] result = new byte[resultLength];

        int collected = 0;
        int workspace = 0;
        int inpos = 0;
        int outpos = 0;
        while (inpos < s.length())
        {
            byte code = s.charAt(inpos) > 255 ? -1 : codes[s.charAt(inpos)];
            ++inpos;
            if (code < 0)
                continue;
            collected += 6;
            // On long input the int loses its high bits, which does no harm because only the
            // pending low bits are ever read.
            workspace <<= 6;
            workspace |= code;
            if (collected >= 8)
            {
                collected -= 8;
                result[outpos] = (byte)((workspace >> collected) & 0xFF);
                ++outpos;
            }
        }
        if (outpos != result.length)
        {
            throw new Error("Miscalculated data length (wrote " + outpos + " instead of " + result.length + ")");
        }
        return result;
    }

    public static String encode(byte[] raw)
    {
        return encode(raw, raw.length);
    }

    public static String encode(byte[] raw, int length)
    {
        // Four chars per started group of three, so 4 bytes need 8 chars; only the first length
        // bytes of raw are read.
        char[] encoded = new char[((length + 2) / 3) * 4];
        int srcIndex = 0, destIndex = 0;

        while (srcIndex < length)
        {
            // The & 0xff masks keep negative bytes from sign-extending into the higher bits.
            int bits = (raw[srcIndex] & 0xff) << 8;

            boolean hasSecond = false;
            if (srcIndex + 1 < length)
            {
                bits |= raw[srcIndex + 1] & 0xff;
                hasSecond = true;
            }

            bits <<= 8;
            boolean hasThird = false;
            if (srcIndex + 2 < length)
            {
                bits |= raw[srcIndex + 2] & 0xff;
                hasThird = true;
            }

            encoded[destIndex+3] = alphabet[hasThird ? bits & 0x3F : 64];
            bits >>= 6;
            encoded[destIndex+2] = alphabet[hasSecond ? bits & 0x3F : 64];
            bits >>= 6;
            encoded[destIndex+1] = alphabet[bits & 0x3F];
            bits >>= 6;
            encoded[destIndex+0] = alphabet[bits & 0x3F];
            srcIndex += 3;
            destIndex += 4;
        }

        return new String(encoded);
    }
}
