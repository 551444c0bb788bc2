/*
 * Opens the campaign tapped in the campaign list. The screen it goes to depends on the campaign's
 * login flag and on whether it has a path. The row is read from the fragment's adapter, and share
 * title and content extras go on the intent before anything else is chosen. The intent then goes
 * to a native campaign screen, the in-app web view or the login screen. When login is required and
 * the user is signed in, the web URL is the campaign path followed by what the fragment's
 * buildRequestUrl returns for the campaign's check value.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.Campaign;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.view.activity.CampaignYZActivity;
import com.elsaria.mobilehosp.view.activity.LoginActivity;
import com.elsaria.mobilehosp.view.activity.WebViewActivity;

class CampaignItemClickListener implements AdapterView.OnItemClickListener {
    private final CampaignCenterFragment fragment;

    CampaignItemClickListener(CampaignCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Campaign campaign = fragment.adapter.getItem(position);

        Intent intent = new Intent();
        intent.putExtra("ShareTitle", campaign.getPcTitle());
        intent.putExtra("ShareContent", campaign.getPcContent());

        // Only the flag values "0" and "1" start an activity. Any other value falls through the
        // switch, so the tap does nothing.
        switch (fragment.adapter.getItem(position).getIsLogin()) {
            case "0":
                // A blank path goes to the native campaign screen. A non-blank path opens in the
                // web view, with the path used unchanged as the URL.
                if (CommonUtils.isBlank(fragment.adapter.getItem(position).getPcPath())) {
                    intent.setClass(fragment.activity, CampaignYZActivity.class);

                } else {
                    intent.setClass(fragment.activity, WebViewActivity.class);
                    intent.putExtra("TITLE", "活动详情");
                    intent.putExtra("URL", campaign.getPcPath());
                }
                fragment.startActivity(intent);
                break;
            case "1":
                final UserInfo userInfo = ThisApp.userInfo;
                // A missing user record, or one marked as logged out, is routed to the login
                // screen with isFinished set to true. The campaign is not opened.
                if (userInfo != null && !userInfo.isLoginOut()) {
                    if (CommonUtils.isBlank(fragment.adapter.getItem(position).getPcPath())) {
                        intent.setClass(fragment.activity, CampaignYZActivity.class);
                    } else {
                        intent.setClass(fragment.activity, WebViewActivity.class);
                        intent.putExtra("TITLE", "活动详情");
                        intent.putExtra("URL", campaign.getPcPath() + fragment.buildRequestUrl(campaign.getPcCheck()));
                    }
                } else {
                    intent.setClass(fragment.activity, LoginActivity.class);
                    intent.putExtra("isFinished", true);
                }
                fragment.startActivity(intent);
                break;
        }
    }
}
