/*
 * Drives a horizontal-style RecyclerView strip of media thumbnails in which one position is
 * highlighted as current. Items with a positive duration use the video holder, which also shows a
 * mm:ss duration, and all other items use the image holder. Both holders share one layout, get
 * their thumbnail through Glide from the item path, and show a half-white overlay on hidden items.
 * A tap on a thumbnail reads the position stored in its tag, moves the highlight and reports the
 * item to the OnItemClickListener. selectItem moves the highlight from outside and asks the
 * hosting PictureScanActivity to scroll to it.
 */
package com.huawei.weLink.media.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.huawei.cloudlink.R;
import com.huawei.cloudlink.commonmodule.util.DateUtils;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.media.BaseMediaRetriever.MediaItem;
import com.huawei.weLink.media.ui.PictureScanActivity;
import com.huawei.weLink.widget.CubicImageView;

import java.util.List;

public class ScanListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Activity activity;
    private List<MediaItem> items;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    /**
     * Position drawn with the highlight border. It starts at 0, so the first item is highlighted,
     * and becomes -1 when selectItem cannot find its item, so no item is highlighted.
     */
    private int selectedPosition = 0;

    public ScanListAdapter(Activity activity, List<MediaItem> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Both view types inflate the same layout. Type 1 wraps it in the video holder and every other
     * type in the image holder.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.scan_list_image, parent, false);
        if (type == 1) {
            return new VideoViewHolder(view);
        }
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for video items and 0 for everything else, which createHolder turns into the
        // matching holder.
        MediaItem item = items.get(position);
        if (item.getDuration() > 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    /**
     * Stores the position in the select view's tag for onClick, draws the highlight when the
     * position equals selectedPosition, dims hidden items and loads the thumbnail from the item
     * path with Glide.
     */
    public void bindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            ((VideoViewHolder) holder).timeLayout.setVisibility(View.VISIBLE);
            ((VideoViewHolder) holder).durationView.setText(DateUtils.formatUtc(items.get(position).getDuration(), "mm:ss"));
            videoViewHolder.selectView.setOnClickListener(this);
            videoViewHolder.selectView.setTag(position);
            Glide.with(activity).load(items.get(position).getPath()).into(videoViewHolder.thumbnail);
            // Both branches set the background, because a recycled holder may still carry the
            // highlight from another position.
            if (selectedPosition == position) {
                videoViewHolder.selectView.setBackground(activity.getDrawable(R.drawable.scan_list_shape));
            } else {
                videoViewHolder.selectView.setBackground(null);
            }
            // Hidden items get a half-white layer on the delete view, and visible ones get a
            // transparent one so a reused holder loses the dimming.
            if (items.get(position).isHidden()) {
                videoViewHolder.deleteView.setBackgroundColor(activity.getResources().getColor(R.color.white_50));
            } else {
                videoViewHolder.deleteView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            }
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            imageViewHolder.selectView.setOnClickListener(this);
            imageViewHolder.selectView.setTag(position);
            if (selectedPosition == position) {
                imageViewHolder.selectView.setBackground(activity.getDrawable(R.drawable.scan_list_shape));
            } else {
                imageViewHolder.selectView.setBackground(null);
            }
            if (items.get(position).isHidden()) {
                imageViewHolder.deleteView.setBackgroundColor(activity.getResources().getColor(R.color.white_50));
            } else {
                imageViewHolder.deleteView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            }
            // The shared layout contains the duration area, so image rows hide it.
            imageViewHolder.timeLayout.setVisibility(View.GONE);
            Glide.with(activity).load(items.get(position).getPath()).into(imageViewHolder.thumbnail);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the Integer position set during binding and is unboxed here.
        selectedPosition = (int) v.getTag();
        LogUI.i("bluePosition =" + selectedPosition);
        // A full redraw lets the old row lose its highlight and the new row gain it.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemClick(items.get((int) v.getTag()), selectedPosition);
        }
    }

    /**
     * Matches the item by equals rather than by identity. The activity must be a
     * PictureScanActivity, or the cast throws ClassCastException.
     */
    public void selectItem(MediaItem thumbnail) {
        boolean hasFind = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(thumbnail)) {
                // adapter 刷新数据
                selectedPosition = i;
                ((PictureScanActivity) activity).scrollToPosition(selectedPosition);
                notifyDataSetChanged();
                hasFind = true;
                break;
            }
        }
        // When no item matches, the highlight is cleared by setting -1, which no position equals.
        if (!hasFind) {
            //未找到该选中的元素
            selectedPosition = -1;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, with 1 for video and 0 for image.
        return createHolder(parent, viewType);
    }

    public interface OnItemClickListener {
        public void onItemClick(MediaItem item, int position);
    }

    public class VideoViewHolder extends BaseViewHolder {
        private CubicImageView thumbnail;
        private View timeLayout;
        private CubicImageView selectView;
        private CubicImageView deleteView;
        private TextView durationView;

        /**
         * The views are looked up once here and reused whenever this holder is bound again.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = (CubicImageView) itemView.findViewById(R.id.glide_iv);
            selectView = (CubicImageView) itemView.findViewById(R.id.picture_select);
            durationView = (TextView) itemView.findViewById(R.id.video_time_tv);
            deleteView = itemView.findViewById(R.id.picture_del);
            timeLayout = itemView.findViewById(R.id.time_layout);
        }
    }

    public class ImageViewHolder extends BaseViewHolder {
        private CubicImageView thumbnail;
        private View timeLayout;
        private CubicImageView selectView;
        private CubicImageView deleteView;

        /**
         * Same lookups as the video holder except the duration text, which image rows do not show.
         */
        public ImageViewHolder(View itemView) {
            super(itemView);
            thumbnail = (CubicImageView) itemView.findViewById(R.id.glide_iv);
            selectView = (CubicImageView) itemView.findViewById(R.id.picture_select);
            deleteView = (CubicImageView) itemView.findViewById(R.id.picture_del);
            timeLayout = itemView.findViewById(R.id.time_layout);
        }
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
