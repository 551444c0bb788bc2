package com.elsaria.mobilehosp.view.fragment.online;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.view.activity.LoginActivity;
import com.elsaria.mobilehosp.view.activity.MainActivity;
import com.elsaria.mobilehosp.view.activity.online.OnlineMainActivity;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The way in as a user goes: home tile 网络门诊 while logged out, the login it asks for, then the online clinic with its notice agreed to. */
final class OnlineClinicEntry {
    private OnlineClinicEntry() {
    }

    /** The intent of the activity the given one started next. */
    static Intent started(Activity from, Class<? extends Activity> expected) {
        Await.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The activity the given one started next, built from the intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    static OnlineMainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own requests (permissions) are not the tile's
        }
        main.findViewById(R.id.layoutNetMz).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.textPhone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.textPwd)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        OnlineMainActivity online = next(login, OnlineMainActivity.class);
        Await.until(() -> UserInfoManagerNew.getInstance().getmCardList().size() == 1);
        // The notice comes with the tabs; agreeing closes it.
        Await.until(() -> online.findViewById(R.id.pagerOnline) != null
                && ((ViewPager) online.findViewById(R.id.pagerOnline)).getAdapter() != null
                && notice() != null);
        notice().findViewById(R.id.consents).performClick();
        return online;
    }

    private static Dialog notice() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.consents) != null) {
                return d;
            }
        }
        return null;
    }
}
