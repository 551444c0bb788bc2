/*
 * Exercises the account screens, where UserInfoActivity swaps UserInfoFragment and
 * UserInfoAlterFragment in the one container R.id.fragmentUserInfo, so each step looks the
 * fragment up again instead of keeping the old one. The card test starts from a session whose
 * current card is not the first in the list; the profile test logs in through LoginActivity, edits
 * and submits, then logs out; the photo test feeds a pick result back and checks the bitmap's
 * width. Results are read from three places: server rows, ThisApp.userInfo and PreferenceHelper.
 */
package com.elsaria.mobilehosp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;
import com.elsaria.mobilehosp.view.activity.LoginActivity;
import com.elsaria.mobilehosp.view.activity.MainActivity;
import com.elsaria.mobilehosp.view.activity.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;


/**
 * My account from the personal centre: the profile edited and saved, logout; the card picked in the profile becomes
 * the current card, in memory and under "CurrentCard" that login reads back; a picked avatar is previewed as a thumbnail.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest extends HospitalServerTestBase {
    @Test
    public void thePickedCardReplacesAStaleCurrentCard() {
        // Logged in as U1001 with the cards the login's card list gives, and a current card saved by an earlier session.
        logInWithSeedCards().setCurrentCard("MZ0009");

        // Built without an intent; the session from logInWithSeedCards is all the screen needs.
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        UserInfoFragment fragment = (UserInfoFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentUserInfo);
        // The stale card is shown first, so the change below is visible.
        assertEquals("MZ0009", fragment.textUserCardNo.getText().toString());

        // The card row opens a list dialog of the user's cards.
        fragment.linearLayoutCardChange.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 is MZ0001, which must then replace MZ0009 in the label, the session and the
        // CurrentCard preference.
        shadowOf(dialog.getListView()).performItemClick(0);

        assertEquals("MZ0001", fragment.textUserCardNo.getText().toString());
        assertEquals("MZ0001", ThisApp.userInfo.getCurrentCard());
        assertEquals("MZ0001", PreferenceHelper.getInstance().getString("CurrentCard", ""));
    }

    @Test
    public void theEditedProfileIsSavedAndLogoutEndsTheSession() {
        // This test logs in through the login screen with the phone of user U1002, whose row is
        // checked later.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.textPhone)).setText("13800000009");
        ((EditText) login.findViewById(R.id.textPwd)).setText("654321");
        login.findViewById(R.id.btnLogin).performClick();
        Await.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Opening the personal-centre tab queues activities of its own.
        main.findViewById(R.id.foot_bar_personal_center).performClick();
        Await.frames(5);
        // Drains every queued start so the next intent taken is the one the account row opens.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own requests are not the account's
        }
        main.findViewById(R.id.layoutMyAccount).performClick();
        Intent account = shadowOf(main).getNextStartedActivity();
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, account).setup().get();
        UserInfoFragment profile = (UserInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentUserInfo);

        // The edit button replaces the profile with the edit form in the same container.
        profile.btnAlterPersonInfo.performClick();
        Await.frames(5);
        // Looked up again because the container now holds the form.
        UserInfoAlterFragment form = (UserInfoAlterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentUserInfo);
        form.textUserName.setText("赵小六");
        form.btnUserSexMan.setChecked(true);
        form.textUserAddress.setText("晋安区福飞路5号");
        form.btnSubmitAlter.performClick();
        // The success toast marks the server's reply, so the row is read only after it.
        Await.until(() -> "个人信息修改成功！".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject saved = server.rows("users").stream().filter(u -> "U1002".equals(u.get("UserId").getAsString())).findFirst().get();
        assertEquals("赵小六", saved.get("UserName").getAsString());
        // Checking the men's button is saved as UserSex 1.
        assertEquals("1", saved.get("UserSex").getAsString());
        assertEquals("晋安区福飞路5号", saved.get("UserAddress").getAsString());
        // Looked up again after the save, as the fragment in the container may have changed.
        UserInfoFragment shown = (UserInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentUserInfo);
        Await.frames(5);
        assertEquals("赵小六", shown.textUserName.getText().toString());

        // Logout clears the session, sets IsLoginOut, blanks the saved password and opens the
        // login screen; the defaults false and x make each check fail if its key was never
        // written.
        shown.btnLoginOut.performClick();
        assertNull(ThisApp.userInfo);
        assertTrue(PreferenceHelper.getInstance().getBoolean("IsLoginOut", false));
        assertEquals("", PreferenceHelper.getInstance().getString("Password", "x"));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickedPhotoIsPreviewedScaledToTheThumbnailWidth() throws Exception {
        logInWithSeedCards();
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ((UserInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentUserInfo)).btnAlterPersonInfo.performClick();
        Await.frames(5);
        UserInfoAlterFragment form = (UserInfoAlterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentUserInfo);

        // A 600 x 300 JPEG in the app's files directory serves as the picked photo.
        File photo = new File(activity.getFilesDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Tapping the avatar starts a pick for result.
        form.imgUser.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result returns the file's URI as a picker would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // 600 px wide is sampled down to 150 px or less, not merely halved.
        assertTrue(((BitmapDrawable) form.imgUser.getDrawable()).getBitmap().getWidth() <= 150);
    }
}
