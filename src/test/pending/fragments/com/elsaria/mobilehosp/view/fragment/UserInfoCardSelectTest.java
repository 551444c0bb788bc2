package com.elsaria.mobilehosp.view.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AlertDialog;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;
import com.elsaria.mobilehosp.view.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * J6: choosing a card in the profile makes it the current card, in memory and under the
 * preference key "CurrentCard" that the login paths read back.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoCardSelectTest {

    private static Card card(String mzCard) {
        Card card = new Card();
        card.setMzCard(mzCard);
        card.setHospName("一院");
        return card;
    }

    @Test
    public void pickedCardBecomesTheCurrentCard() {
        UserInfo user = new UserInfo();
        user.setUserId("U1");
        user.setIsLoginOut(false);
        ThisApp.userInfo = user;
        UserInfoManagerNew.getInstance().setmCardList(Arrays.asList(card("M1"), card("M2")));

        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        UserInfoFragment fragment = (UserInfoFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentUserInfo);
        assertEquals("M1", fragment.textUserCardNo.getText().toString());

        fragment.linearLayoutCardChange.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);

        assertEquals("M2", fragment.textUserCardNo.getText().toString());
        assertEquals("M2", ThisApp.userInfo.getCurrentCard());
        assertEquals("M2", PreferenceHelper.getInstance().getString("CurrentCard", ""));
    }
}
