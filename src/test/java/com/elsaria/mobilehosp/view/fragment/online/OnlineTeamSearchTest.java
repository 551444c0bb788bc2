/*
 * Checks the online clinic's specialty and ward tabs against the test server that
 * HospitalServerTestBase provides. Each test opens the screen through OnlineClinicEntry and waits
 * with Await for the asynchronous loads to settle before asserting on the fragments' adapters. The
 * search helper depends on the loading dialog that each reload shows. It waits until a dialog
 * other than the previous one has appeared and then closed, and only then treats the reload as
 * answered.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EditText;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.view.activity.online.OnlineMainActivity;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The online clinic's specialty tab lists the hospital's teams by department and reloads them with the key typed in the screen's search box. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTeamSearchTest extends HospitalServerTestBase {

    /** Types the key into the screen's search box, pulls the specialty list down and waits for the reload's reply. */
    private static void search(OnlineMainActivity activity, OnlineTeamFragment team, String key) {
        ((EditText) activity.findViewById(R.id.editOnlineSearch)).setText(key);
        // The dialog showing before the reload is captured so the wait below can tell the new
        // reload's dialog from one left over by an earlier load.
        Dialog before = ShadowDialog.getLatestDialog();
        Await.frames(100); // the last pull's header closes first (1 s)
        // Triggering the pull-to-refresh programmatically makes the fragment reload with whatever
        // key is now in the search box.
        team.mPtrFrame.autoRefresh();
        // Both conditions are needed: a new dialog proves the reload started, and its no longer
        // showing proves the reply has been handled and the adapter updated.
        Await.until(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theSpecialtyTabListsTeamsAndSearchesThem() {
        OnlineMainActivity activity = OnlineClinicEntry.open();
        // The fragment may not be attached yet, so team() can return null and the adapter can
        // still be unset; the wait ends only when the first load has produced exactly one
        // department group.
        Await.until(() -> team(activity) != null && team(activity).adapter != null && team(activity).adapter.getCount() == 1);
        OnlineTeamFragment team = team(activity);
        assertEquals("内科", ((OnlineTeamFragment.DeptGroup) team.adapter.getItem(0)).getDeptName());

        search(activity, team, "眼科");
        // A key that matches no team leaves zero groups, not a stale list from the earlier load.
        assertEquals(0, team.adapter.getCount());
        search(activity, team, "王医");
        // A partial doctor name is enough to match, and the result is grouped as one department
        // holding that doctor.
        assertEquals(1, team.adapter.getCount());
        assertEquals("王医生", ((OnlineTeamFragment.DeptGroup) team.adapter.getItem(0)).getDoctors().get(0).getDoctName());
    }

    @Test
    public void theWardTabsFailedSearchLeavesNoStaleDoctorToTap() {
        ThisApp.userInfo = null;
        OnlineMainActivity activity = OnlineClinicEntry.open();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pagerOnline);
        pager.setCurrentItem(1);
        // Asking the pager's adapter for position 1 is how the test reaches the ward fragment
        // after switching tabs.
        OnlineWardFragment ward = (OnlineWardFragment) pager.getAdapter().instantiateItem(pager, 1);
        Await.until(() -> ward.adapter != null && ward.adapter.getItemCount() == 1);

        // The connection is lost while the user searches again.
        ThisApp.serverUrl = "http://127.0.0.1:1/Server.ashx";
        // A single ACTION_UP touch at (0, 0) is dispatched straight to the search button.
        activity.findViewById(R.id.textOnlineSearchBtn).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The timeout toast shows that the failed request has been fully handled before the list
        // is inspected.
        Await.until(() -> activity.getString(R.string.service_exception_timeout).equals(ShadowToast.getTextOfLatestToast()));
        // The server URL is restored so that any request a row tap might start goes to the test
        // server again.
        ThisApp.serverUrl = server.url();
        // Every visible row is tapped; with an empty list the loop runs zero times, which is the
        // expected outcome.
        for (int i = 0; i < ward.recyclerView.getChildCount(); i++) {
            ward.recyclerView.getChildAt(i).performClick();
        }
        assertEquals(0, ward.recyclerView.getChildCount());
    }

    /**
     * Scans the attached fragments and returns the first OnlineTeamFragment, or null while none is
     * attached yet.
     */
    private static OnlineTeamFragment team(OnlineMainActivity activity) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OnlineTeamFragment) {
                return (OnlineTeamFragment) f;
            }
        }
        return null;
    }
}
