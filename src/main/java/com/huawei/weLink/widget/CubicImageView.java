package com.huawei.weLink.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A square image view: its height follows its width (grid thumbnails).
 */
public class CubicImageView extends ImageView {
    public CubicImageView(Context context) {
        super(context);
    }

    public CubicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
