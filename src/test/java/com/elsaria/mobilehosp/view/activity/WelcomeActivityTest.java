/*
 * Checks the app's start-up paths from WelcomeActivity, with the preferences behind
 * PreferenceHelper as the state that picks the path. With no saved flags the three-page guide and
 * the privacy dialog appear, and consenting and entering each clear a first-run flag; the dialog's
 * text opens the policy screen. With the guide flag cleared and a phone and password saved, the
 * welcome screen logs in on its own and MainActivity's home tab fills its banner pager from the
 * server's sysImages rows.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;
import com.elsaria.mobilehosp.pay.PrivacyPolicyDialog;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.elsaria.mobilehosp.view.fragment.navigation.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app's start, WelcomeActivity to MainActivity, against the hospital server stand-in; the privacy policy from the dialog. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends HospitalServerTestBase {
    @Test
    public void firstInstallShowsTheGuideAndThePrivacyDialog() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // Three guide pages, so index 2 is the last one.
        assertEquals(3, activity.pager.getAdapter().getCount());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is already showing after setup, before any page is swiped.
        assertTrue(dialog instanceof PrivacyPolicyDialog && dialog.isShowing());

        dialog.findViewById(R.id.cnsents).performClick();
        assertFalse(dialog.isShowing());
        // Reading with default true makes this check fail if consenting never wrote the flag.
        assertFalse(PreferenceHelper.getInstance().getBoolean("first-privacy-policy", true));

        // The enter button shows on the guide's last page only.
        assertEquals(View.GONE, activity.btnHome.getVisibility());
        // Moving to the last page is what makes the enter button visible.
        activity.pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, activity.btnHome.getVisibility());
        activity.btnHome.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Entering also clears first-time-use, the flag the third test sets to false by hand.
        assertFalse(PreferenceHelper.getInstance().getBoolean("first-time-use", true));
    }

    @Test
    public void thePrivacyDialogsTextOpensThePolicy() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Tapping the dialog's prompt text, not its consent button, starts the policy screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.textPrompt).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        assertTrue(policy.textContent.getText().toString().contains("我们需要访问您的相机权限"));
    }

    @Test
    public void aSavedLoginLandsOnTheHomeTabWithTheServersBanners() {
        // These four keys let the welcome screen skip the guide and log in: guide seen, not logged
        // out, and the saved credentials.
        PreferenceHelper.getInstance().putBoolean("first-time-use", false);
        PreferenceHelper.getInstance().putBoolean("IsLoginOut", false);
        PreferenceHelper.getInstance().putString("Phone", "13800000001");
        PreferenceHelper.getInstance().putString("Password", "123456");

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The automatic login is a server round trip, so the next screen starts only after its
        // reply.
        Await.until(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // The login name is the user id prefixed with yh_.
        assertEquals("yh_" + ThisApp.userInfo.getUserId(), ThisApp.loginName);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The home tab is looked up by its fragment tag.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // Banner rows are those with ImgType 0; the pager must show exactly that many pages.
        long banners = server.rows("sysImages").stream().filter(r -> "0".equals(r.get("ImgType").getAsString())).count();
        ViewPager pager = (ViewPager) home.getView().findViewById(R.id.pager);
        Await.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == banners);
        // With zero banners the count wait would pass on an empty pager, so the seed must hold at
        // least one.
        assertTrue(banners > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.group).getVisibility());
    }
}
