/*
 * Tests the version check on the About screen against a server whose seed file is rewritten for
 * each test. serveVersion serves version 1 alone, or adds a newer version beside it. With a newer
 * version, AboutAndHelpActivity shows a new-version text, and tapping the version row opens a
 * dialog showing that version's update log. Each test starts its own server, and @After stops it.
 */
package com.elsaria.mobilehosp.logic.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.view.activity.AboutAndHelpActivity;
import com.elsaria.mobilehosp.view.fragment.Await;

import hospitalserver.HospitalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** The version check: GetAppVersion through About and VersionChecker; a newer published version prompts the user. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private HospitalServer server;

    /** Starts the server with the seed's version 1 (the manifest's versionCode), and this newer one published beside it. */
    private void serveVersion(int version) throws Exception {
        Path seed = Files.createTempFile("seed", ".json");
        // This is the tail of the version-1 entry in the seed. Replacing it with itself plus ", "
        // and the new object adds a sibling entry to the same array. For version 2, it becomes
        // …"首个版本"}, {"type": "android", … "CurrentVersion": 2 …}.
        String first = "\"UpdateLog\": \"首个版本\"}";
        String newer = "{\"type\": \"android\", \"AppNo\": \"001\", \"AppName\": \"掌上医院\", \"CurrentVersion\": " + version
                + ", \"DownUrl\": \"/apk/app-" + version + ".apk\", \"IsMust\": \"N\", \"UpdateLog\": \"修复若干问题\"}";
        // If the seed text does not contain `first`, replace changes nothing and only version 1 is
        // served.
        Files.writeString(seed, Files.readString(Paths.get("stubs/hospital-server/seed.json"))
                .replace(first, version > 1 ? first + ", " + newer : first));
        // The server reads its seed path from the hospital.seed property when it starts. Clearing
        // the property right after leaves later servers on the default seed.
        System.setProperty("hospital.seed", seed.toString());
        server = HospitalServer.start();
        System.clearProperty("hospital.seed");
        // Set before the activity is built, so its version request goes to this server.
        ThisApp.serverUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aNewerVersionOnTheServerOpensTheUpdatePrompt() throws Exception {
        serveVersion(2);
        AboutAndHelpActivity activity = Robolectric.buildActivity(AboutAndHelpActivity.class).setup().get();
        TextView textVersionNew = (TextView) activity.findViewById(R.id.textVersionNew);
        // The check answers asynchronously, so this polls until the text reads 发现新版本.
        Await.until(() -> "发现新版本".contentEquals(textVersionNew.getText()));

        activity.findViewById(R.id.layoutVersion).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog prompt = ShadowDialog.getLatestDialog();
        TextView message = (TextView) prompt.findViewById(android.R.id.message);
        assertNotNull(message);
        // The dialog message is the new entry's UpdateLog.
        assertEquals("修复若干问题", message.getText().toString());
        // button2 is the AlertDialog's negative button; it is shown for this version, whose IsMust
        // is "N".
        assertTrue(prompt.findViewById(android.R.id.button2).isShown());
    }

    @Test
    public void theInstalledVersionHidesTheNewMark() throws Exception {
        serveVersion(1);
        AboutAndHelpActivity activity = Robolectric.buildActivity(AboutAndHelpActivity.class).setup().get();
        // The served version equals the installed one, so the check ends by hiding imgNew; the
        // test polls until that happens.
        Await.until(() -> activity.findViewById(R.id.imgNew).getVisibility() == View.GONE);

        assertFalse("发现新版本".contentEquals(((TextView) activity.findViewById(R.id.textVersionNew)).getText()));
    }
}
