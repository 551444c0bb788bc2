package com.huawei.weLink.media.adapter;

import com.huawei.weLink.media.ui.ImageZoomView;

/**
 * A pager adapter that can hand out the zoomable page at a position, so ZoomViewPager can decide
 * whether a swipe pages or pans.
 */
public interface DirectoryProvider {
    ImageZoomView getDirectory(int position);
}
