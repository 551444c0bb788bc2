/*
 * Splits PML text into tokens, reading characters from an InStreamInterface; a string is wrapped
 * in a CharInStream. Each getToken call gathers the text before the next colon, open parenthesis
 * or close parenthesis and returns it tagged with that marker, so a token's data is the name or
 * value just before its marker. Quoted runs are copied without their quotes and carets, and nested
 * (* *) comments are skipped. The shared token_ buffer is cleared at the start of each call.
 */
package com.huawei.ecs.mtk.pml;

import com.huawei.ecs.mtk.base.CharInStream;
import com.huawei.ecs.mtk.base.InStreamInterface;

/**
 * [internal] PML词法分析器.
 *
 * @ingroup h_PML
 */
class PmlLexer {
    /** 词法标记 */
    enum Flag {
        TypeIdentifier, // 冒号，值类型标识
        ValueBegin, // 左括号，值开始
        ValueEnd, // 右括号，值结束
        InvalidToken
    }

    /** 词法分析结果 */
    class Token {
        /** 标记 */
        private Flag flag_ = Flag.InvalidToken;
        /** 数据 */
        private String data_;

        Token(Flag f, String d) {
            flag_ = f;
            data_ = d;
        }

        boolean empty() { return data_ == null || data_.length() == 0; }

        String data() { return data_; }

        Flag flag() { return flag_; }
    }
    /** 输入流 */
    private InStreamInterface iptr_;
    /** 即将输出的结果 */
    private StringBuilder token_ = new StringBuilder(1024);

    /**
     * 构造函数
     *
     * @param strPml
     *            输入的Pml字符串
     */
    PmlLexer(String strPml) { iptr_ = new CharInStream(strPml); }

    PmlLexer(InStreamInterface pml) { iptr_ = pml; }

    /** 流读取；取出下一个字符 */
    int __get_char() { return iptr_.get(); }

    /** 流读取；返回下一个字符 */
    int __peek_char() { return iptr_.peek(); }

    /** 流读取：字符回写 */
    void __putback_char(int c) { iptr_.putback(c); }

    /** 流读取；跳过空白字符，返回下一个字符 */
    int __skip_blank() { return iptr_.skip_blank(); }

    /** 流读取；忽略下个字符 */
    void __skip_char() { iptr_.ignore(); }

    /** 流读取；流状态正常 */
    boolean __stream_ok() { return !iptr_.eof(); }

    /** 流读取：字符回退 */
    void __unget_char() { iptr_.unget(); }

    void append(int data) { token_.append((char) data); }

    boolean eof() { return iptr_.eof(); }

    /** 获取Pml片段 */
    Token getToken() {
        // Clearing here means token() takes a fresh snapshot; nothing carries over from the
        // previous token.
        token_.delete(0, token_.length());

        int data = __skip_blank();
        // End of input before any character gives null. Text that reaches end of input without a
        // following marker also gives null, through the return after the loop.
        if (data == -1) return null;
        do {
            if (PML.TYPE_TAG == data) return token(Flag.TypeIdentifier);
            if (PML.VALUE_LEFT_TAG == data) {
                int next = __peek_char();
                // An open parenthesis followed by an asterisk starts a comment; any other next
                // character makes the collected text a value-begin token.
                if (next == -1)
                    return null;
                if (PML.COMMENT_TAG != next)
                    return token(Flag.ValueBegin);
                // 注释，支持嵌套
                __skip_char();
                // last holds the first character inside the comment, and the loop compares each
                // (last, current) pair. For (* a (* b *) c *): the inner (* raises level to 2, the
                // first *) lowers it to 1, and the second *) lowers it to 0 and ends the scan.
                int last = __get_char();
                if (last == -1) return null;
                int current, level = 1;
                for (;;) {
                    current = __get_char();
                    if (current == -1
                            || PML.COMMENT_TAG == last && PML.VALUE_RIGHT_TAG == current
                            && --level <= 0)
                        break;
                    if (PML.VALUE_LEFT_TAG == last && PML.COMMENT_TAG == current)
                        level++;
                    last = current;
                } // end for
                // The next non-blank character is pushed back and read again at the bottom of the
                // loop, so the comment adds nothing to the token; end of input right after a
                // comment gives null.
                int after = __skip_blank();
                if (after == -1)
                    return null;
                __putback_char(after);
            } else if (PML.VALUE_RIGHT_TAG == data) {
                return token(Flag.ValueEnd);
            } else if (PML.CHAR_TAG == data || PML.STRING_TAG == data) {
                // sep remembers which quote opened the run, and only that same quote closes it, so
                // 'a"b' keeps the double quote as data.
                int sep = data;
                for (;;) {
                    data = __get_char();
                    if (data != -1 && sep != data) {
                        // A caret makes the next character literal, so ^" adds a quote and ^^ adds
                        // a caret; a caret at end of input gives null.
                        if (PML.ESCAPE_TAG == data) {
                            data = __get_char();
                            if (data == -1)
                                return null;
                        }
                        append(data);
                        continue;
                    }
                    // If the read hit end of input inside an open quote, __stream_ok fails and
                    // null is returned.
                    if (!__stream_ok())
                        return null;
                    // 相邻的引号片段拼接在一起
                    sep = __skip_blank();
                    if (sep == -1)
                        break;
                    if (PML.CHAR_TAG != sep && PML.STRING_TAG != sep) {
                        __putback_char(sep);
                        break;
                    }
                }
            } else
                // 普通字符原样保留，末尾空白在token()中去除
                append(data);

            data = __get_char();
        } while (data != -1);
        return null;
    }

    Token token(Flag prop) {
        int size = token_.length();
        // Trailing blanks collected before a marker are cut, so name followed by two spaces and a
        // colon gives the token data name.
        while (size > 0 && CharInStream.isBlankChar(token_.charAt(size - 1)))
            size--;
        token_.delete(size, token_.length());
        return new Token(prop, token_.toString());
    }
}
