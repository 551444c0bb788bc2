package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;
import com.elsaria.mobilehosp.stub.HospitalServer;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J19: unbinding the current outpatient card forgets it in memory and under the "CurrentCard"
 * preference that the login callbacks read back.
 */
@RunWith(RobolectricTestRunner.class)
public class MedCardMzActivityTest {
    private HospitalServer server;

    @Before
    public void setUp() throws Exception {
        server = HospitalServer.start();
        ThisApp.serverUrl = server.url();
        UserInfo user = new UserInfo();
        user.setUserId("U1");
        ThisApp.userInfo = user;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void unbindingTheCurrentCardForgetsIt() {
        server.reply("GetUserCardList", "[{\"UserCardId\":\"C1\",\"MzCard\":\"M1\",\"PatName\":\"张三\",\"IsDefault\":\"Y\"}]");
        server.reply("DeleteUserCard", "null");
        MedCardMzActivity activity = Robolectric.buildActivity(MedCardMzActivity.class).setup().get();
        Await.until(() -> activity.cardAdapter.getCount() == 1);
        ThisApp.userInfo.setCurrentCard("C1");
        PreferenceHelper.getInstance().putString("CurrentCard", "C1");

        activity.deleteCard("C1", 0);

        Await.until(() -> activity.cardAdapter.getCount() == 0);
        assertEquals("C1", server.request("DeleteUserCard").get("UserCardId"));
        assertEquals("", ThisApp.userInfo.getCurrentCard());
        assertEquals("", PreferenceHelper.getInstance().getString("CurrentCard", "unset"));
        assertEquals(0, UserInfoManagerNew.getInstance().getmCardList().size());
    }
}
