/*
 * Reads the server's banner rows of type "0", waits until the home pager holds as many pages, then
 * clicks each page in turn and checks what it started. An empty ImgUrl must start nothing; any
 * other link must start WebViewActivity with the server's file URL plus that link as its URL
 * extra. Pages and rows are matched by index, so the adapter must keep the server's row order.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.view.activity.MainActivity;
import com.elsaria.mobilehosp.view.activity.WebViewActivity;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** A tapped home banner opens its link in the web view; a banner without a link opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentBannerTest extends HospitalServerTestBase {
    @Test
    public void aTappedBannerOpensItsLink() {
        List<JsonObject> banners = server.rows("sysImages").stream()
                .filter(r -> "0".equals(r.get("ImgType").getAsString())).collect(Collectors.toList());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // Both conditions are needed: the pager's adapter is null until it is set, and the count
        // confirms that every banner row has arrived.
        Await.until(() -> home.pager.getAdapter() != null && home.imagePagerAdapter.getCount() == banners.size());

        // Emptying the started-activity queue first means any intent read inside the loop can only
        // come from a banner click.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the start's own requests (permissions) are not the banners'
        }
        for (int i = 0; i < banners.size(); i++) {
            String link = banners.get(i).get("ImgUrl").getAsString();
            // instantiateItem builds each page into a throwaway FrameLayout, so every banner can
            // be clicked without swiping the pager to it.
            View page = (View) home.imagePagerAdapter.instantiateItem(new FrameLayout(activity), i);
            page.performClick();
            Intent web = shadowOf(activity).getNextStartedActivity();
            if (link.isEmpty()) {
                // The queue is read after every click, so a start from one banner can never be
                // taken for the next; an empty link must leave it empty.
                assertNull(web);
            } else {
                assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
                assertEquals(server.fileUrl() + link, web.getStringExtra("URL"));
            }
        }
    }
}
