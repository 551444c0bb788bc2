package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J2: log in with phone and password; the account, its token and its cards land in the app, then the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends HospitalServerTestBase {
    @Test
    public void loginStoresTheAccountAndItsCardsThenOpensTheMainScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.textPhone.setText("13800000001");
        activity.textPwd.setText("123456");
        activity.btnLogin.performClick();

        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String token = server.rows("users").stream().filter(u -> "U1001".equals(u.get("UserId").getAsString()))
                .findFirst().get().get("UserToken").getAsString();
        assertEquals(token, ThisApp.userInfo.getUserToken());
        assertEquals("1980-01-01", ThisApp.userInfo.getUserBirthDay());
        assertEquals("yh_U1001", ThisApp.loginName);
        Await.until(() -> UserInfoManagerNew.getInstance().getmCardList().size() == 1);
        assertEquals("MZ0001", UserInfoManagerNew.getInstance().getmCardList().get(0).getMzCard());
        assertEquals("13800000001", PreferenceHelper.getInstance().getString("Phone", ""));
        assertFalse(PreferenceHelper.getInstance().getBoolean("IsLoginOut", true));
    }

    @Test
    public void aMalformedPhoneOrAWrongPasswordLogsNobodyIn() {
        ThisApp.userInfo = null;
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.textPhone.setText("12345");
        activity.textPwd.setText("123456");
        activity.btnLogin.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        activity.textPhone.setText("13800000001");
        activity.textPwd.setText("000000");
        activity.btnLogin.performClick();
        Await.until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ThisApp.userInfo);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
