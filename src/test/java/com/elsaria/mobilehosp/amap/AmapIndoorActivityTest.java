/*
 * Drives indoor navigation against the vendor map-data server from the base class. tapIndoorTile
 * clicks the home tile and builds the indoor screen from the intent the tile started; each test
 * then waits for indoorReady or for a failure toast. Downloaded files on external storage are
 * compared with the vendor's seed files. The first test follows the page screen's start-for-result
 * intent into NaviPageActivity, checks that its WebView loads that URL and that the bundled
 * index.html is served for it. The last test changes the static building id and restores it.
 */
package com.elsaria.mobilehosp.amap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.activity.MainActivity;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.velsanix.navigation.navi.NaviPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The home tile 室内导航 brings the hospital building's indoor map data up to date from the vendor's server,
 * then the page screen opens the indoor pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AmapIndoorActivityTest extends HospitalServerTestBase {

    /** The user taps the home tile; the indoor screen it starts. */
    static AmapIndoorActivity tapIndoorTile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layoutZhHospAmapIndoor).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AmapIndoorActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(main).clearNextStartedActivities();
        return Robolectric.buildActivity(AmapIndoorActivity.class, next).setup().get();
    }

    static File localData() {
        // The app keeps a building's data under indoor.navigation/map_data/<building id> on
        // external storage; the tests read this folder and seed it.
        return new File(Environment.getExternalStorageDirectory(), "indoor.navigation/map_data/" + vendor.building());
    }

    static Path seed(String file) {
        // The vendor server's seed copy of a building file, resolved from the working directory.
        return Paths.get("stubs/indoor-vendor-test/seed", vendor.building(), file);
    }

    @Test
    public void theTileDownloadsTheBuildingAndOpensItsPageScreen() throws Exception {
        AmapIndoorActivity indoor = tapIndoorTile();
        Await.until(() -> indoor.indoorReady);

        assertArrayEquals(Files.readAllBytes(seed("building.json")), Files.readAllBytes(new File(localData(), "building.json").toPath()));
        ShadowActivity.IntentForResult page = shadowOf(indoor).getNextStartedActivityForResult();
        // The page screen is started for a result, so the request code is checked along with the
        // URL.
        assertEquals(AmapIndoorActivity.INDOOR_ACTIVITY_ID, page.requestCode);
        String url = page.intent.getStringExtra(NaviPageActivity.EXTRA_URL);
        // The URL must open the bundle's index.html from android_crypt_asset, with this building
        // as bdid and MainPage as the page.
        assertTrue(url, url.startsWith("file:///android_crypt_asset/LocationSDK.bundle/index.html?bdid=" + vendor.building() + "&")
                && url.contains("&page=MainPage"));

        NaviPageActivity screen = Robolectric.buildActivity(NaviPageActivity.class, page.intent).setup().get();
        WebView web = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Asking the WebViewClient directly shows what the page screen serves for the URL; the
        // bytes must equal the asset's index.html.
        WebResourceResponse served = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, url);
        try (InputStream page1 = served.getData(); InputStream asset = screen.getAssets().open("LocationSDK.bundle/index.html")) {
            assertArrayEquals(asset.readAllBytes(), page1.readAllBytes());
        }
    }

    @Test
    public void olderDataOnTheDeviceIsReplaced() throws Exception {
        File dir = localData();
        assertTrue(dir.mkdirs());
        // An info file holding "0" stands for data older than the vendor's, and old.json for a
        // file the update must remove.
        Files.write(new File(dir, "info").toPath(), "0".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "old.json").toPath(), "{}".getBytes(StandardCharsets.UTF_8));

        AmapIndoorActivity indoor = tapIndoorTile();
        Await.until(() -> indoor.indoorReady);

        // After the update, info holds the vendor's VERSION text, trimmed.
        assertEquals(new String(Files.readAllBytes(seed("VERSION")), StandardCharsets.UTF_8).trim(),
                new String(Files.readAllBytes(new File(dir, "info").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(dir, "building.json").exists());
        // The folder's old content is replaced rather than merged, so old.json is gone.
        assertFalse(new File(dir, "old.json").exists());
    }

    @Test
    public void aBuildingTheVendorDoesNotKnowWithNothingLocalFailsToLoad() {
        // An id the vendor does not know, with no local folder for it, leaves nothing to load.
        AmapIndoorActivity.HOSP_BUILDING_ID = "NONE";
        try {
            AmapIndoorActivity indoor = tapIndoorTile();
            // Failure shows as this toast, so the test waits for it rather than for indoorReady.
            Await.until(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(indoor.indoorReady);
            assertNull(shadowOf(indoor).getNextStartedActivityForResult());
        } finally {
            // Restored even when an assertion fails, because later tests read this static id.
            AmapIndoorActivity.HOSP_BUILDING_ID = vendor.building();
        }
    }
}
