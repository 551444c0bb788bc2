/*
 * Encodes and decodes tagged values in one ByteStream, which is used both for writing and for
 * reading. Each value starts with a header byte: its low nibble counts the length bytes that
 * follow, and a high nibble of 0xF marks UTF-8 text. A header with low nibble 0 is the null
 * marker. Integers are written as header 1, then one byte giving the value width, then the value
 * in little-endian order. Strings and byte arrays go through writeBuf with a variable-width
 * length. Reads must be called in the same order and with the same types as the writes, and each
 * read overload returns its argument as a default at end of stream.
 */
package com.huawei.ecs.mtk.nbr;

import com.huawei.ecs.mtk.base.ByteStream;
import com.huawei.ecs.mtk.base.Bytes;
import com.huawei.ecs.mtk.base.istr;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

import java.io.UnsupportedEncodingException;

/**
 * BinaryStream: binary reader/writer.
 * 
 * This class
 * try to do all common read/write methods for various
 * base types of string / byte[], boolean, char, byte, short,
 * int and long, and their boxed forms.
 */
public class BinaryStream implements Dumpable {

  public BinaryStream() {
    bs_ = new ByteStream();
  }

  public BinaryStream(byte[] buf) {
    bs_ = new ByteStream(new istr(buf));
  }

  public BinaryStream(istr str) {
    bs_ = new ByteStream(str);
  }
  
  @Override
  public void dump(Dumper dumper) {
    dumper.p(bs_);
  }

  public byte[] getBytes() {
    return str().getBytes();
  }

  public boolean eof() {
    return bs_.eof();
  }

  public void reset() {
    bs_.reset();
  }

  public istr str() {
    return bs_.str();
  }

  /**
   * The argument is returned untouched at end of stream, acting as the default. A header whose low
   * nibble is 0 is the null marker. Otherwise the width byte is skipped and one value byte is
   * read, matching the 01 01 00|01 layout of write(boolean).
   */
  public Boolean read(Boolean t) throws CodecException {
    if (eof()) {
      return t;
    }

    // LSD
    byte l = readLos();
    if (l == 0) {
      return null;
    }

    // VT
    readByte();

    return readByte() != 0;
  }

  public Character read(Character t) throws CodecException {
    if (eof()) {
      return t;
    }

    // LSD
    byte l = readLos();
    if (l == 0) {
      return null;
    }

    // Integers always carry header 1 followed by one width byte, so the width is read directly
    // instead of through readLength; for example 01 02 2C 01 yields 300.
    istr val = readBytes(readByte());
    return (char) readInt(val);
  }

  public Byte read(Byte t) throws CodecException {
    if (eof()) {
      return t;
    }

    // LSD
    byte l = readLos();
    if (l == 0) {
      return null;
    }

    istr val = readBytes(readByte());
    // Narrowing keeps the low 8 bits, so FF FF (65535), written for a byte -1, reads back as -1.
    return (byte) readInt(val);
  }

  public Short read(Short t) throws CodecException {
    if (eof()) {
      return t;
    }

    // LSD
    byte l = readLos();
    if (l == 0) {
      return null;
    }

    istr val = readBytes(readByte());
    return (short) readInt(val);
  }

  public Integer read(Integer t) throws CodecException {
    if (eof()) {
      return t;
    }

    // LSD
    byte l = readLos();
    if (l == 0) {
      return null;
    }

    istr val = readBytes(readByte());
    return (int) readInt(val);
  }

  public Long read(Long t) throws CodecException {
    if (eof()) {
      return t;
    }

    // LSD
    byte l = readLos();
    if (l == 0) {
      return null;
    }

    istr val = readBytes(readByte());
    return readInt(val);
  }

  public String read(String t) throws CodecException {
    if (eof()) {
      return t;
    }

    // LSD
    byte l = readLos();
    if (l == 0) {
      return null;
    }

    // Here l counts the length bytes; readLength decodes them, then that many bytes are decoded as
    // UTF-8. F2 2C 01 followed by 300 bytes gives a 300-byte string, and 01 00 gives the empty
    // string.
    istr s = readBytes(readLength(l));
    try {
      return new String(s.buf(), s.pos(), s.len(), DEFAULT_CHARSET);
    }
    catch (UnsupportedEncodingException e) {
      Logger.beginError().p(e).end();
      throw new CodecException(e.toString());
    }
  }

  public Bytes read(Bytes t) throws CodecException {
    if (eof()) {
      return t;
    }

    // LSD
    byte l = readLos();
    if (l == 0) {
      return null;
    }
    
    // Same layout as strings, but the payload is kept as raw bytes.
    int len = readLength(l);
    return new Bytes(readBytes(len));
  }

  public byte[] read(byte[] t) throws CodecException {
    if (eof()) {
      return t;
    }

    // LSD
    byte l = readLos();
    if (l == 0) {
      return null;
    }

    return readBytes(readLength(l)).getBytes();
  }

