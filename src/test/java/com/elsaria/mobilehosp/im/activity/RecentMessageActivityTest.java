/*
 * Tests the message centre screen by delivering IM messages with TIMManager.serverDeliver, opening
 * RecentMessageActivity and reading its rows back through the list adapter. Each test signs in
 * through ImTests before it runs and closes everything after. The field and rowNamed helpers
 * render a row's view straight from the adapter, so assertions do not depend on what is scrolled
 * into view. Message order rests on times in whole seconds, so the tests sleep just over a second
 * wherever one conversation must be newer than another.
 */
package com.elsaria.mobilehosp.im.activity;

import static com.elsaria.mobilehosp.im.ImTests.custom;
import static com.elsaria.mobilehosp.im.ImTests.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.im.ImTests;
import com.elsaria.mobilehosp.view.activity.LoginActivity;
import com.elsaria.mobilehosp.view.activity.MainActivity;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre: one row per conversation, newest first, with its unread count; a row opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class RecentMessageActivityTest extends HospitalServerTestBase {
    /**
     * One IM helper per test instance, shared by signIn, close and the tests themselves.
     */
    private final ImTests im = new ImTests();

    @Before
    public void signIn() {
        im.signIn();
        MainActivity.isRunning = true; // the centre reloads only while the main screen runs
    }

    @After
    public void close() {
        im.closeAll();
    }

    /**
     * Renders the row with a null convertView and returns the text of the TextView with this id;
     * it throws if the id is missing or is not a TextView.
     */
    private static String field(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Linear search on the recent_name text, used for rows whose position the test does not pin
     * down; a missing name fails the test with that name.
     */
    private static int rowNamed(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(field(list, i, R.id.recent_name))) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void messageCentre() throws Exception {
        // The user logs in; the app takes the contacts, the user's doctor among them, from the IM server.
        LoginActivity login = im.open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.textPhone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.textPwd)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        // Login finishes asynchronously, so this polls until the IM session belongs to the
        // expected user before any message is delivered.
        Await.until(() -> "yh_U1001".equals(TIMManager.getInstance().getLoginUser()));

        // tx_01 and xt_01 arrive within the same second, so their relative order is never asserted
        // and rowNamed finds them instead.
        TIMManager.getInstance().serverDeliver(TIMConversationType.C2C, "tx_01", text("请于饭后服用阿莫西林"));
        TIMManager.getInstance().serverDeliver(TIMConversationType.C2C, "xt_01",
                custom("[{\"Title\":\"冬季流感预防\",\"MsgId\":\"7\",\"ImgUrl\":\"\"}]"));
        Thread.sleep(1100); // message times are in seconds: the doctor's messages are the newest
        TIMManager.getInstance().serverDeliver(TIMConversationType.C2C, "ys_DR01", text("检查结果已出"));
        TIMManager.getInstance().serverDeliver(TIMConversationType.C2C, "ys_DR01", text("请来复诊"));

        RecentMessageActivity centre = im.open(RecentMessageActivity.class, new Intent());
        ListView list = (ListView) centre.findViewById(R.id.listViewRecentMessage);
        // Three conversations, not four messages: the doctor's two messages share one row, which
        // shows the latest text and an unread count of 2.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("王医生", field(list, 0, R.id.recent_name));
        assertEquals("请来复诊", field(list, 0, R.id.recent_msg));
        assertEquals("2", field(list, 0, R.id.recent_unread_num));
        // The news row shows the Title of the custom message's JSON item rather than the raw JSON.
        assertEquals("冬季流感预防", field(list, rowNamed(list, "新闻推送"), R.id.recent_msg));

        // Row 0 is the doctor, so the click starts ChatActivity with the IM id and nickname as
        // extras.
        list.performItemClick(null, 0, 0);
        Intent chat = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("ys_DR01", chat.getStringExtra("userName"));
        assertEquals("王医生", chat.getStringExtra("userNick"));
        // The system-account rows open their own screens instead of a chat.
        list.performItemClick(null, rowNamed(list, "新闻推送"), 0);
        assertEquals(TipsNewsActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, rowNamed(list, "用药提醒"), 0);
        assertEquals(TipsPharmacyActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerMessageMovesItsConversationToTheTop() throws Exception {
        TIMManager.getInstance().serverDeliver(TIMConversationType.C2C, "ys_7", text("早"));
        Thread.sleep(1100);
        TIMManager.getInstance().serverDeliver(TIMConversationType.C2C, "ys_8", text("午"));
        RecentMessageActivity centre = im.open(RecentMessageActivity.class, new Intent());
        ListView list = (ListView) centre.findViewById(R.id.listViewRecentMessage);
        // ys_8 was delivered a second later than ys_7, so it sorts first.
        assertEquals("午", field(list, 0, R.id.recent_msg));

        Thread.sleep(1100);
        // Delivered while the centre is already open, so the open list must refresh by itself
        // without being rebuilt.
        TIMManager.getInstance().serverDeliver(TIMConversationType.C2C, "ys_7", text("晚"));
        assertEquals(2, list.getAdapter().getCount());
        // ys_7 moves to the top with its newest text while the row count stays at 2; its unread
        // count covers both 早 and 晚.
        assertEquals("晚", field(list, 0, R.id.recent_msg));
        assertEquals("2", field(list, 0, R.id.recent_unread_num));
    }
}
