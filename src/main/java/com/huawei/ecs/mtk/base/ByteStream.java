package com.huawei.ecs.mtk.base;

import com.huawei.ecs.mtk.nbr.CodecException;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.util.Util;

/**
 * ByteStream provides a reading and a writing mode in a byte stream.
 * 
 * In writing mode, write..() and resize() can be called to write data to the
 * stream. size() returns current buffered data size.
 * 
 * In reading mode, read..() can be called to read data in the stream.
 * 
 */
public class ByteStream implements Dumpable
{
    /** The buffer to hold the data. */
    private Bytes buffer_;

    /** The input cursor. In reading mode, read..() can be called. */
    private int isize_;

    /** Construct an empty ByteStream. */
    public ByteStream()
    {
        // Only the read cursor is set here; osize() goes through buffer_, so it must wait until
        // the buffer exists.
        isize(0);
        // Starts with 256 bytes of capacity and no data; Bytes.resize grows it on demand.
        buffer_ = new Bytes(256);
        osize(0);
    }

    /** Construct a ByteStream instance from an existing byte array. */
    public ByteStream(byte [] b)
    {
        set(b);
    }

    /** Construct a ByteStream instance from an istr instance. */
    public ByteStream(istr str)
    {
        set(str);
    }

    /** @return the current read position. */
    public int current()
    {
        // This is an index into data(), not the count of unread bytes.
        return isize();
    }

    /** Is the read position at the end? */
    public boolean eof()
    {
        return empty();
    }

    /**
     * @param b bytes to match with.
     *
     * Check if the following coming data match the bytes b exactly.
     */
    public boolean match(byte [] b)
    {
        return Util.equal(data(), current(), b);
    }

    /**
     * @param pos  the advancing from the current position.
     *
     * Move to input cursor forwards.
     */
    public void advance(int pos)
    {
        // The cursor is not bounded here; moving past size() makes left() negative, which empty()
        // and eof() still treat as end of data.
        isize_ += pos;
    }

    /** Gets the data. */
    public byte [] data()
    {
        // Returns the backing array, whose length is the capacity and can exceed size(); only the
        // first size() bytes are data.
        return buffer_.data();
    }

    /**
     * @param n size of data to read.
     * @return the read out data as a string instance.
     * 
     * Read n bytes data from the reading buffer.
     * 
     * Exception is thrown when data size to read is not enough.
     */
    public istr readBytes(int n) throws CodecException
    {
        if (left() < n) {
            throw new CodecException("No enough bytes. left " + left() + ", required " + n);
        }
        // The returned istr refers to the same array, so rewriting those positions, e.g. after
        // reset(), changes what it holds.
        istr tv = buffer_.get(isize_, n);
        advance(n);
        return tv;
    }

    /** @return the read out byte. */
    public byte readByte() throws CodecException
    {
        if (left() < 1) {
            throw new CodecException("No one byte");
        }
        // Reads at the cursor, then moves it by one.
        return buffer_.get(isize_++);
    }

    /** @return how many bytes are unread. */
    public int left()
    {
        // Both cursors share one buffer, so data written after a read becomes readable here.
        return osize() - isize();
    }

    /** Is the stream empty? */
    public boolean empty()
    {
        return left() <= 0;
    }

    /** Set the input cursor. */
    public void isize(int pos)
    {
        isize_ = pos;
    }

    /** Set the output cursor. */
    public void osize(int pos)
    {
        // Changing the data size can grow the capacity but never shrinks the array.
        buffer_.size(pos);
    }

    /** Write a byte to a stream. */
    public void write(byte b)
    {
        // Capacity is reserved first so the append never writes past the array end.
        resize(size() + 1);
        buffer_.append(b);
    }

    /** Write a byte array to a stream. */
    public void write(byte [] b)
    {
        resize(size() + b.length);
        buffer_.append(b);
    }

    /** Write a byte array to a stream. */
    public void write(byte [] b, int len)
    {
        resize(size() + len);
        buffer_.append(b, len);
    }

    /** Write a byte array to a stream. */
    public void write(byte [] b, int offset, int len)
    {
        resize(size() + len);
        buffer_.append(b, offset, len);
    }

    /** Write a string to a stream. */
    public void write(istr b)
    {
        resize(size() + b.len());
        buffer_.append(b);
    }

    /** Get the data size. */
    public int size()
    {
        return osize();
    }

    /** Get the data size. */
    public int osize()
    {
        return buffer_.size();
    }

    /** Get the input data cursor. */
    public int isize()
    {
        return isize_;
    }

    /** Set the size of data. */
    public void size(int n)
    {
        osize(n);
    }

    /** Reserve buffer capacity for data. */
    public void resize(int n)
    {
        buffer_.resize(n);
    }

    /** Clear all data. */
    public void reset()
    {
        // Keeps the array and its capacity; only the data size and the read cursor return to zero.
        buffer_.reset();
        isize(0);
    }

    /** Set a byte array in the stream. */
    public void set(byte [] b)
    {
        // Replaces the whole buffer; earlier unread data and the cursor position are discarded.
        buffer_ = new Bytes(b);
        isize(0);
    }

    /** Set data from a string object. */
    public void set(istr str)
    {
        buffer_ = new Bytes(str);
        isize(0);
    }

    /** Gets all data as a string instance. */
    public istr str()
    {
        return buffer_.str();
    }

    @Override
    public void dump(Dumper os)
    {
        os.enter(ByteStream.class.getName());
        os.write("isize", isize_);
        os.write("buffer", buffer_);
        os.leave();
    }

}
