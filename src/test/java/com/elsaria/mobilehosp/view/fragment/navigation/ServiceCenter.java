package com.elsaria.mobilehosp.view.fragment.navigation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.view.activity.CampaignActivity;
import com.elsaria.mobilehosp.view.activity.MainActivity;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.robolectric.Robolectric;

/** The way in to the jobs of MainActivity's 服务中心 tab, for a user logged in as the seed's U1001. */
public final class ServiceCenter {
    private ServiceCenter() {
    }

    /** With the seed's U1001 as the logged-in user, opens MainActivity's 服务中心 tab, taps the entry and starts the screen it asks for. */
    public static <T extends Activity> T open(int entry, Class<T> screen) {
        UserInfo user = new UserInfo();
        user.setUserId("U1001");
        user.setUserToken("tok-u1001");
        user.setUserName("张三");
        user.setPhone("13800000001");
        user.setIsLoginOut(false);
        ThisApp.userInfo = user;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.foot_bar_server_center).performClick();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own requests (permissions) are not the entry's
        }
        main.findViewById(entry).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        if (!screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError(next.getComponent().getClassName() + " opened in place of " + screen.getName());
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Opens the campaign list from the 服务中心 tab and waits for its first page. */
    public static CampaignCenterFragment campaigns() {
        CampaignActivity activity = ServiceCenter.open(R.id.layoutCampaign, CampaignActivity.class);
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
