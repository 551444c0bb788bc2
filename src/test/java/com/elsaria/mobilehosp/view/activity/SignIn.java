package com.elsaria.mobilehosp.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.view.fragment.Await;

import hospitalserver.HospitalServer;

import org.robolectric.Robolectric;

/** A user's way in: logs in on the login screen, then opens the main screen the login leads to and taps its entries. */
public final class SignIn {
    private SignIn() {
    }

    /** Logs in with the phone and password, waits for the user's cards, and returns the main screen. */
    public static MainActivity toMainScreen(HospitalServer server, String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.textPhone.setText(phone);
        login.textPwd.setText(password);
        login.btnLogin.performClick();
        Await.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        long cards = server.rows("userCards").stream()
                .filter(c -> ThisApp.userInfo.getUserId().equals(c.get("UserId").getAsString())).count();
        Await.until(() -> UserInfoManagerNew.getInstance().getmCardList().size() == cards);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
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
}
