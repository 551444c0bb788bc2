package com.elsaria.mobilehosp.view.ui.photoview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

/**
 * Full-screen pages of images, one per entry of the list it is given: files on the phone when
 * fromSysImage, else addresses on the file server. Tells its listener which page is shown.
 */
public class ImagePagerAdapter extends PagerAdapter {

    public interface ImagePageChangeListener {
        void onPageSelected(int position);
    }

    private final Context context;
    private final List<String> images;
    private final boolean fromSysImage;
    private ImagePageChangeListener pageChangeListener;
    private int shownPosition = -1;

    public ImagePagerAdapter(Context context, List<String> images, boolean fromSysImage) {
        this.context = context;
        this.images = images;
        this.fromSysImage = fromSysImage;
    }

    public void setPageChangeListener(ImagePageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String image = images.get(position);
        RequestCreator request = fromSysImage
                ? Picasso.with(context).load(new File(image))
                : Picasso.with(context).load(ViewHolder.buildImageUrl(image));
        request.placeholder(R.mipmap.default_image).error(R.mipmap.default_image).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Pages are rebuilt after the list changes (an image deleted). */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        shownPosition = -1;
        super.notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager names its current page here on every layout; the listener hears each change.
        if (position != shownPosition) {
            shownPosition = position;
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }
}
