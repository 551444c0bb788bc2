package com.huawei.cloudlink.common.reader;

import android.content.Context;

/**
 * Makes the page views of a ReaderDocument for a ReaderView.
 */
public class ReaderAdapter {
    private final Context context;

    private final ReaderDocument document;

    public ReaderAdapter(Context context, ReaderDocument document) {
        this.context = context;
        this.document = document;
    }

    public int getCount() {
        return document.getPageCount();
    }

    /** A page view for the reader; its page is set once the reader knows its size. */
    PageView createPage(ReaderView reader) {
        return new PageView(context, document, reader);
    }
}
