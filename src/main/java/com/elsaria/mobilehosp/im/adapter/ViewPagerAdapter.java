/*
 * Shows a fixed list of prebuilt views as ViewPager pages, adding a page's view when the pager
 * asks for it and removing the same view when the page is released. Each view serves as its own
 * page key, which isViewFromObject checks by identity.
 */
package com.elsaria.mobilehosp.im.adapter;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    //界面列表
    private List<View> pageViews;

    public ViewPagerAdapter(List<View> pageViews) {
        super();
        this.pageViews = pageViews;
    }

    /**
     * destroyItem()，从容器中移除指定位置的页卡
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));
    }

    /**
     * getCount() 返回要滑动的View的个数
     */
    @Override
    public int getCount() {
        // Read live from the held list, so the count always matches the list's current size.
        return pageViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The default answer treats every page as unchanged, so notifyDataSetChanged does not
        // rebuild pages already shown.
        return super.getItemPosition(object);
    }

    /**
     * instantiateItem()，将指定位置的页卡加入容器并返回
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pageViews.get(position));
        // The returned view is the key the pager later passes to destroyItem and isViewFromObject.
        return pageViews.get(position);
    }

    /**
     * isViewFromObject()，判断view是否就是instantiateItem()返回的对象
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (object);
    }
}
