/*
 * Walks registration against the test server: a malformed phone number is rejected on the spot, a
 * valid one makes the server issue a code, the send button stays disabled for its countdown, and
 * the code with a password then creates a user row and a session. The countdown is checked by
 * advancing Robolectric's main looper clock, not by waiting in real time.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Registration: the SMS code sent to a new phone, its countdown button, and the account the code opens. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends HospitalServerTestBase {
    /**
     * The users table is checked afterwards for exactly one row with this phone.
     */
    private static final String PHONE = "13800000077";

    @Test
    public void theCodeSentToANewPhoneRegistersTheAccount() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The idle label is kept so the end of the countdown can be checked by its return.
        CharSequence label = activity.timeButton.getText();

        // A malformed number sends no code and keeps the button usable.
        activity.textPhone.setText("1380000");
        activity.timeButton.performClick();
        assertTrue(activity.timeButton.isEnabled());

        activity.textPhone.setText(PHONE);
        activity.timeButton.performClick();
        assertFalse(activity.timeButton.isEnabled());
        // lastCheckNum is null until the server has received the code request for this phone.
        Await.until(() -> server.lastCheckNum(PHONE) != null);
        // The code may be asked for again only a minute later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(activity.timeButton.isEnabled());
        // 30 + 31 = 61 s in all, just past the one-minute mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(activity.timeButton.isEnabled());
        assertEquals(label.toString(), activity.timeButton.getText().toString());

        activity.textPwd.setText("abc123");
        activity.textConfirmPwd.setText("abc123");
        // The code is read back from the server, so the test needs no fixed value.
        activity.textCheckNum.setText(server.lastCheckNum(PHONE));
        activity.checkboxAgreeProtocol.setChecked(true);
        activity.btnRegister.performClick();
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        // A successful registration lands on the profile screen.
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, server.rows("users").stream().filter(u -> PHONE.equals(u.get("Phone").getAsString())
                && "abc123".equals(u.get("Password").getAsString())).count());
        // The new account also becomes the in-memory session user.
        assertEquals(PHONE, ThisApp.userInfo.getPhone());
    }
}
