package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AbsListView;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.elsaria.mobilehosp.view.fragment.navigation.ServiceCenter;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hospitalserver.HospitalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** The free-clinic doctor list pages through LoadMoreListView: 10 doctors a page, the next page at the list's end. */
@RunWith(RobolectricTestRunner.class)
public class CampaignYZPagingTest {
    private static HospitalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The seed's clinic days of two doctors, plus ten more doctors: 12 rows, two pages.
        JsonObject seed = new JsonParser().parse(Files.readString(Paths.get("stubs/hospital-server/seed.json"))).getAsJsonObject();
        JsonArray yz = seed.getAsJsonArray("yz");
        for (int i = 0; i < 10; i++) {
            JsonObject day = new JsonParser().parse(yz.get(0).toString()).getAsJsonObject();
            day.addProperty("DoctId", "DRX" + i);
            day.addProperty("DoctName", "医生" + i);
            yz.add(day);
        }
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        System.setProperty("hospital.seed", file.toString());
        server = HospitalServer.start();
        System.clearProperty("hospital.seed");
        ThisApp.serverUrl = server.url();
        ThisApp.fileServerUrl = server.fileUrl();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The user's scroll settling with the last row shown. */
    private static void scrollToEnd(LoadMoreListView list) {
        int total = list.getCount();
        list.onScroll(list, 0, total, total);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void theEndOfTheListLoadsTheNextPageAndARefreshStartsAgainFromPageOne() {
        // The free clinic's only way in: its campaign (one without a page) in the 服务中心 tab's campaign list.
        Intent entry = ServiceCenter.tap(ServiceCenter.campaigns(), "专家义诊预约");
        CampaignYZActivity activity = Robolectric.buildActivity(CampaignYZActivity.class, entry).setup().get();
        Await.until(() -> activity.adapter.getCount() == 10);

        scrollToEnd(activity.listViewCampaignYz);
        Await.until(() -> activity.adapter.getCount() == 12);
        assertEquals(2, activity.pageIndex);
        // Everything is shown: the end asks for no third page.
        scrollToEnd(activity.listViewCampaignYz);
        Await.frames(10);
        assertEquals(2, activity.pageIndex);

        // Pulling down reloads page 1 in place of the rows, and the end loads page 2 again.
        activity.mPtrFrame.autoRefresh();
        Await.until(() -> activity.pageIndex == 1 && activity.adapter.getCount() == 10);
        scrollToEnd(activity.listViewCampaignYz);
        Await.until(() -> activity.adapter.getCount() == 12);
    }
}
