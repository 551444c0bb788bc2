package com.elsaria.mobilehosp.logic.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.view.activity.AboutAndHelpActivity;
import com.elsaria.mobilehosp.view.fragment.Await;

import hospitalserver.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** The version check: GetAppVersion through VersionChecker; a newer server version prompts the user. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private HospitalServer server;

    @Before
    public void startServerWithANewerVersion() throws Exception {
        // The manifest says versionCode 1; the server offers version 2.
        Path seed = Files.createTempFile("seed", ".json");
        Files.writeString(seed, Files.readString(Paths.get("stubs/hospital-server/seed.json"))
                .replace("\"CurrentVersion\": 1,", "\"CurrentVersion\": 2,")
                .replace("\"UpdateLog\": \"首个版本\"", "\"UpdateLog\": \"修复若干问题\""));
        System.setProperty("hospital.seed", seed.toString());
        server = HospitalServer.start();
        System.clearProperty("hospital.seed");
        ThisApp.serverUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aNewerVersionOnTheServerOpensTheUpdatePrompt() {
        AboutAndHelpActivity activity = Robolectric.buildActivity(AboutAndHelpActivity.class).setup().get();
        TextView textVersionNew = (TextView) activity.findViewById(R.id.textVersionNew);
        Await.until(() -> "发现新版本".contentEquals(textVersionNew.getText()));

        activity.findViewById(R.id.layoutVersion).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog prompt = ShadowDialog.getLatestDialog();
        TextView message = (TextView) prompt.findViewById(android.R.id.message);
        assertNotNull(message);
        assertEquals("修复若干问题", message.getText().toString());
        assertTrue(prompt.findViewById(android.R.id.button2).isShown());
    }
}
