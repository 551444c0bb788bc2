/*
 * Checks unbinding an outpatient card as a logged-in user, with the card list loaded from the
 * server. A confirmed unbind removes the card from the server, the adapter and the card manager,
 * and clears the current card in memory and in the preferences. With a token the server no longer
 * accepts, the unbind is refused and both lists keep their two cards.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The user's outpatient cards; unbinding the current card forgets it in memory and in the preferences. */
@RunWith(RobolectricTestRunner.class)
public class MedCardMzActivityTest extends HospitalServerTestBase {
    @Test
    public void unbindingTheCurrentCardForgetsIt() {
        UserInfo user = new UserInfo();
        user.setUserId("U1001");
        user.setUserToken("tok-u1001");
        ThisApp.userInfo = user;
        MedCardMzActivity activity = Robolectric.buildActivity(MedCardMzActivity.class).setup().get();
        // U1001 holds one card, so the wait ends once it has loaded.
        Await.until(() -> activity.cardAdapter.getCount() == 1);
        // chosen as the current card in the profile (UserInfoFragment.selectCard)
        ThisApp.userInfo.setCurrentCard("MZ0001");
        // The current card is set in memory and in preferences so the test can check that both are
        // cleared.
        PreferenceHelper.getInstance().putString("CurrentCard", "MZ0001");

        activity.cardAdapter.getView(0, null, activity.listViewMedCard).findViewById(R.id.btnDelete).performClick();
        // Delete on row 0 asks for confirmation; the positive button goes ahead with the unbind.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Await.until(() -> activity.cardAdapter.getCount() == 0);
        // No userCards row for U1001 is left on the server.
        assertTrue(server.rows("userCards").stream().noneMatch(c -> "U1001".equals(c.get("UserId").getAsString())));
        assertEquals("", ThisApp.userInfo.getCurrentCard());
        // The default unset tells a missing key from an empty one, so this proves CurrentCard was
        // written as an empty string.
        assertEquals("", PreferenceHelper.getInstance().getString("CurrentCard", "unset"));
        assertEquals(0, UserInfoManagerNew.getInstance().getmCardList().size());
    }

    @Test
    public void aRefusedUnbindKeepsTheCard() {
        UserInfo user = new UserInfo();
        user.setUserId("U1002");
        user.setUserToken("tok-u1002");
        ThisApp.userInfo = user;
        MedCardMzActivity activity = Robolectric.buildActivity(MedCardMzActivity.class).setup().get();
        // U1002 holds two cards, both loaded before the token changes.
        Await.until(() -> activity.cardAdapter.getCount() == 2);
        user.setUserToken("tok-old"); // the session has since ended (signed in on another phone)

        // The unbind request now carries tok-old, which the server refuses.
        activity.cardAdapter.getView(0, null, activity.listViewMedCard).findViewById(R.id.btnDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Waits for any toast and then checks that it is the expired-login message.
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.cardAdapter.getCount());
        assertEquals(2, UserInfoManagerNew.getInstance().getmCardList().size());
    }
}
