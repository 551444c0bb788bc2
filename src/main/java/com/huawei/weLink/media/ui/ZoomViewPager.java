/*
 * Pages between zoomable views, letting a swipe start only while the current page is at its base
 * scale or panned to a side edge, so a zoomed image can be panned without turning the page. Both
 * touch callbacks ask canHandleTouch before passing the event to ViewPager. canHandleTouch reads
 * the current page from a DirectoryProvider adapter and declines while a presentation is active.
 * The pager also makes itself square when its height is not fixed.
 */
package com.huawei.weLink.media.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.AppContext;
import com.huawei.weLink.media.adapter.DirectoryProvider;

/**
 * ViewPager that only lets the current zoomable page be swiped when it is at its base scale or at an edge.
 */
public class ZoomViewPager extends ViewPager
{

    /**
     * Snapshots taken by canHandleTouch on each event; only that method reads them.
     */
    private ImageZoomView currentZoomable = null;
    private boolean isTrackingGesture = false;
    private boolean atBaseScale = false;
    private boolean atRightEdge = false;
    private boolean atLeftEdge = false;
    private boolean isLocked = false;
    
    /**
     * The constructor method.
     *
     * @param ctx
     *            Context with which all resources loading will be done.
     */
    public ZoomViewPager(Context ctx)
    {
        super(ctx);
    }

    private boolean canHandleTouch(MotionEvent ev) {
        if (!(getAdapter() instanceof DirectoryProvider)) {
            // if the adapter is not a DirectoryProvider, just consume the event
            return true;
        }
        DirectoryProvider elementsProvider = (DirectoryProvider) getAdapter();
        ImageZoomView zoomable = elementsProvider.getDirectory(getCurrentItem());
        if (zoomable == null) {
            return true;
        }

            currentZoomable = zoomable;
            atBaseScale = currentZoomable.isAtBaseScale();
            atRightEdge = currentZoomable.isAtRightEdge();
            atLeftEdge = currentZoomable.isAtLeftEdge();
            isLocked = AppContext.getInstance().isHasPresentation();
            // POINTER_DOWN clears the flag, and DOWN and MOVE set it. UP, POINTER_UP and CANCEL
            // reuse the value from the previous event.
            switch (ev.getAction() & MotionEvent.ACTION_MASK)
            {
                case MotionEvent.ACTION_POINTER_DOWN:
                    isTrackingGesture = false;
                    break;
                case MotionEvent.ACTION_DOWN:
                    isTrackingGesture = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    isTrackingGesture = true;
                    break;
            }
            // For example, a page zoomed to 2 and panned to the middle is at neither edge, so the
            // pager declines and the page pans instead.
            if (isLocked|| !(atBaseScale || atRightEdge || atLeftEdge) || !isTrackingGesture)
            {
                return false;
            }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
	try
        {
            // When canHandleTouch is false, ViewPager is not consulted and the event is left to
            // the child.
            return canHandleTouch(ev) && super.onInterceptTouchEvent(ev);
        }
        catch (IllegalArgumentException e)
        {
            // An IllegalArgumentException from ViewPager is logged, and the event is treated as
            // not intercepted.
            LogUI.e(e.toString());
        }
        return false;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // Only a height that is not fixed is changed; for example, a measured width of 1080 then
        // gives a 1080 by 1080 pager.
        if (modeHeight == MeasureSpec.EXACTLY) {
                return;
        }
        int adaptiveHeight = getMeasuredWidth();
        setMeasuredDimension(getMeasuredWidth(), adaptiveHeight);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    try
    {
        // Returns false, leaving the event unconsumed, when canHandleTouch declines or ViewPager
        // throws.
        return canHandleTouch(ev) &&super.onTouchEvent(ev);
    }
    catch (IllegalArgumentException e)
    {
        LogUI.e(e.toString());
    }
    return false;
    }
    /**
     * Instantiates a new photo view pager.
     *
     * @param ctx
     *            the ctx
     * @param attrs
     *            the attrs
     */
    public ZoomViewPager(Context ctx, AttributeSet attrs)
    {
        super(ctx, attrs);
    }
    
}
