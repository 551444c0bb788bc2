/*
 * Holds the media collections that a subclass's query fills, and defines MediaItem, the record
 * kept for each image or video. Most collections come in a working form and a Copy form. Readers
 * prefer the copy and fall back to the working object only while the copy is empty. Subclasses
 * reach the media store through the protected resolver and fill the package-visible fields
 * directly.
 */
package com.huawei.weLink.media;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMediaRetriever {

    protected ContentResolver resolver;

    /**
     * These Copy collections are refilled from the working collections after each full query.
     * Bucket maps are keyed by bucket id.
     */
    Map<Long, ArrayList<MediaItem>> allBucketsCopy = new HashMap<Long, ArrayList<MediaItem>>();
    Map<Long, ArrayList<MediaItem>> imageBucketsCopy = new HashMap<Long, ArrayList<MediaItem>>();
    ArrayList<MediaItem> allMedia = new ArrayList<MediaItem>();
    ArrayList<MediaItem> allPhotos = new ArrayList<MediaItem>();
    ArrayList<MediaItem> videos = new ArrayList<MediaItem>();

    ArrayList<MediaItem> albumsCopy = new ArrayList<MediaItem>();
    ArrayList<MediaItem> imageAlbumsCopy = new ArrayList<MediaItem>();

    /**
     * Working collections are rebuilt on each query: the bucket maps hold every item per bucket
     * id, and the album lists hold one representative item per bucket.
     */
    Map<Long, ArrayList<MediaItem>> allBuckets = new HashMap<Long, ArrayList<MediaItem>>();
    Map<Long, ArrayList<MediaItem>> imageBuckets = new HashMap<Long, ArrayList<MediaItem>>();
    ArrayList<MediaItem> pictures = new ArrayList<MediaItem>();
    ArrayList<MediaItem> photos = new ArrayList<MediaItem>();
    ArrayList<MediaItem> allAlbums = new ArrayList<MediaItem>();
    ArrayList<MediaItem> imageAlbums = new ArrayList<MediaItem>();

    public BaseMediaRetriever(ContentResolver resolver){
        this.resolver = resolver;
    }

    public List<MediaItem> getAlbums(boolean isAll) {
        if (isAll) {
            // An empty copy, as before the first fill, makes the working list the answer.
            // Otherwise the copy is returned.
            return albumsCopy.size() == 0 ? allAlbums : albumsCopy;
        }
        return imageAlbumsCopy.size() == 0 ? imageAlbums : imageAlbumsCopy;
    }

    /**
     * A single media entry that serves both as a gallery item and as an album cover, with equality
     * and hashing based on the file path.
     */
    public static class MediaItem implements Serializable {

        private static final long serialVersionUID = -6479920656151169652L;

        long id;
        String title;
        long duration;
        long bucketId;
        String bucketName;
        String path;
        private String albumName; // thumbnail path
        long groupId;
        private boolean video = false;
        int orientation = 0;
        @Deprecated
        long legacyId = 0;

        boolean selected, unused = false;
        int count = 0;
        boolean sticky = false;
        boolean hidden = false;

        public MediaItem(long id, String title, long bucketId, String bucketName, long groupId,
                int orientation) {
            this.id = id;
            this.title = title;
            this.bucketId = bucketId;
            this.bucketName = bucketName;
            this.groupId = groupId;
            this.orientation = orientation;
        }

        /**
         * Decodes only the image bounds, so no pixel memory is allocated. BitmapFactory leaves
         * outWidth and outHeight at -1 when the file cannot be decoded, which counts as failure
         * here.
         */
        public boolean checkDecodeFailed() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(getPath(), options);
            if (options.mCancel || options.outWidth == -1 || options.outHeight == -1) {
                return true;
            }
            return false;
        }

        public boolean isSticky() {
            return sticky;
        }

        public boolean isSelected(){
            return selected;
        }

        public String getAlbumName() {
            return albumName;
        }

        public String getPath() {
            return path;
        }

        @Override
        public boolean equals(Object o) {
            // Equality uses only the file path, so two items with different ids but the same path
            // are equal.
            if (o instanceof MediaItem) {
                return (path != null && path.equals(((MediaItem)o).path));
            }
            return false;
        }

        public long getBucketId() {
            return bucketId;
        }

        public String getBucketName() {
            return bucketName;
        }

        public long getLegacyId() {
            return legacyId;
        }

        @Override
        public int hashCode() {
            // Hashing follows equals by using the path hash, and falls back to identity hashing
            // when there is no path.
            return path == null ? super.hashCode() : path.hashCode();
        }

        public int getCount() {
            return count;
        }

        public long getId() {
            return id;
        }

        public long getDuration() {
            return duration;
        }

        public boolean isHidden() {
            return hidden;
        }

        public boolean isVideo() {
            return video;
        }

        public void setAlbumName(String path) {
            albumName = path;
        }

        public void setVideo(boolean isVideo) {
            video = isVideo;
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

    }
}
