package com.velsanix.navigation.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velsanix.navigation.vendor.IndoorMapServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** M5: a building's map data is fetched from the vendor server, unpacked, and the main page opens. */
@RunWith(RobolectricTestRunner.class)
public class NavigationMapDataTest {
    IndoorMapServer server;
    final List<Integer> messages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new IndoorMapServer();
        Navigation.strMapDataVerServer = server.version();
        Navigation.strMapDataServer = server.data();
        Navigation.mIpMode = 1;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static byte[] zip(String name, String content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content.getBytes("UTF-8"));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    boolean await(int what) throws InterruptedException {
        for (int i = 0; i < 300 && !messages.contains(what); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        return messages.contains(what);
    }

    @Test
    public void downloadsMapDataThenShowsMainPage() throws Exception {
        server.publish("B7", "v3", zip("map.json", "{\"floors\":3}"));
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Navigation navi = Navigation.getInstance();
        navi.setActivityId(1030);
        navi.Initialize(activity, "app", "00100102", "", "B7", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
                if (msg.what == Navigation.DATA_LOAD_FROM_LOCAL) {
                    navi.ShowMainPage("");
                }
            }
        });

        assertTrue(await(Navigation.DATA_LOAD_FROM_LOCAL));
        assertEquals(Navigation.DATA_UPDATING, (int) messages.get(0));
        File dir = new File(Environment.getExternalStorageDirectory(), "indoor.navigation/map_data/B7");
        assertEquals("{\"floors\":3}", new String(Files.readAllBytes(new File(dir, "map.json").toPath()), "UTF-8"));
        assertEquals("v3", new String(Files.readAllBytes(new File(dir, "info").toPath()), "UTF-8"));

        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        String url = page.getStringExtra(NaviPageActivity.EXTRA_URL);
        assertTrue(url, url.contains("?bdid=B7") && url.contains("&page=MainPage"));
    }

    @Test
    public void unknownBuildingWithNothingLocalReportsNoData() throws Exception {
        Navigation.getInstance().Initialize(Robolectric.buildActivity(Activity.class).setup().get(),
                "app", "00100102", "", "NONE", new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        messages.add(msg.what);
                    }
                });
        assertTrue(await(Navigation.DATA_NOT_EXIST));
    }
}
