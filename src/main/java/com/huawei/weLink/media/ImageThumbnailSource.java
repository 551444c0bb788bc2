/*
 * Builds an in-memory map from image id to thumbnail file path by querying the media store's image
 * thumbnail table on external storage and then on internal storage. loadThumbnails must run before
 * getThumbnailPath. Ids with no matching row return null.
 */
package com.huawei.weLink.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;

public class ImageThumbnailSource implements ThumbnailSource {

    private static final String[] projection = {MediaStore.Images.Thumbnails.IMAGE_ID,
        MediaStore.Images.Thumbnails.DATA};
    private static final Uri externalUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
    private static final Uri internalUri = MediaStore.Images.Thumbnails.INTERNAL_CONTENT_URI;
    private final HashMap<Long, String> thumbPaths = new HashMap<Long, String>();

    @Override
    public void loadThumbnails(Context context) {
        // Clearing first makes each load reflect only the current store contents, not earlier
        // loads.
        thumbPaths.clear();
        ContentResolver resolver = context.getContentResolver();
        // KIND=1 selects the MINI_KIND thumbnails. The internal query runs second, so its path
        // replaces an external one that has the same image id.
        queryThumbnails(resolver, externalUri, MediaStore.Images.Thumbnails.KIND + "=1");
        queryThumbnails(resolver, internalUri, MediaStore.Images.Thumbnails.KIND + "=1");
    }
    
    private void queryThumbnails(ContentResolver resolver,
            Uri uri, String selection){
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, projection, selection, null, null);
            // A null or empty cursor leaves the map as it is. The finally block still closes any
            // cursor that was opened.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            do {
                // Indexes 0 and 1 follow the order of the projection: the image id first, then the
                // thumbnail path.
                thumbPaths.put(cursor.getLong(0), cursor.getString(1));
            } while (cursor.moveToNext());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public String getThumbnailPath(long imageId) {
        return thumbPaths.get(imageId);
    }

}
