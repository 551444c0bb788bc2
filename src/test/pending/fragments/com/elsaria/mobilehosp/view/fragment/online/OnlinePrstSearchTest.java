package com.elsaria.mobilehosp.view.fragment.online;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.stub.HospitalServer;
import com.elsaria.mobilehosp.view.activity.online.OnlineCheckActivity;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * J40: on the prescriptions tab of the online check screen, the search button reloads the shown
 * tab with the dates in the two date fields.
 * Server stand-in API as assumed in OnlineTeamSearchTest.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePrstSearchTest {
    private HospitalServer server;

    @Before
    public void setUp() throws Exception {
        server = HospitalServer.start();
        ThisApp.serverUrl = server.url();
        UserInfo user = new UserInfo();
        user.setUserId("U1");
        user.setIsLoginOut(false);
        ThisApp.userInfo = user;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchReloadsTheTabWithTheChosenDates() {
        server.reply("GetPrstrList", "{\"List\":[],\"Record\":0}");
        server.reply("GetLisList", "{\"List\":[],\"Record\":0}");
        OnlineCheckActivity activity = Robolectric.buildActivity(OnlineCheckActivity.class).setup().get();
        activity.findViewById(R.id.radioBtnOnlinePrst).performClick();
        Await.until(() -> !server.requests("GetPrstrList").isEmpty());
        OnlinePrstFragment prst = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OnlinePrstFragment) {
                prst = (OnlinePrstFragment) fragment;
            }
        }

        prst.textBeginDate.setText("2026-01-01");
        prst.textEndDate.setText("2026-02-01");
        prst.imgSearchOrders.performClick();

        Await.until(() -> sentRange("2026-01-01", "2026-02-01"));
        assertTrue(sentRange("2026-01-01", "2026-02-01"));
    }

    private boolean sentRange(String begin, String end) {
        for (Map<String, Object> request : server.requests("GetPrstrList")) {
            if (begin.equals(request.get("StartDate")) && end.equals(request.get("EndDate"))) {
                return true;
            }
        }
        return false;
    }
}
