package com.huawei.cloudlink.common.reader;

import android.graphics.Bitmap;

/**
 * Hears a ReaderView start showing a page and finish drawing it (with the drawn bitmap).
 */
public interface ReaderListener {
    void onReaderStart();

    void onReaderStop(Bitmap bitmap);
}
