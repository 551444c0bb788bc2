// Stand-in for android-viewbadger's BadgeView: a small text badge laid over a target view, hidden until show().
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    private int badgePosition = POSITION_TOP_RIGHT;
    /**
     * The margin starts at 0 here; android-viewbadger starts it at 5 dp.
     */
    private int badgeMargin;

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        // A plain red rectangle here, where the library's default background is a rounded red
        // shape.
        setBackgroundColor(Color.RED);
        setGravity(Gravity.CENTER);
        setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            // The target moves into a frame that also holds the badge, keeping its place and size.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(context);
            parent.addView(frame, index, params);
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        applyLayout();
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        applyLayout();
    }

    public void setBadgeMargin(int margin) {
        badgeMargin = margin;
        applyLayout();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private void applyLayout() {
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        boolean top = badgePosition == POSITION_TOP_LEFT || badgePosition == POSITION_TOP_RIGHT;
        boolean left = badgePosition == POSITION_TOP_LEFT || badgePosition == POSITION_BOTTOM_LEFT;
        lp.gravity = (top ? Gravity.TOP : Gravity.BOTTOM) | (left ? Gravity.LEFT : Gravity.RIGHT);
        lp.setMargins(badgeMargin, badgeMargin, badgeMargin, badgeMargin);
        setLayoutParams(lp);
    }
}
