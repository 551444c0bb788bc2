package com.elsaria.mobilehosp.im.utils;

import static com.elsaria.mobilehosp.im.ImTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elsaria.mobilehosp.im.ImTests;
import com.elsaria.mobilehosp.im.activity.RecentMessageActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** New messages raise one notification (id 1) while the app is in the background, counting since the last reset. */
@RunWith(RobolectricTestRunner.class)
public class PushUtilTest {
    private final ImTests im = new ImTests();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field f = Foreground.class.getDeclaredField("instance"); // the tracker belongs to this test's application
        f.setAccessible(true);
        f.set(null, null);
        Foreground.init(app);
        im.signIn();
        PushUtil.cancelAll();
        PushUtil.resetPushNum();
    }

    @After
    public void close() {
        im.closeAll();
    }

    private Notification shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void notifiesInTheBackgroundOnly() {
        TIMMessage msg = TIMManager.getInstance().serverDeliver(TIMConversationType.C2C, "tx_01", text("请于饭后服用阿莫西林"));
        PushUtil.PushNotify(msg, app);
        assertEquals("用药提醒", shown().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("请于饭后服用阿莫西林", shown().extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, shown().number);
        PushUtil.PushNotify(msg, app);
        assertEquals(2, shown().number);
        PushUtil.resetPushNum();
        PushUtil.PushNotify(msg, app);
        assertEquals(1, shown().number);

        PushUtil.cancelAll();
        im.open(RecentMessageActivity.class, new Intent()); // a started screen: the app is in the foreground
        PushUtil.PushNotify(msg, app);
        assertNull(shown());
    }

    @Test
    public void offlinePushShowsTheServersNotification() {
        TIMManager.getInstance().serverOfflinePush("王医生", "您有一条新消息");
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("王医生", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有一条新消息", n.extras.getString(Notification.EXTRA_TEXT));
    }
}
