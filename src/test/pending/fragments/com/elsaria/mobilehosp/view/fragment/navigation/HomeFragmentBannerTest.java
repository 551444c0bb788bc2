package com.elsaria.mobilehosp.view.fragment.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.stub.HospitalServer;
import com.elsaria.mobilehosp.view.activity.MainActivity;
import com.elsaria.mobilehosp.view.activity.WebViewActivity;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J7: the home tab asks GetSystemImage for ImgType "0", shows one banner page per image and a
 * tapped banner opens its link in WebViewActivity.
 * Assumed server stand-in API (stubs/hospital-server): start() on loopback, url(),
 * reply(opName, dataJson) = Data of the {Code:1} replies to that op, request(opName) = Data map of
 * the last request, stop().
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentBannerTest {
    private HospitalServer server;

    @Before
    public void startServer() throws Exception {
        server = HospitalServer.start();
        ThisApp.serverUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void bannersFillThePagerAndOpenTheirLink() {
        server.reply("GetSystemImage", "[{\"ImgPath\":\"http://img.test/1.png\",\"ImgUrl\":\"http://news.test/1\"},"
                + "{\"ImgPath\":\"http://img.test/2.png\",\"ImgUrl\":\"\"}]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");

        Await.until(() -> home.pager.getAdapter() != null);
        assertEquals("0", server.request("GetSystemImage").get("ImgType"));
        assertEquals(2, home.pager.getAdapter().getCount());

        View first = (View) home.imagePagerAdapter.instantiateItem(home.pager, 0);
        first.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://news.test/1", web.getStringExtra("URL"));

        // A banner without a link opens nothing.
        View second = (View) home.imagePagerAdapter.instantiateItem(home.pager, 1);
        second.performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
