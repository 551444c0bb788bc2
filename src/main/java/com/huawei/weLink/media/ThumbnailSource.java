/*
 * Contract for a thumbnail lookup: load it once from the media store, then query it by media id.
 */
package com.huawei.weLink.media;

import android.content.Context;

public interface ThumbnailSource {

    void loadThumbnails(Context context);

    String getThumbnailPath(long imageId);
}
