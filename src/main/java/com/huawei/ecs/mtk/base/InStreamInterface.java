package com.huawei.ecs.mtk.base;

/**
 * Character input read one code at a time, with one character of look-ahead and put-back.
 */
public interface InStreamInterface
{
    boolean eof();

    int get();

    int peek();

    int skip_blank();

    void ignore();

    void putback(int ch);

    void unget();
}
