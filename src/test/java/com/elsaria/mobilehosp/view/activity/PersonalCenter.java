package com.elsaria.mobilehosp.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.robolectric.Robolectric;

/** The way in to the personal centre's screens for a logged-in user (张三 of the seed), and on from a screen to the next. */
final class PersonalCenter {
    private PersonalCenter() {
    }

    /** MainActivity → the personal centre tab → the row: the screen the row starts. */
    static <T extends Activity> T open(int rowId, Class<T> screen) {
        UserInfo user = new UserInfo();
        user.setUserId("U1001");
        user.setUserToken("tok-u1001");
        user.setIsLoginOut(false);
        ThisApp.userInfo = user;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.foot_bar_personal_center).performClick();
        Await.frames(2);
        main.getSupportFragmentManager().findFragmentByTag("PersonalCenterFragment").getView().findViewById(rowId).performClick();
        return next(main, screen);
    }

    /** The intent by which the activity started a screen of this class (waiting for it). */
    static Intent started(Activity from, Class<? extends Activity> screen) {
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
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }
}
