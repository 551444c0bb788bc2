/*
 * Loads images and then videos from the external media store files table, newest modified first.
 * The results are grouped into buckets keyed by bucket id, plus summary entries under ids 0 (all
 * pictures) and 1 (videos). prepare sets the order: it loads both thumbnail maps, replaces the
 * working collections, queries images, queries videos, and then fillBuckets copies everything into
 * the Copy collections that readers prefer. The image-only views leave videos out, while the "all"
 * views mix images and videos.
 */
package com.huawei.weLink.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore.Files;
import android.provider.MediaStore.Files.FileColumns;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Video.VideoColumns;
import android.text.TextUtils;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.commonmodule.util.FileUtil;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaRetriever extends BaseMediaRetriever {

    private static final String[] imageProjection = {
            ImageColumns._ID,
            ImageColumns.BUCKET_ID,
            ImageColumns.DATA,
            ImageColumns.BUCKET_DISPLAY_NAME,
    };

    private static final String[] videoProjection = {
        VideoColumns._ID,
        VideoColumns.BUCKET_ID,
        VideoColumns.DATA,
        VideoColumns.BUCKET_DISPLAY_NAME,
        VideoColumns.DURATION
    };

    /**
     * Index 0 holds video thumbnails and index 1 image thumbnails. The queries and prepare address
     * them by these positions.
     */
    private ThumbnailSource[] thumbnailSources;
    private String bucket = "";
    private static boolean sPreparing = false;
    /**
     * Makes a nested prepare call on the same instance return false. The flag is a plain field
     * that is cleared only at the end of a completed prepare.
     */
    private boolean preparing = false;

    public MediaRetriever(ContentResolver resolver, String bucket) {
        super(resolver);
        this.bucket = bucket;
        thumbnailSources = new ThumbnailSource[2];
        thumbnailSources[0] = new VideoThumbnailSource();
        thumbnailSources[1] = new ImageThumbnailSource();
    }

    private int getDataColumn(Cursor cursor) {
        return cursor.getColumnIndex(ImageColumns.DATA);
    }

    private void queryImages(){
        Cursor cursor = null;
        // Newest first, so the first kept row supplies the cover of the header albums, and the
        // first item of each bucket becomes that bucket's album entry.
        String orderBy = ImageColumns.DATE_MODIFIED + " DESC ";
        String selection = FileColumns.MEDIA_TYPE + "=?";
        // the files table has a column describing the media type
        final String image_selection = selection;
        
        String[] args = new String[]{
                String.valueOf(FileColumns.MEDIA_TYPE_IMAGE)
        };

        try {
            cursor = resolver.query(Files.getContentUri("external"), 
                    imageProjection, image_selection, args, orderBy);
            if (cursor == null) {
                LogUI.e("Failed to retrieve music: cursor is null :-(");
                return;
            }
            if (!cursor.moveToFirst()) {
                LogUI.e("Failed to move cursor to first row (no query results).");
                return;
            }

            // loop through cursor and add them to a Media
            int bucketIdColumn = getBucketIdColumn(cursor);
            int bucketNameColumn = getBucketNameColumn(cursor);
            int idColumn = getIdColumn(cursor);
            // getColumnIndex returns -1 for any column that is absent from the result.
            int dataColumn = getDataColumn(cursor);
            long nums = 0;
            do {
                long id = cursor.getLong(idColumn);
                long bucketId = cursor.getLong(bucketIdColumn);
                MediaItem item = new MediaItem(id, "", bucketId, cursor.getString(bucketNameColumn), 0, 0);
                String path = cursor.getString(dataColumn);
                item.setPath(path);

                // A skipped row does not increase nums, so the header albums take the first image
                // that was kept, not simply the first row.
                boolean isDecodeFailed = isDecodeFailed(item);
                // exclude png/jpg files that are 0kb
                if (isDecodeFailed) {
                    // Inside a do-while, continue jumps to the moveToNext condition, so the cursor
                    // still advances.
                    continue;
                }

                // The thumbnail path is null when the image has no mini thumbnail.
                item.setAlbumName(thumbnailSources[1].getThumbnailPath(id));

                photos.add(item);
                nums += 1;
                // When the first image is kept, two header items with id 0 are created from
                // localized titles, using that image's thumbnail and path. They are inserted at
                // the front of imageAlbums and allAlbums.
                if (nums == 1 ) {
                	// header item of the image albums
                    MediaItem auto = new MediaItem(0, "", 0, ApplicationManager.getApplication().getResources().getString(R.string.all_sd_card_picture), 0, item.orientation);
                    auto.setAlbumName(item.getAlbumName());
                    auto.setPath(item.getPath());
                    imageAlbums.add(0, auto);
                }
                
                if (nums == 1) {
                	// header item of all albums
					MediaItem autoPhoto = new MediaItem(0, "", 0, ApplicationManager.getApplication().getResources().getString(R.string.all_photo), 0, item.orientation);
					autoPhoto.setAlbumName(item.getAlbumName());
					autoPhoto.setPath(item.getPath());
					allAlbums.add(0, autoPhoto);
				}
                // pictures gathers both images and videos for the "all" view, while photos holds
                // only images.
                pictures.add(item);
                addToBucket(bucketId, item);
            }
            while (cursor.moveToNext());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void queryVideos() {
        Cursor cursor = null;
        String orderBy = ImageColumns.DATE_MODIFIED + " DESC ";
        String selection = FileColumns.MEDIA_TYPE + "=?";
        // the files table has a column describing the media type
        final String video_selection = selection;
        
        String[] args = new String[]{
                String.valueOf(FileColumns.MEDIA_TYPE_VIDEO)
        };

        try {
            cursor = resolver.query(Files.getContentUri("external"), videoProjection,
                    video_selection, args, orderBy);
            if (cursor == null) {
                LogUI.e("Failed to retrieve music: cursor is null :-(");
                return;
            }
            if (!cursor.moveToFirst()) {
                LogUI.e("Failed to move cursor to first row (no query results).");
                return;
            }

            // loop through cursor and add them to a Media
            int bucketIdColumn = getBucketIdColumn(cursor);
            int bucketNameColumn = getBucketNameColumn(cursor);
            int idColumn = getIdColumn(cursor);
            int dataColumn = getDataColumn(cursor);
            int durationColumn = getDurationColumn(cursor);
            do {
                long id = cursor.getLong(idColumn);
                long bucketId = cursor.getLong(bucketIdColumn);
                MediaItem item = new MediaItem(id, "", bucketId, cursor.getString(bucketNameColumn), 0, 0);
                String path = cursor.getString(dataColumn);
                item.setPath(path);
                long duration = cursor.getLong(durationColumn);
                // A row is kept when its path ends in .mp4, is null or empty, or has a positive
                // duration. For example, a .mkv row with duration 0 is dropped.
                if (isVideoFile(item.getPath()) || duration > 0 ) {
                    item.setAlbumName(thumbnailSources[0].getThumbnailPath(id));
                    item.setDuration(duration);
                    item.setVideo(true);
                    
                    // A separate summary item, with id, bucket and group all set to 1, is added to
                    // videos for every kept video. fillBuckets uses the first of them, the newest
                    // video, as the video album entry.
                    MediaItem auto = new MediaItem(1, "", 1, ApplicationManager.
							getApplication().getResources().getString(R.string.all_sd_card_video), 1, item.orientation);
                    auto.setAlbumName(thumbnailSources[0].getThumbnailPath(id));
                    auto.setPath(item.getPath());
                    auto.setDuration(duration);
                    videos.add(auto);
                    
                    // setVideo must run before addToBucket, because it makes addToBucket stop
                    // before touching the image-only maps.
                    pictures.add(item);
                    addToBucket(bucketId, item);
                }
            }
            while (cursor.moveToNext());
            
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    
    /**
     * Clears the Copy collections and then refills them from the working collections, after adding
     * the summary buckets 0 and 1.
     */
    private void fillBuckets() {
        allBucketsCopy.clear();
        imageBucketsCopy.clear();
        allMedia.clear();
        allPhotos.clear();
        albumsCopy.clear();
        imageAlbumsCopy.clear();

        // Every kept video is also in pictures, so whenever videos is non-empty this outer check
        // passes too.
        if (!pictures.isEmpty()) {
            allBuckets.put(0L, pictures);
            if(!videos.isEmpty()){
                allBuckets.put(1L, videos);
                // Position 1 places the video album right after the "all photos" header when any
                // image was kept. Otherwise it comes after the first bucket entry.
                allAlbums.add(1, videos.get(0));
            }
        }

        if (!photos.isEmpty()) {
            imageBuckets.put(0L, photos);
        }

        // putAll copies only the map entries, so the copies share the same ArrayList objects as
        // the working maps.
        allBucketsCopy.putAll(allBuckets);
        imageBucketsCopy.putAll(imageBuckets);
        allMedia.addAll(pictures);
        allPhotos.addAll(photos);
        albumsCopy.addAll(allAlbums);
        imageAlbumsCopy.addAll(imageAlbums);
    }
    
    /**
     * Runs the whole load on the calling thread and returns false only when a prepare on this
     * instance is already in progress. The working collections get new objects, but the Copy
     * objects are cleared and refilled in place, so lists returned earlier through them change.
     */
    public boolean prepare() {
        if (preparing) {
            return false;
        }
        preparing = true;
        LogUI.i("prepareallEx");
        // Thumbnails are loaded first because both queries look up thumbnail paths while reading
        // rows.
        thumbnailSources[0].loadThumbnails(ApplicationManager.getApplication());
        thumbnailSources[1].loadThumbnails(ApplicationManager.getApplication());
        
        allBuckets = new HashMap<Long, ArrayList<MediaItem>>();
        imageBuckets = new HashMap<Long, ArrayList<MediaItem>>();
        
        pictures = new ArrayList<MediaItem>();
        photos = new ArrayList<MediaItem>();
        allAlbums = new ArrayList<MediaItem>();
        imageAlbums = new ArrayList<MediaItem>();
        videos = new ArrayList<MediaItem>();
        
        queryImages();
        queryVideos();
        
        fillBuckets();
        preparing = false;
        LogUI.i("leave prepareallEx");
        return true;
    }

    /**
     * Prefers the copied map and returns 0 for an unknown bucket. For example, getCount(0, true)
     * counts every kept image and video, and getCount(1, true) counts the kept videos.
     */
    public int getCount (long bucketId, boolean isAll) {
        int rlt = 0;
        if(!isAll){
            Map<Long, ArrayList<MediaItem>> tmp = imageBucketsCopy.size() == 0 ? imageBuckets : imageBucketsCopy;
            List<MediaItem> temp = tmp.get(bucketId);
            rlt = temp != null ? temp.size() : 0;
        }else {
            Map<Long, ArrayList<MediaItem>> tmp = allBucketsCopy.size() == 0 ? allBuckets : allBucketsCopy;
            List<MediaItem> temp = tmp.get(bucketId);
            rlt = temp != null ? temp.size() : 0;
        }
        return rlt;
    }

    public static boolean isPreparing() {
        return sPreparing;
    }
    
    /**
     * A null or empty path counts as a video. Otherwise only an .mp4 ending is checked, without
     * regard to case.
     */
    private boolean isVideoFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        return path.toLowerCase(Locale.ENGLISH).endsWith(".mp4");
    }
    
    /**
     * Flags only .png or .jpg files that exist and have zero length. A missing file is not
     * flagged.
     */
    private boolean isDecodeFailed(MediaItem item) {
        boolean isDecodeFailed = false;
        if (item.getPath().toLowerCase(Locale.ENGLISH).endsWith(".png")
                || item.getPath().toLowerCase(Locale.ENGLISH).endsWith(".jpg")) {
            File f = FileUtil.getFile(item.getPath());
            if (f.exists() && f.length() == 0L) {
                isDecodeFailed = true;
                LogUI.d("file is 0kb, path = " + item.getPath());
            }
        }
        return isDecodeFailed;
    }
    
    private int getDurationColumn(Cursor cursor) {
        return cursor.getColumnIndex(VideoColumns.DURATION);
    }

    /**
     * The first item that reaches a new bucket is added as that bucket's album entry, and because
     * rows arrive newest first it is the bucket's newest item of its type. Videos go into the all
     * maps only.
     */
    private void addToBucket(long bucketId, MediaItem item) {
        ArrayList<MediaItem> list = allBuckets.get(bucketId);
        if (list == null) {
            list = new ArrayList<MediaItem>();
            allBuckets.put(bucketId, list);
            allAlbums.add(item);
        }
        list.add(item);
        if (item.isVideo()) {
            return;
        }
        list = imageBuckets.get(bucketId);
        if (list == null) {
            list = new ArrayList<MediaItem>();
            imageBuckets.put(bucketId, list);
            imageAlbums.add(item);
        }
        list.add(item);
    }

    private int getBucketNameColumn(Cursor cursor) {
        return cursor.getColumnIndex(ImageColumns.BUCKET_DISPLAY_NAME);
    }

    private int getIdColumn(Cursor cursor) {
        return cursor.getColumnIndex(ImageColumns._ID);
    }

    public int getBucketIdColumn(Cursor cursor) {
        return cursor.getColumnIndex(ImageColumns.BUCKET_ID);
    }

    /**
     * Returns the bucket's list itself, not a copy, or null when the bucket id is unknown. The
     * copied map is preferred once it is filled.
     */
    public ArrayList<MediaItem> getItems (long bucketId, boolean isAll){
        if(!isAll){
            Map<Long, ArrayList<MediaItem>> tmp = imageBucketsCopy.size() == 0 ? imageBuckets : imageBucketsCopy;
            return tmp.get(bucketId);
        }
        Map<Long, ArrayList<MediaItem>> tmp = allBucketsCopy.size() == 0 ? allBuckets : allBucketsCopy;
        return tmp.get(bucketId);
    }
}
