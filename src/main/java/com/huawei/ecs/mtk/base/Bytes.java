package com.huawei.ecs.mtk.base;

import com.huawei.ecs.mtk.util.Arrays;
import com.huawei.ecs.mtk.util.Base64;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

/**
 * Bytes is a byte buffer.
 */
public class Bytes implements Dumpable
{
    /** Byte buffer */
    private byte[] data_;

    /** Buffer size */
    private int size_;

    /** Construct an empty byte array. */
    public Bytes()
    {
        this(0);
    }

    /** Construct a byte array with a specified size. */
    public Bytes(int size)
    {
        // The argument is capacity, not data size; the new buffer holds no data.
        data_ = new byte[size];
        size_ = 0;
    }

    /** Construct an instance from an exists byte array. */
    public Bytes(byte [] bytes)
    {
        data_ = Arrays.copyOf(bytes, bytes == null ? 0 : bytes.length);
        size_ = data_.length;
    }

    /** Construct an instance from an exists byte array. */
    public Bytes(byte [] bytes, int size)
    {
        // A null array yields an empty buffer, and a size past the array end is cut to its length.
        if (bytes == null)
            size = 0;
        else if (size > bytes.length)
            size = bytes.length;
        size_ = size;
        data_ = Arrays.copyOf(bytes, size_);
    }

    /** Construct an instance from an exists byte array. */
    public Bytes(byte [] bytes, int pos, int size)
    {
        data_ = Arrays.copyOfRange(bytes, pos, pos + (bytes == null ? 0 : size));
        size_ = data_.length;
    }

    /** Construct an instance from an exists string. */
    public Bytes(istr string)
    {
        data_ = string.getBytes();
        size_ = data_.length;
    }

    /** Construct an instance from a Base64 encoded string. */
    public Bytes(String string)
    {
        data_ = Base64.decode(string);
        size_ = data_.length;
    }

    /** @return the byte buffer. */
    public byte [] data()
    {
        return data_;
    }

    /** Get the max buffer size. */
    public int max_size()
    {
        return data_.length;
    }

    /** @return The data size. */
    public int size()
    {
        return size_;
    }

    /** Set the data size. */
    public void size(int size)
    {
        // Growing the size past the old data exposes whatever bytes the array already holds at
        // those positions.
        resize(size);
        size_ = size;
    }

    /** Resize the buffer to new size. */
    public void resize(int size)
    {
        // Capacity only ever grows. The new capacity is the larger of the request and (size_ + 1)
        // * 2; e.g. size_ 10 in a 10-byte array and a request for 11 gives 22, a request for 50
        // gives 50. When the doubling overflows to a negative value the capacity becomes
        // Integer.MAX_VALUE.
        if (size > max_size()) {
            int max_ = (size_ + 1) * 2;
            if (max_ < 0) {
                size = Integer.MAX_VALUE; // can't grow above max int
            } else if (size <= max_) {
                size = max_;
            }
            data_ = Arrays.copyOf(data_, size);
        }
    }

    /** Clean the buffer. */
    public void reset()
    {
        // Keeps the array, so capacity and old bytes survive; clear() drops both.
        size_ = 0;
    }

    /** Clean the buffer. */
    public void clear()
    {
        data_ = new byte[0];
        size_ = 0;
    }

    /** Append a byte instance. */
    public void append(byte b)
    {
        resize(size_ + 1);
        data_[size_++] = b;
    }

    /** Append a byte array. */
    public void append(byte[] bytes)
    {
        append(bytes, bytes == null ? 0 : bytes.length);
    }

    /** Append a byte buffer. */
    public void append(byte[] bytes, int size)
    {
        append(bytes, 0, size);
    }

    /** Append data of a string. */
    public void append(istr string)
    {
        append(string.buf(), string.pos(), string.len());
    }

    /** Append a byte buffer. */
    public void append(byte[] bytes, int offset, int size)
    {
        // Room is made first so the copy fits, and size_ moves only after the copy, so a copy that
        // throws leaves the size unchanged.
        resize(size_ + size);
        System.arraycopy(bytes, offset, data_, size_, size);
        size_ += size;
    }

    /** Assign a byte instance. */
    public void assign(byte[] bytes)
    {
        // Truncates before appending so the new data starts at index 0 while reusing the capacity.
        size(0);
        append(bytes);
    }

    /** Assign a byte buffer. */
    public void assign(byte[] bytes, int offset, int size)
    {
        size(0);
        append(bytes, offset, size);
    }

    /** Assign a byte buffer. */
    public void assign(byte[] bytes, int size)
    {
        size(0);
        append(bytes, size);
    }

    /** Assign data of a string. */
    public void assign(istr string)
    {
        assign(string.buf(), string.pos(), string.len());
    }

    /** Set the byte buffer. */
    public void data(byte[] buf) {
        // Adopts the caller's array without copying, so later changes to it show here; all of its
        // length counts as data.
        data_ = buf;
        size_ = data_.length;
    }

    /** Get a byte */
    public byte get(int pos)
    {
        return data_[pos];
    }

    /** Get a string instance. */
    public istr get(int offset, int size)
    {
        // The view shares data_ and is not bounded by size_.
        return new istr(data_, offset, size);
    }

    /** Get a string instance. */
    public istr str()
    {
        // Covers exactly the data part; it shares data_, so a later reallocation leaves it on the
        // old array.
        return new istr(data_, 0, size_);
    }

    /** @return a java byte array. */
    public byte[] getBytes()
    {
        return str().getBytes();
    }

    /** Convert to string. */
    public String toString()
    {
        // Only the first size_ bytes are encoded, not the spare capacity.
        return Base64.encode(data_, size_);
    }

    @Override
    public void dump(Dumper os)
    {
        os.p(data_, size_);
    }

}
