/*
 * Byte-array helpers: an element-wise equality test that counts two nulls as equal, and copies
 * that pad with zeros when the requested length runs past the source.
 */
package com.huawei.ecs.mtk.util;

public class Arrays
{
  public static boolean bytesEqual(byte[] a, byte[] b)
  {
      if (a == null && b == null)
          return true;
      if (a == null || b == null)
          return false;
      if (a.length != b.length)
          return false;
      for (int i=0; i < a.length; ++i)
          if (a[i] != b[i])
              return false;
      return true;
  }
  
  public static byte[] copyOf(byte[] original, int newLength)
  {
      byte[] copy = new byte[newLength];
      int length = original == null ? 0 : original.length;
      java.lang.System.arraycopy(original, 0, copy, 0, Math.min(length, newLength));
      return copy;
  }

  public static byte[] copyOfRange(byte[] original, int from, int to)
  {
      int newLength = to - from;
      if (newLength < 0)
          throw new IllegalArgumentException(from + " > " + to);
      byte[] copy = new byte[newLength];
      int length = original == null ? 0 : original.length;
      // Copies only what the source holds past from: with 10 bytes, from 8 and to 12, two bytes
      // are copied and the last two stay zero.
      java.lang.System.arraycopy(original, from, copy, 0, Math.min(length-from, newLength));
      return copy;
  }
}
