/*
 * Signs in, switches to the health assistant tab, waits for the server's two topics and taps the
 * second one. It then checks the MedHelperActivity built from that tap: its title, and the page
 * its web view loaded. The loaded URL is fetched from the test server, so the check covers the
 * served content and not only the address.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.activity.MainActivity;
import com.elsaria.mobilehosp.view.activity.MedHelperActivity;
import com.elsaria.mobilehosp.view.activity.MainEntry;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The health assistant tab lists the server's topics; a topic opens its own page under its name. */
@RunWith(RobolectricTestRunner.class)
public class HealthAssistantTopicTest extends HospitalServerTestBase {
    @Test
    public void aTopicOpensItsPage() throws IOException {
        MainActivity main = MainEntry.signIn("13800000001", "123456");
        main.findViewById(R.id.foot_bar_health_assistant).performClick();
        HealthAssistantFragment assistant = (HealthAssistantFragment) main.getSupportFragmentManager().findFragmentByTag("HealthAssistantFragment");
        // Topics arrive asynchronously; reading the adapter before both are in would find fewer
        // rows and make index 1 invalid.
        Await.until(() -> assistant.adapter.getCount() == 2);
        // Row 1 is built on demand with getView rather than found on screen, and its
        // layoutMedHelper view is the one that takes the click.
        Intent topic = MainEntry.tap(main, assistant.adapter.getView(1, null, assistant.listView).findViewById(R.id.layoutMedHelper));

        MedHelperActivity page = Robolectric.buildActivity(MedHelperActivity.class, topic).setup().get();
        assertEquals("检验解读", ((TextView) page.findViewById(R.id.textTitle)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // try-with-resources closes the stream even when the assertion fails.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>检验解读</h3><p>报告指标说明</p>"));
        }
    }
}
