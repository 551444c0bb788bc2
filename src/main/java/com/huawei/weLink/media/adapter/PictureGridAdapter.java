/*
 * Shows a grid of media items in three kinds of cells and manages which of them the user has
 * picked. Sticky items get the camera cell, items with a positive duration get video cells and all
 * others get image cells. getView inflates the layout for each type and tags the view with its
 * holder and its item. The bind methods then load thumbnails and hook each cell's select area to
 * ItemClickListener. A tap calls toggleSelection, which checks size, decoding and count limits
 * before changing selectedItems. It then reports the new count to the activity when the activity
 * implements OnSelectionChangeListener, and redraws the grid.
 */
package com.huawei.weLink.media.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.commonmodule.util.DateUtils;
import com.huawei.cloudlink.commonmodule.util.FileUtil;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.media.BaseMediaRetriever.MediaItem;
import com.huawei.weLink.media.MediaConfig;
import com.huawei.weLink.media.loader.DefaultImageLoader;
import com.huawei.weLink.media.loader.ImageLoader;
import com.huawei.weLink.widget.CubicImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureGridAdapter extends BaseAdapter {
    private Activity activity;

    private LayoutInflater inflater;

    /**
     * Never null, because a null list passed to the constructor is replaced by an empty one.
     */
    private List<MediaItem> items;

    /**
     * Created on the first toggle or supplied through setSelectedItems. Null means nothing is
     * selected.
     */
    private ArrayList<MediaItem> selectedItems;

    private ImageLoader imageLoader = new DefaultImageLoader();

    private boolean selectable = false;

    // Don't display the select views if hideSelect is true
    private boolean hideSelect = false;

    // Max selectable picture count
    private int maxCount = 9;

    /**
     * Subtracted from maxCount to give how many items may be picked, so maxCount 9 and
     * reservedCount 2 allow 7 picks.
     */
    private int reservedCount;

    /**
     * When true, toggleSelection refuses to select files larger than 128 MiB.
     */
    private boolean limitSize = false;

    /**
     * A value of zero or less turns the file size check off.
     */
    private long maxFileSize;

    private ItemClickListener itemClickListener = new ItemClickListener();

    /**
     * A single Toast shared by all messages, so a new message replaces the text of the current
     * toast instead of queueing another one.
     */
    private Toast toast;

    /**
     * @param activity                notified of selection count changes if it implements OnSelectionChangeListener
     * @param reservedCount           count subtracted from the max selectable count
     */
    public PictureGridAdapter(Activity activity, List<MediaItem> data, int reservedCount) {
        LogUI.d("ImageAdapter prepare");
        this.activity = activity;
        // The toast is built once here with the max-count message, and showToast later only swaps
        // its text.
        toast = Toast.makeText(this.activity, String.format(this.activity.getString(R.string.greatest_picture_count), MediaConfig.MAX_PICTURE_COUNT), Toast.LENGTH_SHORT);
        this.inflater = LayoutInflater.from(activity);
        this.reservedCount = reservedCount;
        this.items = data == null ? new ArrayList<MediaItem>() : data;
    }

    private boolean isSelected(MediaItem item) {
        return selectedItems != null && selectedItems.contains(item);
    }

    public MediaItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        MediaItem item = getItemAt(position);
        // Type 0 is for sticky items, 2 for items with a positive duration and 1 for the rest.
        // These numbers index itemLayouts and createHolder's switch, so all three must stay in
        // step.
        return item.isSticky() ? 0 : (item.getDuration() > 0 ? 2 : 1);
    }

    @Override
    public int getViewTypeCount() {
        // With three layouts, ListView keeps one recycle pool per type and only passes back a
        // convertView of the matching type.
        return itemLayouts.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder = null;
        View view = convertView;
        if (view == null) {
            int type = getItemViewType(position);
            view = inflater.inflate(itemLayouts[type], parent, false);
            // The holder is stored under holderKey and the item under objKey, so both tags can
            // live on the same view.
            holder = createHolder(type, view);
            view.setTag(R.id.holderKey, holder);
        } else {
            holder = (BaseHolder) view.getTag(R.id.holderKey);
        }

        // Store thumbnail object into view tag
        MediaItem item = getItemAt(position);
        // The current position is written into the item before the view is bound.
        item.setCount(position);
        view.setTag(R.id.objKey, item);
        bindHolder(item, holder);
        return view;
    }

    /**
     * Deselecting a selected item runs no checks. Selecting runs four checks in order: the 128 MiB
     * cap, a decode check for non-video items, maxFileSize and the count limit. The first failing
     * check returns before the listener and the redraw are reached.
     */
    public void toggleSelection(MediaItem item) {
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            // 134217728 bytes is 128 × 1024 × 1024, which is the 128 put into the message.
            if (limitSize && FileUtil.getFile(item.getPath()).length() > 134217728L) {
                showToast(String.format(activity.getString(R.string.pdf_acticity_error_size_toast), 128));
                return;
            }
            // 选中前校验文件是否坏图
            if (item.getDuration() <= 0 && item.checkDecodeFailed()) {
                showToast(activity.getString(R.string.broken_picture));
                return;
            }
            // Unlike the other checks, this one rejects the item without showing a toast.
            if (maxFileSize > 0 && FileUtil.getFile(item.getPath()).length() > maxFileSize) {
                return;
            }
            // The check runs before the item is added. With maxCount 9 and reservedCount 0, a
            // tenth pick is refused because 9 are already selected.
            if (selectedItems.size() >= maxCount - reservedCount) {
                showToast(String.format(activity.getString(R.string.greatest_picture_count), MediaConfig.MAX_PICTURE_COUNT));
                return;
            }
            selectedItems.add(item);
        }
        // The count is reported after the list has changed, so the listener sees the updated size.
        if (activity instanceof OnSelectionChangeListener) {
            ((OnSelectionChangeListener) activity).onSelectionCountChanged(selectedItems.size());
        }
        // Redraws the grid so every cell's select marker matches the new selection.
        notifyDataSetChanged();

    }

    private void showToast(String str) {
        if (toast != null) {
            toast.setText(str);
            toast.show();
        }
    }

    /**
     * The caller's list object itself is stored, so later toggles add to and remove from that same
     * list. No redraw happens here.
     */
    public void setSelectedItems(ArrayList<MediaItem> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }


    /**
     * Indexed by the view type from getItemViewType: 0 is the camera cell, 1 an image and 2 a
     * video.
     */
    private static final int[] itemLayouts = new int[]{
            R.layout.thumbnail_camera,
            R.layout.thumbnail_image,
            R.layout.thumbnail_video,
    };

    /**
     * Any unknown type falls back to the image holder. The camera cell gets an empty holder
     * because it has no views to bind.
     */
    private BaseHolder createHolder(int type, View view) {
        switch (type) {
            case 0: // Show camera item
                return new EmptyHolder();

            case 2: // Show video item
                return new VideoHolder(view);

            case 1: // Show picture item
            default:
                return new ImageHolder(view);
        }
    }

    private void bindHolder(MediaItem item, BaseHolder holder) {
        // The camera cell needs no binding.
        if (holder instanceof EmptyHolder) {
            return;
        } else if (holder instanceof ImageHolder) {
            bindImageHolder(item, (ImageHolder) holder);
        } else if (holder instanceof VideoHolder) {
            bindVideoHolder(item, (VideoHolder) holder);
        } else {
            LogUI.e("Not support!");
        }
    }

    private void bindVideoHolder(MediaItem item, VideoHolder holder) {
        //video
        String path = item.getPath();
        long duration = item.getDuration();
        int defaultImage = R.mipmap.circle_video_default;
        // The default image is passed to the loader with the video path.
        imageLoader.loadVideoThumbnail(activity, path, holder.thumbnail, defaultImage);
        // Holders and their views are reused across positions, so the item is put in the click
        // target's tag for ItemClickListener to read.
        holder.selectDelegate.setTag(R.id.objKey, item);
        holder.selectDelegate.setOnClickListener(itemClickListener);
        holder.selectView.setSelected(isSelected(item));
        // Only a positive duration shows the video marker and the mm:ss duration text, and
        // otherwise the duration view is hidden.
        if (duration > 0) {
            holder.videoTipView.setVisibility(View.VISIBLE);
            String time = DateUtils.formatUtc(duration, "mm:ss");
            holder.durationView.setText(time);
        } else {
            holder.durationView.setVisibility(View.GONE);
        }
    }

    private void loadThumbnail(MediaItem item, ImageView view) {
        int defaultImage = R.mipmap.circle_pic_default_small;
        // The bucket name is tried as a file path first, and the item path is used when the name
        // is empty or names no existing regular file.
        if (TextUtils.isEmpty(item.getBucketName())) {
            imageLoader.loadImage(activity, item.getPath(), view, defaultImage);
        } else {
            File file = new File(item.getBucketName());
            if (file.exists() && file.isFile()) {
                imageLoader.loadImage(activity, file, view, defaultImage);
            } else {
                imageLoader.loadImage(activity, item.getPath(), view, defaultImage);
            }
        }
    }

    private void bindImageHolder(MediaItem item, ImageHolder holder) {
        loadThumbnail(item, holder.thumbnailView);
        // With hideSelect set, both the marker and its click area are hidden, so image cells
        // cannot be toggled from the grid.
        if (hideSelect) {
            holder.selectView.setVisibility(View.GONE);
            holder.selectDelegate.setVisibility(View.GONE);
        } else {
            holder.selectView.setSelected(isSelected(item));
            holder.selectDelegate.setTag(R.id.objKey, item);
            holder.selectDelegate.setOnClickListener(itemClickListener);
        }

    }

    public void setLimitSize(boolean limitSize) {
        this.limitSize = limitSize;
        // Turning the limit off resets maxCount to the configured maximum, and turning it on
        // leaves maxCount as it was.
        if (!this.limitSize) {
            maxCount = MediaConfig.MAX_PICTURE_COUNT;
        }
    }

    private abstract class BaseHolder {
    }

    private class EmptyHolder extends BaseHolder {
    }

    /**
     * Preview icons, the icons which can select.
     */
    private class ImageHolder extends BaseHolder {
        private ImageView thumbnailView;

        private ImageView selectView;

        private View selectDelegate;

        /**
         * The views are looked up once when the holder is created and then reused for every item
         * bound to this cell.
         */
        public ImageHolder(View view) {
            this.thumbnailView = (ImageView) view.findViewById(R.id.glide_iv);
            this.selectView = (ImageView) view.findViewById(R.id.select_iv);
            this.selectDelegate = view.findViewById(R.id.select_delegate);
        }
    }

    private class VideoHolder extends BaseHolder {
        private CubicImageView thumbnail;

        private ImageView videoTipView;

        private TextView durationView;

        private ImageView selectView;

        private View selectDelegate;

        public VideoHolder(View view) {
            this.thumbnail = (CubicImageView) view.findViewById(R.id.glide_iv);
            this.videoTipView = (ImageView) view.findViewById(R.id.video_tip_iv);
            this.durationView = (TextView) view.findViewById(R.id.video_time_tv);
            this.selectView = (ImageView) view.findViewById(R.id.select_iv);
            this.selectDelegate = view.findViewById(R.id.select_delegate);
        }
    }

    public interface OnSelectionChangeListener {
        /**
         * Selection count changed
         *
         * @param count current selection count
         */
        void onSelectionCountChanged(int count);
    }

    private class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            MediaItem item = null;
            Object obj = view.getTag(R.id.objKey);
            // Views that carry no MediaItem under objKey are ignored.
            if (obj instanceof MediaItem) {
                item = (MediaItem) obj;
            } else {
                return;
            }
            toggleSelection(item);
        }
    }
}
