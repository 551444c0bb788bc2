package com.elsaria.mobilehosp.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.elsaria.mobilehosp.view.fragment.Await;
import com.velsanix.navigation.navi.NaviPageActivity;
import com.velsanix.navigation.navi.Navigation;
import com.velsanix.navigation.vendor.IndoorMapServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** M5: the building's indoor map data is brought up to date from the vendor's server, then the map page opens. */
@RunWith(RobolectricTestRunner.class)
public class AmapIndoorActivityTest {
    IndoorMapServer vendor;

    @Before
    public void startVendor() throws Exception {
        vendor = new IndoorMapServer();
        Navigation.strMapDataVerServer = vendor.version();
        Navigation.strMapDataServer = vendor.data();
        Navigation.mIpMode = 1;
    }

    @After
    public void stopVendor() {
        vendor.stop();
    }

    static byte[] zip(String name, String content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    static AmapIndoorActivity open(String bdid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AmapIndoorActivity.class).putExtra("bdid", bdid);
        return Robolectric.buildActivity(AmapIndoorActivity.class, intent).setup().get();
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void olderLocalDataIsReplacedThenTheMainPageOpens() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "indoor.navigation/map_data/B7");
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, "info").toPath(), "v2".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "old.json").toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        vendor.publish("B7", "v3", zip("map.json", "{\"floors\":3}"));

        AmapIndoorActivity activity = open("B7");
        Await.until(() -> activity.indoorReady);

        assertEquals("{\"floors\":3}", read(new File(dir, "map.json")));
        assertEquals("v3", read(new File(dir, "info")));
        assertFalse(new File(dir, "old.json").exists());
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AmapIndoorActivity.INDOOR_ACTIVITY_ID, page.requestCode);
        String url = page.intent.getStringExtra(NaviPageActivity.EXTRA_URL);
        assertTrue(url, url.contains("bdid=B7") && url.contains("page=MainPage"));
    }

    @Test
    public void aBuildingTheServerDoesNotKnowWithNothingLocalFailsToLoad() {
        AmapIndoorActivity activity = open("NONE");
        Await.until(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.indoorReady);
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }
}
