/*
 * Turns an encoded byte stream into a tree of values. A NEST_BEGIN marker starts a ComplexValue,
 * which is filled by recursion with (tag byte, value) pairs until NEST_END or end of input. Any
 * other bytes are read as one header-length-data SimpleValue. A null marker or a header with
 * nothing after it yields null.
 */
package com.huawei.ecs.mtk.nbr;

import com.huawei.ecs.mtk.base.ByteStream;
import com.huawei.ecs.mtk.base.istr;

public class Parser {
  public static ValueBase from(istr str) throws CodecException {
    return new Parser(str).parseValue();
  }

  private Parser(istr str) {
    iptr_ = new ByteStream(str);
  }

  private boolean eof() {
    return iptr_.eof();
  }

  private ValueBase parseValue() throws CodecException {
    if (!eof() && iptr_.match(BinaryStream.NEST_BEGIN)) {
      iptr_.advance(BinaryStream.NEST_BEGIN.length);
      ComplexValue parent = new ComplexValue();
      while (!eof() && !iptr_.match(BinaryStream.NEST_END)) {
        parent.add((int) iptr_.readByte(), parseValue());
      }
      if (!eof()) {
        iptr_.advance(BinaryStream.NEST_END.length);
      }
      return parent;
    }
    LSD lsd = null;
    {
      if (eof()){
        return null;
      }
      byte tag = iptr_.readByte();
      if (eof()){
        return null;
      }
      lsd = new LSD();
      // A high nibble of 0xF marks text; the low nibble counts the length bytes, with 0 meaning
      // null.
      lsd.textual_ = (tag & 0xF0) == 0xF0; // whether is utf-8 text;
      int len = (tag & 0x0F);
      if (len == BinaryStream.NULL_VALUE){
        return null;
      }
      istr lenb = iptr_.readBytes(len);
      // If input ends right after the length bytes, a SimpleValue with null data is returned.
      if (eof()) {
        return lsd == null ? null : new SimpleValue(lsd.buf_, lsd.textual_);
      }
      long rawLen = BinaryStream.readInt(lenb);
      if (rawLen < 0 || rawLen > Integer.MAX_VALUE) {
        throw new CodecException("invalid length: " + rawLen);
      }
      len = (int)rawLen;
      // A zero length, as in 01 00, gives a SimpleValue with null data rather than an empty slice.
      if (len == BinaryStream.NULL_VALUE) {
        return new SimpleValue(lsd.buf_, lsd.textual_);
      }
      lsd.buf_ = iptr_.readBytes((int)len);
    }
    return new SimpleValue(lsd.buf_, lsd.textual_);
  }

  class LSD {
    boolean textual_ = false;
    istr buf_ = null;
  }

  private ByteStream iptr_;

}
