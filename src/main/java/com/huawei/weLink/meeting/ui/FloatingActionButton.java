/*
 * An ImageButton whose background is replaced by an oval fill of a fixed colour, raised by an
 * elevation of 6 dp so it casts a shadow over the content below.
 */
package com.huawei.weLink.meeting.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A round button that floats over the shared content.
 */
public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(0xCC333333);
        setBackground(round);
        // setElevation takes pixels, so 6 dp becomes 18 on a density 3.0 screen.
        setElevation(6 * context.getResources().getDisplayMetrics().density);
    }
}
