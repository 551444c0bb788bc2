package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;
import com.elsaria.mobilehosp.stub.HospitalServer;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * J2: log in with phone and password; the account lands in ThisApp and the preferences, then the
 * card list is fetched. Server stand-in API as in the fragments' HomeFragmentBannerTest.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private HospitalServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = HospitalServer.start();
        ThisApp.serverUrl = server.url();
        ThisApp.userInfo = null;
        server.reply("UserLogin", "{\"UserId\":\"U1\",\"UserName\":\"张三\",\"UserSign\":\"sig\",\"UserBirthDay\":\"1990-01-02 00:00:00\"}");
        server.reply("GetUserCardList", "[]");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginStoresTheAccountAndAsksForTheCards() {
        activity.textPhone.setText("13800000000");
        activity.textPwd.setText("secret");
        activity.btnLogin.performClick();

        Await.until(() -> server.request("GetUserCardList") != null);
        Map<String, Object> login = server.request("UserLogin");
        assertEquals("13800000000", login.get("Phone"));
        assertEquals("secret", login.get("Password"));
        assertEquals("U1", ThisApp.userInfo.getUserId());
        assertEquals("1990-01-02", ThisApp.userInfo.getUserBirthDay());
        assertEquals("yh_U1", ThisApp.loginName);
        assertEquals("U1", server.request("GetUserCardList").get("UserId"));
        assertEquals("13800000000", PreferenceHelper.getInstance().getString("Phone", ""));
        assertFalse(PreferenceHelper.getInstance().getBoolean("IsLoginOut", true));
    }

    @Test
    public void aMalformedPhoneSendsNothing() {
        activity.textPhone.setText("12345");
        activity.textPwd.setText("secret");
        activity.btnLogin.performClick();
        Await.frames(5);

        assertNull(server.request("UserLogin"));
        assertNull(ThisApp.userInfo);
    }
}
