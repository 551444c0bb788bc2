/*
 * Covers login and the screens reached from it, each run against the test server. A good login
 * stores the user, token, login name and cards in the app and preferences and opens the main
 * screen; a malformed phone and a wrong password leave nobody logged in. A scanned QR code comes
 * back to the login screen and opens registration with the doctor id and phone already set. A
 * password reset through ForgetPwdActivity lets the same login screen sign in with the new
 * password.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in with phone and password; the account, its token and its cards land in the app, then the main screen opens.
 * A patient's QR code, scanned from the login screen, prefills the registration. Reset a forgotten password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends HospitalServerTestBase {
    @Test
    public void loginStoresTheAccountAndItsCardsThenOpensTheMainScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.textPhone.setText("13800000001");
        activity.textPwd.setText("123456");
        activity.btnLogin.performClick();

        // Login waits on a server reply, so the test waits for the started activity rather than
        // checking right after the click.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The expected token is read from the server's users row for U1001, so the check holds
        // whatever token the server issued.
        String token = server.rows("users").stream().filter(u -> "U1001".equals(u.get("UserId").getAsString()))
                .findFirst().get().get("UserToken").getAsString();
        assertEquals(token, ThisApp.userInfo.getUserToken());
        assertEquals("1980-01-01", ThisApp.userInfo.getUserBirthDay());
        // loginName is the user id with the yh_ prefix, so U1001 gives yh_U1001.
        assertEquals("yh_U1001", ThisApp.loginName);
        // Cards arrive after the login reply, so this waits for the one card U1001 holds.
        Await.until(() -> UserInfoManagerNew.getInstance().getmCardList().size() == 1);
        assertEquals("MZ0001", UserInfoManagerNew.getInstance().getmCardList().get(0).getMzCard());
        assertEquals("13800000001", PreferenceHelper.getInstance().getString("Phone", ""));
        // The default true makes a missing IsLoginOut key fail this check, so it proves the key
        // was written as false.
        assertFalse(PreferenceHelper.getInstance().getBoolean("IsLoginOut", true));
    }

    @Test
    public void aMalformedPhoneOrAWrongPasswordLogsNobodyIn() {
        ThisApp.userInfo = null;
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.textPhone.setText("12345");
        activity.textPwd.setText("123456");
        activity.btnLogin.performClick();
        // A five-digit phone fails the format check before any request, so the toast is checked at
        // once with no wait.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        activity.textPhone.setText("13800000001");
        activity.textPwd.setText("000000");
        activity.btnLogin.performClick();
        // A wrong password is rejected by the server, so the toast comes later; afterwards
        // userInfo is still null and no screen has been started.
        Await.until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ThisApp.userInfo);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPatientsQrCodePrefillsTheRegistration() {
        ThisApp.userInfo = null;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.btnToQRCode.performClick();
        // The scanner is started for a result, so its intent is taken from
        // getNextStartedActivityForResult.
        Intent scan = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(QRCodeScanActivity.class.getName(), scan.getComponent().getClassName());

        // The camera reads the code on the patient's card: hospital, card number, doctor.
        ActivityController<QRCodeScanActivity> scanner = Robolectric.buildActivity(QRCodeScanActivity.class, scan).setup();
        scanner.get().onScanQRCodeSuccess("yty|1|0ec2eadf-908a-45ca-adfc-d108da40561e|MZ0002|DR01");
        // The scan callback is called directly with the code's text, and the scanner finishes with
        // RESULT_OK.
        Await.until(() -> scanner.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner.get()).getResultCode());
        // The scanner's result intent is delivered to the login screen under the intent that
        // started the scanner.
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner.get()).getResultIntent());

        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // DR01, the last field of the scanned code, comes back as the DOCTID extra.
        assertEquals("DR01", register.getStringExtra("DOCTID"));
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class, register).setup().get();
        assertEquals("13800000002", form.textPhone.getText().toString());
    }

    @Test
    public void aResetPasswordLogsIn() {
        ThisApp.userInfo = null;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.textToForgetPwd.performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class, next).setup().get();

        reset.textPhone.setText("13800000009");
        // timeButton asks the server for a check code, which the test reads back with
        // lastCheckNum.
        reset.timeButton.performClick();
        Await.until(() -> server.lastCheckNum("13800000009") != null);
        reset.textNewPwd.setText("newpass1");
        reset.textSecondNewPwd.setText("newpass2");
        reset.textCheckNum.setText(server.lastCheckNum("13800000009"));
        reset.btnForgetPwd.performClick();
        // Mismatched passwords are caught on the device, so the toast is there at once and nothing
        // is sent.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        reset.textSecondNewPwd.setText("newpass1");
        reset.btnForgetPwd.performClick();
        // The reset screen finishes once the new password is accepted; the same login screen then
        // signs in with it.
        Await.until(() -> reset.isFinishing());

        login.textPhone.setText("13800000009");
        login.textPwd.setText("newpass1");
        login.btnLogin.performClick();
        Await.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000009", ThisApp.userInfo.getPhone());
    }
}
