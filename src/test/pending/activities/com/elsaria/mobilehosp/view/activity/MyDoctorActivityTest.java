package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.stub.HospitalServer;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J35: the user's doctors; one opens the doctor list filtered by that name, another is removed.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDoctorActivityTest {
    private HospitalServer server;
    private MyDoctorActivity activity;

    @Before
    public void setUp() throws Exception {
        server = HospitalServer.start();
        ThisApp.serverUrl = server.url();
        UserInfo user = new UserInfo();
        user.setUserId("U1");
        ThisApp.userInfo = user;
        server.reply("GetUserDoctList", "{\"Record\":2,\"List\":[{\"DoctId\":\"D1\",\"DoctName\":\"李四\"},"
                + "{\"DoctId\":\"D2\",\"DoctName\":\"王五\"}]}");
        server.reply("DeleteUserDoctRelat", "null");
        activity = Robolectric.buildActivity(MyDoctorActivity.class).setup().get();
        Await.until(() -> activity.adapter.getCount() == 2);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aDoctorOpensTheDoctorListUnderItsName() {
        assertEquals("U1", server.request("GetUserDoctList").get("UserId"));
        activity.listViewDoctor.performItemClick(null, 1, 1);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ys_D2", next.getStringExtra("userName"));
        assertEquals("王五", next.getStringExtra("userNick"));
        assertEquals("王五", ThisApp.userPhone);
    }

    @Test
    public void removingADoctorDropsItsRow() {
        activity.deleteDoctor("D1", 0);

        Await.until(() -> activity.adapter.getCount() == 1);
        assertEquals("D1", server.request("DeleteUserDoctRelat").get("DoctId"));
        assertEquals("U1", server.request("DeleteUserDoctRelat").get("UserId"));
        assertEquals("D2", activity.adapter.getItem(0).getDoctId());
    }
}
