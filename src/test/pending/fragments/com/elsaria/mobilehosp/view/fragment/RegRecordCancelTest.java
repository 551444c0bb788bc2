package com.elsaria.mobilehosp.view.fragment;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.stub.HospitalServer;
import com.elsaria.mobilehosp.view.activity.RegisteredRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J10: a pending registration is cancelled from the "pending" tab: confirm -> BookCancel with the
 * row's BookId -> the row leaves the list.
 * Server stand-in API as assumed in HomeFragmentBannerTest.
 */
@RunWith(RobolectricTestRunner.class)
public class RegRecordCancelTest {
    private HospitalServer server;

    @Before
    public void setUp() throws Exception {
        server = HospitalServer.start();
        ThisApp.serverUrl = server.url();
        UserInfo user = new UserInfo();
        user.setUserId("U1");
        user.setIsLoginOut(false);
        ThisApp.userInfo = user;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void confirmedCancelSendsTheBookIdAndDropsTheRow() {
        server.reply("GetUserBookList", "{\"List\":[{\"BookId\":\"B1\",\"DoctName\":\"李四\",\"ClinDate\":\"2026-12-20\"}],\"Record\":1}");
        server.reply("BookCancel", "null");
        RegisteredRecordActivity activity = Robolectric.buildActivity(RegisteredRecordActivity.class).setup().get();
        RegRecordReadyFragment ready = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RegRecordReadyFragment) {
                ready = (RegRecordReadyFragment) f;
            }
        }
        final RegRecordReadyFragment fragment = ready;
        Await.until(() -> fragment.adapter.getCount() == 1);

        ListView list = fragment.listView;
        fragment.adapter.getView(0, null, list).findViewById(R.id.button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Await.until(() -> fragment.adapter.getCount() == 0);
        assertEquals("B1", server.request("BookCancel").get("BookId"));
    }
}
