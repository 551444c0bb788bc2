/*
 * A vertical LinearLayout built in code that holds an icon above a centred label. Clicks go to the
 * layout itself, and its selected state is passed on to both children so that a selector resource
 * on either of them follows the chosen tool.
 */
package com.huawei.weLink.meeting.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tool of the annotation toolbar: an icon above its name; selecting it selects both.
 */
public class ToolbarButton extends LinearLayout {
    private final ImageView icon;

    private final TextView text;

    public ToolbarButton(Context context) {
        this(context, null);
    }

    public ToolbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        icon = new ImageView(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(int resId) {
        text.setText(resId);
    }

    /**
     * The icon is set as the image view's background rather than its image, so a selector resource
     * here changes with the selected state.
     */
    public void setIconBackgroundResource(int resId) {
        icon.setBackgroundResource(resId);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        icon.setSelected(selected);
        text.setSelected(selected);
    }
}