  /**
   * The header byte is consumed without a null check, so this expects the three-byte layout
   * produced by write(boolean).
   */
  public boolean read(boolean t) throws CodecException {
    if (eof()) {
      return t;
    }

    // LSD
    readLos();

    // VT
    readByte();

    return readByte() != 0;
  }

  public char read(char t) throws CodecException {
    if (eof()) {
      return t;
    }
    // Chars and bytes are written as shorts, so they are read as shorts and narrowed.
    return (char) read((short) t);
  }

  public byte read(byte t) throws CodecException {
    if (eof()) {
      return t;
    }
    return (byte) read((short) t);
  }

  public short read(short t) throws CodecException {
    if (eof()) {
      return t;
    }

    // LSD
    readLos();
    istr val = readBytes(readByte());
    return (short) readInt(val);
  }

  public int read(int t) throws CodecException {
    if (eof()) {
      return t;
    }

    // LSD
    readLos();
    istr val = readBytes(readByte());
    return (int) readInt(val);
  }

  public long read(long t) throws CodecException {
    if (eof()) {
      return t;
    }

    // LSD
    readLos();
    istr val = readBytes(readByte());

    return readInt(val);
  }

  /**
   * Each boxed write emits the single null-marker byte for null and otherwise defers to the
   * primitive overload, which gives the layout the boxed reads expect.
   */
  public void write(Boolean t) {
    if (t == null) {
      writeNull();
      return;
    }

    write(t.booleanValue());
  }

  public void write(Character t) {
    if (t == null) {
      writeNull();
      return;
    }

    write(t.charValue());
  }

  public void write(Byte t) {
    if (t == null) {
      writeNull();
      return;
    }

    write(t.byteValue());
  }

  public void write(Short t) {
    if (t == null) {
      writeNull();
      return;
    }

    write(t.shortValue());
  }

  public void write(Integer t) {
    if (t == null) {
      writeNull();
      return;
    }

    write(t.intValue());
  }

  public void write(Long t) {
    if (t == null) {
      writeNull();
      return;
    }

    write(t.longValue());
  }

  public void write(Bytes t) {
    if (t == null) {
      writeNull();
      return;
    }

    write(t.str());
  }

  /**
   * Slices are written as binary, without the text flag.
   */
  public void write(istr t) {
    if (t == null) {
      writeNull();
      return;
    }

    write(t.buf(), t.pos(), t.len());
  }

  public void write(String t) {
    if (t == null) {
      writeNull();
      return;
    }

    // If encoding fails, buf stays null and writeText then writes the null marker instead of text.
    byte[] buf = null;
    try {
      buf = t.getBytes(DEFAULT_CHARSET);
    }
    catch (UnsupportedEncodingException e) {
      Logger.beginError().p(e).end();
    }
    writeText(buf);
  }

  public void write(byte[] t) {
    if (t == null) {
      writeNull();
      return;
    }

    write(t, t.length);
  }

  public void write(byte[] buf, int len) {
    write(buf, 0, len);
  }

  public void write(byte[] buf, int offset, int len) {
    writeBuf(buf, offset, len, false);
  }

  /**
   * Three bytes: header 1, width 1, then 0 or 1.
   */
  public void write(boolean t) {
    writeRaw(SIMPLE_VALUE_TAG);
    writeRaw(1);
    writeRaw((t ? 1 : 0));
  }

  public void write(char t) {
    write((short) t);
  }

  public void write(byte t) {
    write((short) t);
  }

  public void write(short t) {
    writeRaw(SIMPLE_VALUE_TAG);
    // The buffer size caps the width, so a short never takes more than two value bytes: 5 becomes
    // 01 01 05 and -1 becomes 01 02 FF FF.
    byte[] buf = new byte[2];
    byte len = writeInt(buf, t);
    writeRaw(len);
    writeRaw(buf, len);
  }

  public void write(int t) {
    writeRaw(SIMPLE_VALUE_TAG);
    // Example: 200 becomes 01 02 C8 00, because writeInt adds a zero byte when the top bit of the
    // last byte is set.
    byte[] buf = new byte[4];
    byte len = writeInt(buf, t);
    writeRaw(len);
    writeRaw(buf, len);
  }

  public void write(long t) {
    writeRaw(SIMPLE_VALUE_TAG);
    // Negative longs fill all 8 bytes, which readInt reassembles into the same negative value.
    byte[] buf = new byte[8];
    byte len = writeInt(buf, t);
    writeRaw(len);
    writeRaw(buf, len);
  }

  /**
   * A lone zero byte; its low nibble of 0 is what every boxed read and Parser treat as null.
   */
  public void writeNull() {
    writeRaw(NULL_VALUE);
  }

  public void writeText(byte[] buf, int len) {
    writeText(buf, 0, len);
  }

  public void writeText(byte[] buf) {
    if (buf == null) {
      writeNull();
      return;
    }

    writeText(buf, buf.length);
  }

