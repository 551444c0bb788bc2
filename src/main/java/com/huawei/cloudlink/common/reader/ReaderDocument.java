package com.huawei.cloudlink.common.reader;

/**
 * A document shown page by page in a ReaderView.
 */
public interface ReaderDocument extends PageSource {
    int getPageCount();

    void release();
}
