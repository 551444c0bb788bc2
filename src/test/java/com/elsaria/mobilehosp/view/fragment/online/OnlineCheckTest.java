package com.elsaria.mobilehosp.view.fragment.online;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.ExpandableListView;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.view.activity.online.OnlineCheckActivity;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** J40: on the prescriptions tab, the search button reloads the shown tab with the dates in the two date fields. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePrstSearchTest extends HospitalServerTestBase {

    /** Prescriptions shown on a status tab (0 unconfirmed, 1 confirmed); -1 while the tab has no list. */
    private static int shown(OnlineCheckActivity activity, int tab) {
        android.support.v4.app.Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag(OnlinePrstFragment.makeTabTag(R.id.pager, tab));
        if (page == null || page.getView() == null) {
            return -1;
        }
        ExpandableListView list = (ExpandableListView) page.getView().findViewById(R.id.listViewPrstrInfo);
        return list.getExpandableListAdapter() == null ? -1 : list.getExpandableListAdapter().getGroupCount();
    }

    @Test
    public void searchReloadsTheShownTabWithTheChosenDates() {
        UserInfo user = new UserInfo();
        user.setUserId("U1001");
        user.setUserToken("tok-u1001");
        user.setIsLoginOut(false);
        ThisApp.userInfo = user;
        OnlineCheckActivity activity = Robolectric.buildActivity(OnlineCheckActivity.class).setup().get();
        activity.findViewById(R.id.radioBtnOnlinePrst).performClick();
        // The last week: yesterday's prescription is unconfirmed, the one confirmed 20 days ago is out of range.
        Await.until(() -> shown(activity, 0) == 1 && shown(activity, 1) == 0);

        OnlinePrstFragment prst = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OnlinePrstFragment).map(f -> (OnlinePrstFragment) f).findFirst().get();
        prst.textBeginDate.setText(LocalDate.now().minusDays(30).toString());
        prst.textEndDate.setText(LocalDate.now().minusDays(10).toString());
        Dialog before = ShadowDialog.getLatestDialog();
        prst.imgSearchOrders.performClick();

        // The reload's reply has come when its loading dialog is gone. Only the shown (unconfirmed) tab took the
        // new range: the confirmed tab would now find its prescription of 20 days ago.
        Await.until(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, shown(activity, 0));
        assertEquals(0, shown(activity, 1));
    }
}
