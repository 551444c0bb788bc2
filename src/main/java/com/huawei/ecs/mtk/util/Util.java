/*
 * Static helpers for the toolkit: hexadecimal conversion between bytes, strings and ints,
 * null-tolerant string and array checks, reflective instantiation, and min/max for primitive
 * types. The hex routines rest on two digit converters, int2hexchar writing uppercase digits and
 * hexchar2int reading either case, so bytes2hexstr and hexstr2bytes round-trip even-length text.
 * The class holds no state and cannot be instantiated.
 */
package com.huawei.ecs.mtk.util;

import com.huawei.ecs.mtk.log.Logger;

/**
 * 一般工具.
 */
public final class Util
{
    private Util() {}

    /**
     * 布尔值文本形式.
     */
    public static String boolString(long value)
    {
        return boolString(value != 0L);
    }

    /**
     * 布尔值文本形式.
     */
    public static String boolString(boolean value)
    {
        return value ? "true" : "false";
    }

    /**
     * 字节转换为十六进制字符串.
     */
    public static char[] byte2hexstr(byte value)
    {
        char[] result = new char[2];
        // The mask after each shift drops sign-extended bits, so a negative byte such as 0xA5
        // (-91) gives -6 & 0x0f = 10, written as 'A', then 5.
        result[0] = int2hexchar((value >> 4) & 0x0f);
        result[1] = int2hexchar((value >> 0) & 0x0f);
        return result;
    }

    /**
     * 字节数组转换为十六进制字符串.
     */
    public static String bytes2hexstr(byte[] value)
    {
        // Sized for exactly two characters per byte; a null array throws NullPointerException
        // here.
        StringBuilder sb = new StringBuilder(value.length * 2);
        for (int pos = 0; pos < value.length; pos += 1)
        {
            sb.append(int2hexchar((value[pos] >> 4) & 0x0f));
            sb.append(int2hexchar((value[pos] >> 0) & 0x0f));
        }
        return sb.toString();
    }

    /**
     * 利用类型信息构造实例.
     */
    public static <T> T createInstance(Class<T> type)
    {
        // Stays null when the class cannot be accessed or instantiated, for example an abstract
        // class or an inaccessible constructor; the error is logged and null is returned, so
        // callers must check.
        T result = null;
        try
        { result = type.newInstance(); }
        catch (IllegalAccessException e)
        { Logger.beginError().p(e).end(); }
        catch (InstantiationException e)
        { Logger.beginError().p(e).end(); }
        return result;
    }

    /**
     * 字符串是否为空。
     */
    public static boolean empty(String text)
    {
        return text == null || text.length() == 0;
    }

