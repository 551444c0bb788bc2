package com.elsaria.mobilehosp.pay;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.view.fragment.Await;

import hospitalserver.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J6: the side popup lists the drug stores nearest to the user first. */
@RunWith(RobolectricTestRunner.class)
public class NearestDrugStorePopupTest {
    private HospitalServer server;

    @Before
    public void setUp() {
        server = HospitalServer.start();
        ThisApp.serverUrl = server.url();
        ThisApp.userInfo = null;
        ThisApp.latitude = 26.048;
        ThisApp.longitude = 119.322;
    }

    @After
    public void tearDown() {
        server.stop();
        ThisApp.latitude = 0;
        ThisApp.longitude = 0;
    }

    /** The popup's host screen, themed as the app's screens are. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void nearestStoreComesFirst() {
        AppCompatActivity activity = Robolectric.buildActivity(Host.class).setup().get();

        NearestDrugStorePopup popup = new NearestDrugStorePopup(activity);

        Await.until(() -> popup.adapter.getCount() == 2);
        assertEquals("江滨药店", popup.adapter.getItem(0).getShopName());
        assertEquals(2, popup.totalRecords);
    }
}
