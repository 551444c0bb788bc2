package com.huawei.ecs.mtk.base;

import com.huawei.ecs.mtk.util.Arrays;

/** istr is a immutable string. */
public class istr
{
    /** String buffer */
    private byte[] buf_;

    /** Data start position  */
    private int pos_;

    /** Data length */
    private int len_;

    /** Construct an istr without content. */
    public istr()
    {
        this(null, 0, 0);
    }

    /** Construct an istr instance. */
    public istr(byte [] buf)
    {
        this(buf, 0, buf == null ? 0 : buf.length);
    }

    /** Construct an istr instance. */
    public istr(byte [] buf, int len)
    {
        this(buf, 0, len);
    }

    /** Construct an istr from a data buffer. */
    public istr(byte [] buf, int pos, int len)
    {
        // Keeps the caller's array without copying, so changes made to it elsewhere show through
        // this istr. pos and len are not checked against the array.
        buf_ = buf;
        pos_ = pos;
        len_ = len;
    }

    /** Empty */
    public boolean empty() {
        return len_ == 0;
    }

    /** @return buffer */
    public byte [] buf() {
        return buf_;
    }

    /** @return buffer start position */
    public int pos() {
        return pos_;
    }

    /** @return buffer length */
    public int len() {
        return len_;
    }

    /** Get a byte by index. */
    public byte get(int i) {
        // The index is relative to pos_, not the array start.
        return buf_[pos_ + i];
    }

    /** @return the string data. */
    public byte[] getBytes()
    {
        // A null buffer yields an empty array.
        return (buf_ != null) ? Arrays.copyOfRange(buf_, pos_ , pos_ + len_) : new byte[0];
    }
}