    /**
     * 对缓冲区进行比较。
     */
    public static boolean equal(
        byte[] source, int offset, byte[] target)
    {
        boolean result = true;
        // Compares target.length bytes of source from offset and stops at the first difference; an
        // empty target yields true, and source must hold offset + target.length bytes or
        // ArrayIndexOutOfBoundsException is thrown.
        for (int pos = 0; pos < target.length; ++pos)
        {
            if (source[offset + pos] != target[pos])
            {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 十六进制数字符串转换为字节。
     */
    public static byte hexstr2byte(char ch1, char ch2)
    {
        // The first digit fills the upper nibble: '7','F' gives (7 << 4) + 15 = 127.
        return (byte) ((hexchar2int(ch1) << 4) + hexchar2int(ch2));
    }

    /**
     * 十六进制数字符串转换为字节串。
     */
    public static byte[] hexstr2bytes(String value)
    {
        // Two characters fill one byte and each pass reads the pair at pos and pos + 1, so the
        // text needs an even length; for an odd one the last pass throws
        // StringIndexOutOfBoundsException.
        byte[] result = new byte[(value.length() + 1) / 2];
        for (int pos = 0; pos < value.length(); pos += 2)
        {
            result[pos >> 1] = hexstr2byte(
                value.charAt(pos + 0), value.charAt(pos + 1)
                );
        }
        return result;
    }

    /**
     * 十六进制数字符串转换为整数。
     */
    public static int hexstr2int(String text, int off, int len)
    {
        int result = 0;
        // len acts as the exclusive end index, not a count: "1A" with off 0 and len 2 gives 1,
        // then (1 << 4) | 10 = 26. Beyond eight digits the earliest ones shift out of the int.
        for (int pos = off; pos < len; ++pos)
        {
            result <<= 4;
            result |= hexchar2int(text.charAt(pos));
        }

        return result;
    }

    /**
     * 整数转换为十六进制数字符串。
     */
    public static String int2hexstr(
        int value, int bytes)
    {
        byte[] buffer = new byte[bytes];
        for (int pos = 0; pos < buffer.length; pos += 1)
        {
            // Writes the low bytes of value most significant first: 0x1234 with bytes 2 shifts by
            // 8 for 0x12, then by 0 for 0x34, giving "1234".
            buffer[pos] = (byte)
            ((value >> ((bytes - pos - 1) << 3)) & 0xff);
        }
        return bytes2hexstr(buffer);
    }

    /**
     * 比较对象。
     */
    public static boolean objectEquals(Object first, Object second)
    {
        // Two nulls are equal and one null is not; otherwise the first object's equals decides.
        if (first == null && second == null)
        {
            return true;
        }
        else if (first != null && second != null)
        {
            return first.equals(second);
        }

        return false;
    }

    /**
     * 计算字符串的长度。如果字符串对象为 null, 返回 0 而不是抛出掉
     * {@link NullPointerException}。
     */
    public static int size(String text)
    {
        if (text == null)
        {
            return 0;
        }
        else
        {
            return text.length();
        }
    }

    /**
     * 计算缓冲区的长度。如果字符串对象为 null, 返回 0 而不是抛出掉
     * {@link NullPointerException}。
     */
    public static int size(byte[] data)
    {
        if (data == null)
        {
            return 0;
        }
        else
        {
            return data.length;
        }
    }

    /**
     * 域名对应的 IP 地址列表. 当前实现始终返回 null.
     *
     * @param hostname 域名.
     */
    public static String[] getHostAdressesByDomainName(String hostname)
    {
        return null;
    }

    /**
     * 十六进制字符转换为整数。
     */
    public static int hexchar2int(char ch)
    {
        // Accepts both cases; any other character yields -1.
        if (ch >= '0' && ch <= '9')
        {
            return ch - '0';
        }
        else if (ch >= 'A' && ch <= 'F')
        {
            return ch - 'A' + 10;
        }
        else if (ch >= 'a' && ch <= 'f')
        {
            return ch - 'a' + 10;
        }

        return -1;
    }

    /**
     * 整数转换为十六进制字符。
     */
    public static char int2hexchar(
        int value)
    {
        char result = 0;

        // Masking first keeps value in 0..15, so 0x1B becomes 'B' and the zero default is never
        // returned.
        value &= 0x0f;
        if (value < 10)
        {
            result = (char) ('0' + value);
        }
        else if (value < 16)
        {
            result = (char) ('A' + value - 10);
        }

        return result;
    }

    /**
     * 提取较大值.
     */
    public static byte max(byte first, byte second)
    {
        return first > second ? first : second;
    }

    /**
     * 提取较大值.
     */
    public static int max(int first, int second)
    {
        return first > second ? first : second;
    }

    /**
     * 提取较大值.
     */
    public static long max(long first, long second)
    {
        return first > second ? first : second;
    }

    /**
     * 提取较大值.
     */
    public static short max(short first, short second)
    {
        return first > second ? first : second;
    }


    /**
     * 最大占用位数.
     */
    public static int maxBits(int value)
    {
        // A negative value has the sign bit set, so it needs all 32 bits.
        if (value < 0)
        {
            return 32;
        }

        int result = 0;
        // Counts right shifts until zero: 5 (binary 101) gives 3, and 0 gives 0.
        for ( ; value != 0; value >>= 1, ++result) {}
        return result;
    }

    /**
     * 提取较小值.
     */
    public static byte min(byte first, byte second)
    {
        return first < second ? first : second;
    }

    /**
     * 提取较小值.
     */
    public static int min(int first, int second)
    {
        return first < second ? first : second;
    }

    /**
     * 提取较小值.
     */
    public static long min(long first, long second)
    {
        return first < second ? first : second;
    }

    /**
     * 提取较小值.
     */
    public static short min(short first, short second)
    {
        return first < second ? first : second;
    }

}
