/*
 * Runs the CloudLink open API end to end in a single test method, in a fixed order, because each
 * step depends on state the previous one left. These include the SDK's initialised state, the
 * singleton CordovaAdapter's WebView and the JavaScript bridge. Commands from the SDK to the page
 * are read back as the WebView's last loaded javascript: URL. The page's answers are sent by
 * calling the bridge's clmApiCallback with a command name and a JSON result. Every CLMResult
 * delivered to the app lands in results through the shared recorder handler.
 */
package com.huawei.cloudlink.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.huawei.cloudlink.openapi.api.CLMCompleteHandler;
import com.huawei.cloudlink.openapi.api.CLMResult;
import com.huawei.cloudlink.openapi.api.CloudLinkSDK;
import com.huawei.cloudlink.openapi.api.ICloudLinkOpenApi;
import com.huawei.weLink.WeLinkActivity;
import com.huawei.weLink.WeLinkWebViewBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's CloudLink path: a call before clmInit fails at once; clmInit loads the meeting page,
 * the page's "jsLoaded" makes the SDK send the init command, the page's answers reach the handlers
 * the app registered, and a joined meeting opens the meeting screen, which closes on the page's
 * closeWebView. The Robolectric WebView runs no JavaScript, so the test speaks for the page
 * through the bridge the SDK exposes as window.webView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudLinkInitLoginTest {

    /**
     * CLMResults delivered to recorder, in arrival order; later assertions index into this list by
     * position.
     */
    private final List<CLMResult> results = new ArrayList<CLMResult>();

    /**
     * One handler passed to every API call, so all results, whatever their command, are collected
     * in one list.
     */
    private final CLMCompleteHandler recorder = new CLMCompleteHandler() {
        @Override
        public void onCompleted(CLMResult result) {
            results.add(result);
        }
    };

    /**
     * Runs every task posted to the main looper, which is where the SDK loads pages and delivers
     * callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initLoginAndJoinReachTheAppHandlers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ICloudLinkOpenApi api = CloudLinkSDK.getOpenApi();

        // Before clmInit the failure arrives synchronously, with no idle needed, as code -1 and
        // message "no init".
        api.clmLogin("account", "secret", recorder);
        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).getCode());
        assertEquals("no init", results.get(0).getMessage());
        results.clear();

        api.clmInit(app, activity, "openSDKDemo", recorder, null, null);
        idle();

        // clmInit creates the page's WebView inside the CordovaAdapter singleton, which is reached
        // here to inspect it.
        WebView page = (WebView) CordovaAdapter.getInstance().getWebView().getView();
        assertEquals("file:///android_asset/www/igcode/mIndex.html", shadowOf(page).getLastLoadedUrl());
        // The bridge is registered as the JavaScript interface named "webView", which is how the
        // page calls back into the SDK.
        WeLinkWebViewBridge bridge = (WeLinkWebViewBridge) shadowOf(page).getJavascriptInterface("webView");
        assertNotNull(bridge);

        bridge.clmApiCallback("jsLoaded", "{\"code\":0,\"msg\":\"loaded\"}");
        idle();
        // Each SDK command is sent by loading a javascript: URL, so the last loaded URL is the
        // command just issued.
        String initCall = shadowOf(page).getLastLoadedUrl();
        assertTrue(initCall, initCall.startsWith("javascript:window.openClmApi(\"init\","));
        // The appId passed to clmInit is sent with ":AndroidUISDK" appended.
        assertTrue(initCall, initCall.contains("\"appId\":\"openSDKDemo:AndroidUISDK\""));
        // Sending init delivers nothing to the app; a result comes only when the page answers.
        assertTrue(results.isEmpty());

        bridge.clmApiCallback("init", "{\"code\":0,\"msg\":\"init success\"}");
        idle();
        assertEquals(1, results.size());
        assertEquals("init", results.get(0).getCmd());
        assertEquals(0, results.get(0).getCode());

        api.clmLogin("account", "secret", recorder);
        idle();
        String loginCall = shadowOf(page).getLastLoadedUrl();
        assertTrue(loginCall, loginCall.startsWith("javascript:window.openClmApi(\"login\","));
        assertTrue(loginCall, loginCall.contains("\"account\":\"account\""));

        // A failing login answer is passed through to the app with its code and message unchanged,
        // as the second result.
        bridge.clmApiCallback("login", "{\"code\":-1,\"msg\":\"meeting service unavailable\"}");
        idle();
        assertEquals(2, results.size());
        assertEquals("login", results.get(1).getCmd());
        assertEquals(-1, results.get(1).getCode());
        assertEquals("meeting service unavailable", results.get(1).getMessage());

        api.clmJoinMeetingById("123456", "8888", "patient", recorder);
        idle();
        bridge.clmApiCallback("joinMeetingById", "{\"code\":0,\"msg\":\"joined\"}");
        idle();
        assertEquals(3, results.size());
        assertEquals(0, results.get(2).getCode());
        // The meeting screen is started from the application context, so its intent is found on
        // the application's shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WeLinkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("joinMeetingById", next.getStringExtra("cmd"));

        // The screen is built from the very intent the SDK started, so it receives the cmd extra.
        WeLinkActivity meeting = Robolectric.buildActivity(WeLinkActivity.class, next).setup().get();
        idle();
        assertSame(meeting, WeLinkActivity.instance);
        View content = meeting.findViewById(android.R.id.content);
        // The shared WebView is moved into the meeting screen and ends up nested three levels
        // below the content view.
        assertSame(content, page.getParent().getParent().getParent());
        bridge.closeWebView();
        idle();
        assertTrue(meeting.isFinishing());

        // The page opens and shares a file; the apps it goes to get a content URI they may read.
        File file = new File(app.getFilesDir(), "minutes.txt");
        // An empty file is enough; only the URI and permission flags of the resulting intents are
        // checked.
        new FileOutputStream(file).close();
        assertTrue(bridge.openFile(file.getPath()));
        // The file path is turned into a content URI, with read permission granted, rather than a
        // file URI.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(bridge.openAppListToSendFiles(file.getPath(), "share"));
        // Sharing starts a chooser, and the actual send intent is carried inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
