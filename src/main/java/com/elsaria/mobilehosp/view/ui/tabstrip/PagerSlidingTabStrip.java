/*
 * Builds one equal-width TextView tab per adapter page inside a horizontal LinearLayout held by
 * the scroll view, and draws a 2 dp coloured line under the current tab. setViewPager must come
 * before notifyDataSetChanged, since the rebuild reads the pager's adapter. The inner listener it
 * registers tracks the scroll position and offset, scrolls the strip, redraws the line and
 * recolours the titles. It then forwards each event to the optional delegate listener.
 */
package com.elsaria.mobilehosp.view.ui.tabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs over a ViewPager, one per page titled by the adapter's page title: a tap selects the
 * page, a line under the tab follows the page being shown.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int INDICATOR_COLOR = 0xFF2F8FD8;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    /**
     * Stays 0 until setIndicatorPadding is called, so by default the line spans the whole tab.
     */
    private int indicatorPadding;

    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * Page at the left of the current scroll and the fraction (0 to 1) moved toward the next page.
     * onDraw places the line from these two values.
     */
    private int currentPosition;
    private float currentPositionOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the container to the strip's width so the weighted tabs share
        // it. setWillNotDraw(false) is needed for this ViewGroup's onDraw to run.
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        // 2 dp in pixels: at a density of 3 this is 6 px.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(INDICATOR_COLOR);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The check runs before any listener is added, so a pager without an adapter gets nothing
        // registered.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    /** Listener that also hears the pager's page changes (the strip listens to the pager itself). */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /** Space (px) left free at each side of the indicator line under a tab. */
    public void setIndicatorPadding(int padding) {
        this.indicatorPadding = padding;
        invalidate();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Clearing first means a repeated call after the adapter changes does not duplicate tabs.
        // Each tab's click listener captures its own index.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the container's width.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Colour follows the pager's current item rather than currentPosition, which during a
            // drag is the page on the left.
            tab.setTextColor(i == pager.getCurrentItem() ? INDICATOR_COLOR : Color.DKGRAY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabsContainer.getChildCount() == 0) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Between two pages the line slides from one tab towards the next.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Example: offset 0.25, tab left 0 and next tab left 200 gives a left edge of 50.
            left = left + currentPositionOffset * (next.getLeft() - left);
            right = right + currentPositionOffset * (next.getRight() - right);
        }
        int height = getHeight();
        // The inset is capped at a quarter of the line's width, so the padding never hides the
        // line. A 100 px line with padding 40 is inset by 25 on each side.
        float inset = Math.min(indicatorPadding, (right - left) / 4);
        canvas.drawRect(left + inset, height - indicatorHeight, right - inset, height, indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (tabsContainer.getChildCount() > position) {
                // Scrolls the strip so the tab being left sits at its left edge, as far as the
                // scroll range allows.
                smoothScrollTo(tabsContainer.getChildAt(position).getLeft(), 0);
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling stops, the line snaps to the settled page with no offset, so it
                // rests exactly under its tab.
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
