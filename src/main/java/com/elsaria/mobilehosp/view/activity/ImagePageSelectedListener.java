/*
 * Keeps the image viewer's page label and current position in step with the pager.
 */
package com.elsaria.mobilehosp.view.activity;

import com.elsaria.mobilehosp.view.ui.photoview.ImagePagerAdapter;

/**
 * 页面切换监听器
 */
class ImagePageSelectedListener implements ImagePagerAdapter.ImagePageChangeListener {
    ImagePageSelectedListener(ShowImagesActivity activity) {
        this.activity = activity;
    }

    private final ShowImagesActivity activity;

    @Override
    public void onPageSelected(int position) {
        //获取到图片的总数
        int count = activity.imageList.size();
        //根据当前页面的的下标算出是第几张图片,然后设置到页码的范围
        activity.textPageIndex.setText("第" + (position + 1) + "/" + count + "张");

        // The label is one-based but the stored position is zero-based: at position 2 of 5 images
        // the label reads 第3/5张 and currentPosition is 2.
        activity.currentPosition = position;
    }
}
