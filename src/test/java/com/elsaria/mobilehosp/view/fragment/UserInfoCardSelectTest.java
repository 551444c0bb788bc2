package com.elsaria.mobilehosp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;
import com.elsaria.mobilehosp.view.activity.UserInfoActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.stream.Collectors;

/** J6: the card picked in the profile becomes the current card, in memory and under "CurrentCard" that login reads back. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoCardSelectTest extends HospitalServerTestBase {
    @Test
    public void thePickedCardReplacesAStaleCurrentCard() {
        // Logged in as U1001 with the cards the login's card list gives, and a current card saved by an earlier session.
        UserInfo user = new UserInfo();
        user.setUserId("U1001");
        user.setUserToken("tok-u1001");
        user.setIsLoginOut(false);
        user.setCurrentCard("MZ0009");
        ThisApp.userInfo = user;
        UserInfoManagerNew.getInstance().setmCardList(server.rows("userCards").stream()
                .filter(r -> "U1001".equals(r.get("UserId").getAsString()))
                .map(r -> new Gson().fromJson(r, Card.class)).collect(Collectors.toList()));

        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        UserInfoFragment fragment = (UserInfoFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentUserInfo);
        assertEquals("MZ0009", fragment.textUserCardNo.getText().toString());

        fragment.linearLayoutCardChange.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(0);

        assertEquals("MZ0001", fragment.textUserCardNo.getText().toString());
        assertEquals("MZ0001", ThisApp.userInfo.getCurrentCard());
        assertEquals("MZ0001", PreferenceHelper.getInstance().getString("CurrentCard", ""));
    }
}
