package com.huawei.ecs.mtk.base;

/** CharInStream provides a character input interface for character data. */
public class CharInStream implements InStreamInterface
{
    /** The whole data of the instance. */
    private String buffer_;

    /** The current position of the reader. */
    private int isize_ = 0;

    /** Construct a CharInStream with a character array. */
    public CharInStream(String buffer)
    {
        buffer_ = buffer;
    }

    /** Validate the position in byte size. */
    private void checkSize() {
        // Keeps the cursor within 0..size(), so advancing past the end stops at the end and
        // stepping back from the start stays at 0.
        if (isize_ >= size()) {
            isize_ = size();
        }
        if (isize_ < 0) {
            isize_ = 0;
        }
    }

    /** Is this char a white char? */
    public static boolean isBlankChar(int ch) {
        // -1, the end value from read(), casts to a char that is not blank.
        return Character.isWhitespace((char) ch);
    }

    /** Reset to the start. */
    public void reset() {
        isize(0);
    }

    /** @return the total character size. */
    public int size() {
        return buffer_.length();
    }

    /** @return the current reading position in the buffer. */
    public int isize()
    {
        return isize_;
    }

    /** Get data buffer as a character array. */
    public String data()
    {
        return buffer_;
    }

    /** Get the unread character size. */
    public int left() {
        return size() - isize();
    }

    /** Get current char. */
    public int charAt(int pos) {
        return data().charAt(pos);
    }

    /** Read the current char and move to next. */
    public int read() {
        // -1 cannot clash with a real char, whose values are 0 to 65535.
        if (eof()) return -1;
        int ch = charAt(isize());
        advance(1);
        return ch;
    }

    /**
     * Read up to a specified number of chars as a string and move past them.
     */
    public String read(int left)
    {
        // Returns null at the end; a count beyond the unread chars is cut to what is left.
        if (eof()) return null;
        if (left > left()) left = left();
        String s = next(left);
        advance(left);
        return s;
    }

    /**
     * Get a specified number of chars from the current position as a string.
     */
    public String next(int left)
    {
        // Does not clamp: the count must not run past size() or be negative, or String.substring
        // throws IndexOutOfBoundsException.
        return substr(isize(), isize() + left);
    }

    /** Read current char. */
    public int get() {
        return read();
    }

    /** Check whether reading to the end of the char buffer. */
    public boolean eof() {
        return left() <= 0;
    }

    /** Move to next char. */
    public void advance(int pos) {
        isize_ += pos;
        checkSize();
    }

    /** Move to next char. */
    public void ignore() {
        advance(1);
    }

    /** Move to previous char. */
    public void unget() {
        advance(-1);
    }

    /** Set current index. */
    public void isize(int begin) {
        isize_ = begin;
        checkSize();
    }

    /** Skip count positions. */
    public void skip(int count) {
        advance(count);
    }

    /** Put char back. */
    public void putback(int ch) {
        // Only the cursor moves back one; ch is not stored, so it must be the char just read.
        advance(-1);
    }

    /** Skip blanks. */
    public int skip_blank() {
        // The first non-blank char is consumed as well as returned; -1 means only blanks remained.
        for (; !eof();) {
            int ch = get();
            if (! isBlankChar(ch)) {
                return ch;
            }
        }
        return -1;
    }

    /** Peek char at a specified position. */
    public int peekAt(int offset) {
        // The offset counts from the cursor; -1 means it lies past the end.
        if (offset >= left()) return -1;
        int ch = charAt(isize() + offset);
        return ch;
    }

    /** Peek the current char. */
    public int peek() {
        if (eof()) return -1;
        int ch = charAt(isize());
        return ch;
    }

    /** Get a substring. */
    public String substr(int begin, int end)
    {
        return data().substring(begin, end);
    }

    /** Read a token. */
    public String token(int begin, int end) {
        // Trims trailing blanks only: for "ab  " from 0 to 4 the result is "ab". Leading blanks
        // stay.
        for (; end > begin; end--) {
            int ch = charAt(end - 1);
            if (! isBlankChar(ch)) {
                break;
            }
        }
        return substr(begin, end);
    }

    /** Does the substr match the current position? */
    public boolean match(String str) {
        return str.equals(next(str.length()));
    }

    /** Skip a substr if it is coming. */
    public boolean skip(String str) {
        if (match(str)) {
            advance(str.length());
            return true;
        }
        return false;
    }

    public void set(String s)
    {
        buffer_ = s;
        // A new buffer always starts reading from the beginning.
        isize(0);
    }
}
