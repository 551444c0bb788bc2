package com.elsaria.mobilehosp.view.fragment.navigation;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.activity.CampaignActivity;
import com.elsaria.mobilehosp.view.activity.MainEntry;
import com.elsaria.mobilehosp.view.fragment.Await;

/** The campaign list of MainActivity's 服务中心 tab, for a user logged in as the seed's U1001, and its campaigns. */
public final class ServiceCenter {
    private ServiceCenter() {
    }

    /** Opens the campaign list from the 服务中心 tab and waits for its first page. */
    public static CampaignCenterFragment campaigns() {
        CampaignActivity activity = MainEntry.openLoggedIn(R.id.foot_bar_server_center, R.id.layoutCampaign, CampaignActivity.class);
        CampaignCenterFragment list = (CampaignCenterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameCampaign);
        Await.until(() -> list.adapter.getCount() > 0);
        return list;
    }

    /** Taps the campaign of this title: the screen it asks for. */
    public static Intent tap(CampaignCenterFragment list, String title) {
        for (int i = 0; i < list.adapter.getCount(); i++) {
            if (title.equals(list.adapter.getItem(i).getPcTitle())) {
                list.listViewCampaign.performItemClick(null, i, i);
                return shadowOf(list.activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no campaign " + title);
    }
}
