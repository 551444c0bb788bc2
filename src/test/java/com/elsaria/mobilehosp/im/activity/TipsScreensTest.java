/*
 * Tests three screens that list the messages of one system account, each named by the userName
 * extra. Each test delivers messages first, then opens the screen and inspects its ListView
 * adapter. News arrives as a custom message holding a JSON array, tips-centre items as a single
 * JSON object, and pharmacy reminders as plain text.
 */
package com.elsaria.mobilehosp.im.activity;

import static com.elsaria.mobilehosp.im.ImTests.custom;
import static com.elsaria.mobilehosp.im.ImTests.text;
import static com.elsaria.mobilehosp.im.ImTests.topScreen;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.im.ImTests;
import com.elsaria.mobilehosp.im.model.TipsNewsList;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** News, tips centre and pharmacy reminders arrive as IM messages from their system accounts and list on screen. */
@RunWith(RobolectricTestRunner.class)
public class TipsScreensTest {
    private final ImTests im = new ImTests();

    @Before
    public void signIn() {
        im.signIn();
    }

    @After
    public void close() {
        im.closeAll();
    }

    @Test
    public void newsFeed() {
        TIMManager.getInstance().serverDeliver(TIMConversationType.C2C, "xt_01",
                custom("[{\"Title\":\"冬季流感预防\",\"MsgId\":\"7\",\"ImgUrl\":\"\"},{\"Title\":\"门诊时间调整\",\"MsgId\":\"8\",\"ImgUrl\":\"\"}]"));
        topScreen(TipsNewsActivity.class);
        TipsNewsActivity news = im.open(TipsNewsActivity.class, new Intent().putExtra("userName", "xt_01"));
        ListView list = (ListView) news.findViewById(R.id.listViewTipsNews);
        // There is one row per message, not per news item: the two-item array becomes a single
        // TipsNewsList row.
        assertEquals(1, list.getAdapter().getCount());
        TipsNewsList item = (TipsNewsList) list.getAdapter().getItem(0);
        assertEquals(2, item.getList().size());
        // The items keep the array's order, so index 1 holds the second title.
        assertEquals("门诊时间调整", item.getList().get(1).getTitle());

        TIMManager.getInstance().serverDeliver(TIMConversationType.C2C, "xt_01",
                custom("[{\"Title\":\"体检套餐上新\",\"MsgId\":\"9\",\"ImgUrl\":\"\"}]"));
        // A message delivered while the screen is open adds a second row in place.
        assertEquals(2, list.getAdapter().getCount());
        // The conversation has no unread messages left, even though one arrived after the screen
        // opened.
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, "xt_01").getUnreadMessageNum());
    }

    @Test
    public void tipsCentre() {
        TIMManager.getInstance().serverDeliver(TIMConversationType.C2C, "zj_01",
                custom("{\"MTitle\":\"检查提醒\",\"MContent\":\"明早空腹抽血\",\"MType\":\"1\",\"MId\":\"9\"}"));
        TipsCenterActivity centre = im.open(TipsCenterActivity.class, new Intent().putExtra("userName", "zj_01"));
        ListView list = (ListView) centre.findViewById(R.id.listViewTipsCenter);
        assertEquals(1, list.getAdapter().getCount());
        // The title and content come from the MTitle and MContent fields of the custom JSON.
        assertEquals("检查提醒", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textTitle)).getText().toString());
        assertEquals("明早空腹抽血", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textContent)).getText().toString());
    }

    @Test
    public void pharmacyReminders() {
        TIMManager.getInstance().serverDeliver(TIMConversationType.C2C, "tx_01", text("请于饭后服用阿莫西林"));
        TipsPharmacyActivity pharmacy = im.open(TipsPharmacyActivity.class, new Intent().putExtra("userName", "tx_01"));
        ListView list = (ListView) pharmacy.findViewById(R.id.listViewTipsPharmacy);
        assertEquals(1, list.getAdapter().getCount());
        // The adapter item is the message text itself, as a String.
        assertEquals("请于饭后服用阿莫西林", list.getAdapter().getItem(0));
    }
}
