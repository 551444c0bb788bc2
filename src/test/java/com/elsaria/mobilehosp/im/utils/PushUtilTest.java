/*
 * Tests that IM messages raise notifications only while the app is in the background. Foreground
 * is initialised before MainActivity is built, so it sees the activity's lifecycle. Messages
 * delivered while no screen is shown post notification id 1, whose number counts them until the
 * app returns to the foreground. The second test covers a server offline push, which posts the
 * server's own title and text.
 */
package com.elsaria.mobilehosp.im.utils;

import static com.elsaria.mobilehosp.im.ImTests.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.im.ImTests;
import com.elsaria.mobilehosp.view.activity.MainActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Push notification: messages pushed while the app is in the background raise one notification (id 1) counting them. */
@RunWith(RobolectricTestRunner.class)
public class PushUtilTest extends HospitalServerTestBase {

    /**
     * Reads notification id 1 from Robolectric's shadow NotificationManager; it returns null while
     * none has been posted.
     */
    private static Notification shown(Application app) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void messagesInTheBackgroundAreNotifiedAndCounted() {
        Application app = RuntimeEnvironment.getApplication();
        Foreground.init(app); // as WelcomeActivity does at start
        new ImTests().signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        TIMManager.getInstance().serverDeliver(TIMConversationType.C2C, "tx_01", text("请于饭后服用阿莫西林"));
        assertEquals(null, shown(app)); // the main screen is on show

        // Pausing and stopping the only activity puts the app in the background.
        main.pause().stop();
        TIMManager.getInstance().serverDeliver(TIMConversationType.C2C, "tx_01", text("请于饭后服用阿莫西林"));
        TIMManager.getInstance().serverDeliver(TIMConversationType.C2C, "tx_01", text("请睡前服用维生素"));
        // The title is 用药提醒 and the text is the latest message, not the first one.
        assertEquals("用药提醒", shown(app).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("请睡前服用维生素", shown(app).extras.getString(Notification.EXTRA_TEXT));
        // Two messages arrived in the background; the earlier delivery at 226 was not counted
        // because the main screen was showing.
        assertEquals(2, shown(app).number);

        main.restart().resume(); // back on the main screen: the count starts again
        main.pause().stop();
        TIMManager.getInstance().serverDeliver(TIMConversationType.C2C, "tx_01", text("请于饭后服用阿莫西林"));
        // The count restarted when the app came back to the foreground, so one message gives 1,
        // not 3.
        assertEquals(1, shown(app).number);
    }

    @Test
    public void offlinePushShowsTheServersNotification() {
        Application app = RuntimeEnvironment.getApplication();
        TIMManager.getInstance().serverOfflinePush("王医生", "您有一条新消息");
        // Takes the first posted notification instead of id 1, because this test does not fix the
        // id.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("王医生", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有一条新消息", n.extras.getString(Notification.EXTRA_TEXT));
    }
}
