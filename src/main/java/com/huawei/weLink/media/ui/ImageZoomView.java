package com.huawei.weLink.media.ui;

/**
 * A page of a ZoomViewPager that can be zoomed: the pager swipes only when the page is at its base
 * scale and at the edge in the swipe direction.
 */
public interface ImageZoomView {
    boolean isAtBaseScale();

    boolean isAtLeftEdge();

    boolean isAtRightEdge();
}
