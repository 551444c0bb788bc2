package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.robolectric.Robolectric;

import java.util.List;

/** The way a user goes to a screen: log in on the login screen, then on the main screen pick a tab and tap a tile or row. */
public final class MainEntry {
    private MainEntry() {
    }

    /** Logs in with the phone and password, waits for the account's cards, taps the row on the tab and starts the screen it opens. */
    public static <T extends Activity> T open(Class<T> screen, String phone, String password, int tab, int row) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.textPhone.setText(phone);
        login.textPwd.setText(password);
        login.btnLogin.performClick();
        List<Card> cards = UserInfoManagerNew.getInstance().getmCardList();
        Await.until(() -> shadowOf(login).peekNextStartedActivity() != null && !cards.isEmpty()
                && cards.get(0).getUserId().equals(ThisApp.userInfo.getUserId()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((RadioGroup) main.findViewById(R.id.group)).check(tab);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own requests (permissions) are not the row's
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                f.getView().findViewById(row).performClick();
            }
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
