package com.huawei.cloudlink.common.reader;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Pages a PageView draws: their natural size, a whole page scaled to a size, or a tile of it.
 */
public interface PageSource {
    float getPageWidth(int page);

    float getPageHeight(int page);

    Bitmap renderPage(int page, int width, int height);

    Bitmap renderTile(int page, int width, int height, Rect tile);
}
