/*
 * Shows one list row per media album, each with the album name, a localized item count and a
 * thumbnail. The albums are fetched once from the MediaRetriever when the adapter is built. The
 * media type string decides the mode, and the value "all" switches the album query, the count
 * query, the count text and the thumbnail loader to video handling. getView fills each row and
 * hands the thumbnail to bindThumbnail. bindThumbnail clears the image and delegates to the
 * ThumbnailLoader strategy picked in the constructor.
 */
package com.huawei.weLink.media.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.cloudlink.R;
import com.huawei.weLink.media.BaseMediaRetriever.MediaItem;
import com.huawei.weLink.media.MediaRetriever;
import com.huawei.weLink.media.loader.DefaultImageLoader;
import com.huawei.weLink.media.loader.ImageLoader;
import com.huawei.weLink.widget.CubicImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DirectoryAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;

    /**
     * Albums loaded once in the constructor. getCount, getItem and getView read only this list, so
     * later changes in the media source are not seen until a new adapter is built.
     */
    private List<MediaItem> items;

    private ArrayList<MediaItem> filteredItems;

    private MediaRetriever mediaSource;

    /**
     * The value "all" turns on video mode everywhere in this adapter, and any other value means
     * image mode.
     */
    private String mediaType = "";

    private ImageLoader imageLoader = new DefaultImageLoader();

    private ThumbnailLoader loaderStrategy;

    public DirectoryAdapter(Context context, MediaRetriever mediaSource, String mediaType) {
        this.context = context;
        this.mediaSource = mediaSource;
        this.mediaType = mediaType;
        // loadItems reads mediaSource and mediaType, so both must be assigned before this call.
        items = loadItems();
        inflater = LayoutInflater.from(this.context);

        // Choose the thumbnail loader by media type
        loaderStrategy = "all".equals(mediaType) ? new VideoThumbnailLoader() : new ImageThumbnailLoader();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated view gets a fresh holder, and a recycled view brings back the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_dir_item, parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The three views are looked up again on every call, recycled views included, before the
        // holder is used.
        holder.thumbnail = convertView.findViewById(R.id.iv_dir_item_image);
        holder.nameView = convertView.findViewById(R.id.tv_dir_item_name);
        holder.countView = convertView.findViewById(R.id.tv_dir_item_count);

        MediaItem album = (MediaItem) getItem(pos);
        holder.nameView.setText(album.getAlbumName());
        long id = album.getBucketId();
        // The flag is true only in "all" mode, the same flag loadItems passes to getAlbums, so the
        // count matches the kind of media listed.
        int count = mediaSource.getCount(id, "all".equals(mediaType));
        // For example, a count of 12 fills the video-count string in "all" mode and the
        // image-count string in any other mode.
        String countText =
                "all".equals(mediaType) ? String.format(context.getResources().getString(R.string.public_video_count), count) :
                        String.format(context.getResources().getString(R.string.public_img_count), count);
        holder.countView.setText(countText);

        // Display the directory thumbnail
        bindThumbnail(holder, album, false);

        return convertView;
    }

    /**
     * addAll copies the album references into a new list, so the adapter does not keep the list
     * object returned by the media source.
     */
    private ArrayList<MediaItem> loadItems() {
        ArrayList<MediaItem> all = new ArrayList<>();
        all.addAll(mediaSource.getAlbums("all".equals(mediaType)));
        return all;
    }

    public void setFilteredItems(ArrayList<MediaItem> filteredItems) {
        this.filteredItems = filteredItems;
        this.notifyDataSetChanged();
    }

    /**
     * Bind thumbnail for directory.
     *
     * @param refresh :if it is true, notify the list view to refresh after starting the image load.
     */
    public void bindThumbnail(ViewHolder holder, MediaItem album, boolean refresh) {
        // Resource id 0 clears the drawable, so a recycled row does not show the previous album's
        // thumbnail while the new one loads.
        holder.thumbnail.setVisibility(View.VISIBLE);
        holder.thumbnail.setImageResource(0);
        loaderStrategy.loadThumbnail(holder, album, refresh);
    }

    private static class ViewHolder {
        public CubicImageView thumbnail;

        public TextView nameView;

        public TextView countView;
    }

    /**
     * The strategy is chosen once in the constructor. Both implementations pass the album to
     * imageLoader and then call notifyDataSetChanged when refresh is true.
     */
    private interface ThumbnailLoader {
        /**
         * Load directory thumbnail.
         *
         * @param refresh if it is true, notify the list view to refresh after starting the image load.
         */
        public void loadThumbnail(ViewHolder holder, MediaItem album, boolean refresh);
    }

    private class VideoThumbnailLoader implements ThumbnailLoader {
        @Override
        public void loadThumbnail(ViewHolder holder, MediaItem album, boolean refresh) {
            // An album with a positive duration gets a video frame thumbnail. Any other album gets
            // the same image lookup that ImageThumbnailLoader uses.
            if (album.getDuration() > 0) {
                String path = album.getPath();
                // This default image is passed to the loader along with the video path.
                int defaultImage = R.mipmap.circle_video_default;
                holder.thumbnail.setBackgroundResource(defaultImage);
                holder.thumbnail.setBackgroundColor(Color.BLACK);
                imageLoader.loadVideoThumbnail(context, path, holder.thumbnail, defaultImage);
                if (refresh) {
                    notifyDataSetChanged();
                }
            } else {
                // The bucket name is tried as a file path. If it names an existing regular file,
                // that file is loaded; if it is empty or names nothing usable, the album path is
                // loaded instead.
                if (TextUtils.isEmpty(album.getBucketName())) {
                    imageLoader.loadImage(context, album.getPath(), holder.thumbnail);
                } else {
                    File file = new File(album.getBucketName());
                    if (file.exists() && file.isFile()) {
                        imageLoader.loadImage(context, file, holder.thumbnail);
                    } else {
                        imageLoader.loadImage(context, album.getPath(), holder.thumbnail);
                    }
                }
                if (refresh) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    private class ImageThumbnailLoader implements ThumbnailLoader {
        @Override
        public void loadThumbnail(ViewHolder holder, MediaItem album, boolean refresh) {
            // An existing regular file named by the bucket name is loaded first, and the album
            // path is the fallback when the name is empty or points to no such file.
            if (TextUtils.isEmpty(album.getBucketName())) {
                imageLoader.loadImage(context, album.getPath(), holder.thumbnail);
            } else {
                File file = new File(album.getBucketName());
                if (file.exists() && file.isFile()) {
                    imageLoader.loadImage(context, file, holder.thumbnail);
                } else {
                    imageLoader.loadImage(context, album.getPath(), holder.thumbnail);
                }
            }
            if (refresh) {
                notifyDataSetChanged();
            }
        }
    }
}
