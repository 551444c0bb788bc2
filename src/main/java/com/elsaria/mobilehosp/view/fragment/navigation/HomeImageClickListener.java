/*
 * Opens a banner's link in the in-app web view when that banner page is tapped. Each listener
 * keeps one pager position. It looks up the image through the adapter's fragment at click time, so
 * it reads whatever list is current when tapped.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.view.activity.WebViewActivity;

class HomeImageClickListener implements View.OnClickListener {

    private final HomeFragment.ImagePagerAdapter adapter;
    private final int position;

    HomeImageClickListener(HomeFragment.ImagePagerAdapter imagePagerAdapter, int position) {
        this.adapter = imagePagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String url = adapter.fragment.homeImages.get(position).getImgUrl();
        // A banner with a blank link does nothing when tapped.
        if (!CommonUtils.isBlank(url)) {
            Intent intent = new Intent(adapter.fragment.activity, WebViewActivity.class);
            intent.putExtra("TITLE", adapter.fragment.getString(R.string.app_name2));
            intent.putExtra("URL", url);
            adapter.fragment.startActivity(intent);
        }
    }
}