  /**
   * Passing true makes writeBuf set the 0xF0 text bits in the header.
   */
  public void writeText(byte[] buf, int offset, int len) {
    writeBuf(buf, offset, len, true);
  }

  public void writeRaw(byte[] buf, int len) {
    bs_.write(buf, len);
  }

  public void writeRaw(byte[] buf) {
    bs_.write(buf);
  }

  public void writeRaw(byte[] buf, int offset, int len) {
    bs_.write(buf, offset, len);
  }

  /**
   * Only the low 8 bits of b are written.
   */
  public void writeRaw(int b) {
    bs_.write((byte) (b & 0xFF));
  }

  public void writeRaw(istr str) {
    bs_.write(str);
  }

  /**
   * The header is the text flag (when t is set) OR'd with the count of length bytes, followed by
   * the length in little-endian order and then the data. For example, 300 bytes of text give F2 2C
   * 01 and then the data. A zero length writes 01 00 with no text flag, and a null buf writes the
   * null marker.
   */
  public void writeBuf(byte[] buf, int offset, int len, boolean t) {
    if (buf == null) {
      writeNull();
    }
    else if (len == 0) {
      writeRaw(SIMPLE_VALUE_TAG);
      writeRaw(0);
    }
    else {
      // Four bytes suffice for any int length.
      byte[] tmp = new byte[4];
      byte expr = writeInt(tmp, len);
      writeRaw((t ? TEXT_VALUE_TAG : 0) | expr);
      writeRaw(tmp, expr);
      writeRaw(buf, offset, len);
    }
  }

  public byte readByte() throws CodecException {
    return bs_.readByte();
  }

  /**
   * Masks off the text flag so only the count of length bytes remains; returns 0 at end of stream,
   * which callers treat like the null marker.
   */
  private byte readLos() throws CodecException {
    if (eof()) {
      return 0;
    }
    return (byte) (readByte() & 0x0F);
  }

  public istr readBytes(int len) throws CodecException {
    return bs_.readBytes(len);
  }

  /**
   * The l bytes give the payload length. Values outside 0..Integer.MAX_VALUE are rejected, such as
   * eight FF bytes, which decode to -1.
   */
  private int readLength(byte l) throws CodecException {
    long len = readInt(readBytes(l));
    if (len < 0 || len > Integer.MAX_VALUE) {
      throw new CodecException("invalid length: " + len);
    }
    return (int) len;
  }

  public static long readInt(istr str) {
    return readInt(str.buf(), str.pos(), str.len());
  }

  public static long readInt(byte[] buf) {
    return readInt(buf, (buf == null ? 0 : buf.length));
  }

  public static long readInt(byte[] buf, int len) {
    return readInt(buf, 0, len);
  }

  /**
   * Assembles bytes from the highest index down, so buf[offset] is least significant: 2C 01 gives
   * 0x012C = 300. Nothing is sign-extended, so fewer than 8 bytes give a non-negative result that
   * callers narrow. A len of 0 or less gives 0.
   */
  public static long readInt(byte[] buf, int offset, int len) {
    long iRet = 0;
    if (len <= 0) {
      return iRet;
    }

    // little endian.
    for (int i = len - 1; i >= 0; i -= 1) {
      iRet <<= 8;
      iRet |= (buf[offset + i] & 0xFF);
    }

    return iRet;
  }

  /**
   * Stores the low byte first and continues while bits remain or the last byte has its top bit
   * set, stopping when buf is full; returns the number of bytes written. For example, 300 gives 2C
   * 01 (2), and -1 in a 4-byte buffer gives FF FF FF FF (4).
   */
  public static byte writeInt(byte[] buf, long v) {
    int i = 0;
    byte b = 0;
    do {
      b = (byte) (v & 0xFF);
      buf[i++] = b;
      v >>>= 8;
    }
    while ((v != 0 || b < 0) && i < buf.length);

    return (byte) i; // real length.
  }

  /**
   * Single stream shared by every read and write of this object.
   */
  private ByteStream bs_;

  /**
   * Marks an unset item tag in ValueItem and is the first byte of both nesting markers.
   */
  public static final byte TAG_INVALID = -1;
  public static final byte TAG_DUMMY = 0;

  /* package */
  static final int SIMPLE_VALUE_TAG = 1;
  /* package */ 
  static final int TEXT_VALUE_TAG = 0xF0;
  /* package */ 
  static final int NULL_VALUE = 0;

  /**
   * A group begins with these three bytes and ends with NEST_END; Parser reads the (tag, value)
   * pairs between them into a ComplexValue.
   */
  public static final byte[] NEST_BEGIN = { TAG_INVALID, 1, '(' };
  public static final byte[] NEST_END = { TAG_INVALID, 1, ')' };
  
  /**
   * Charset for encoding and decoding text values here and in SimpleValue.dump.
   */
  public static final String DEFAULT_CHARSET = new String("UTF-8");
}
