package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.robolectric.Robolectric;

import java.util.List;

/** The way a user goes to a screen: log in on the login screen, then on the main screen pick a tab and tap a tile or row. */
public final class MainEntry {
    private MainEntry() {
    }

    /** Logs in with the phone and password on the login screen, waits for the account's cards, and returns the main screen. */
    public static MainActivity signIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.textPhone.setText(phone);
        login.textPwd.setText(password);
        login.btnLogin.performClick();
        List<Card> cards = UserInfoManagerNew.getInstance().getmCardList();
        Await.until(() -> shadowOf(login).peekNextStartedActivity() != null && !cards.isEmpty()
                && cards.get(0).getUserId().equals(ThisApp.userInfo.getUserId()));
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Logs in with the phone and password, taps the row on the tab and starts the screen it opens. */
    public static <T extends Activity> T open(Class<T> screen, String phone, String password, int tab, int row) {
        MainActivity main = signIn(phone, password);
        clickOnTab(main, tab, row);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** As the seed's U1001 (张三), already logged in: opens the main screen, taps the entry on the tab and starts the screen it asks for. */
    public static <T extends Activity> T openLoggedIn(int tab, int entry, Class<T> screen) {
        UserInfo user = new UserInfo();
        user.setUserId("U1001");
        user.setUserToken("tok-u1001");
        user.setUserName("张三");
        user.setPhone("13800000001");
        user.setIsLoginOut(false);
        ThisApp.userInfo = user;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickOnTab(main, tab, entry);
        return next(main, screen);
    }

    /** Picks the tab and taps the view of this id in the tab's fragment (after what the start itself started). */
    private static void clickOnTab(MainActivity main, int tab, int id) {
        ((RadioGroup) main.findViewById(R.id.group)).check(tab);
        Await.frames(2);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own requests (permissions) are not the entry's
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                f.getView().findViewById(id).performClick();
            }
        }
    }

    /** Taps the view and returns the screen it starts (skipping anything else the activity started before). */
    public static Intent tap(Activity from, View entry) {
        while (shadowOf(from).getNextStartedActivity() != null) {
            // permission requests and the like
        }
        entry.performClick();
        Await.frames(2);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The intent by which the activity started a screen of this class (waiting for it). */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        Await.until(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The screen of this class that the activity started, built from the app's own intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }
}
