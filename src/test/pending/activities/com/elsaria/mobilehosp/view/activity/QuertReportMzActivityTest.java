package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.stub.HospitalServer;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

/**
 * J12: outpatient reports of the chosen card, lab reports first; a row opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class QuertReportMzActivityTest {
    private HospitalServer server;

    @Before
    public void setUp() throws Exception {
        server = HospitalServer.start();
        ThisApp.serverUrl = server.url();
        UserInfo user = new UserInfo();
        user.setUserId("U1");
        ThisApp.userInfo = user;
        Card card = new Card();
        card.setUserCardId("C1");
        card.setMzCard("M1");
        card.setPatName("张三");
        UserInfoManagerNew.getInstance().setmCardList(Collections.singletonList(card));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void labReportsOfTheCardAreListedAndOpen() {
        server.reply("GetLisList", "{\"Record\":1,\"List\":[{\"HospId\":\"H1\",\"LisType\":\"1\",\"RptNo\":\"R1\","
                + "\"RptItemBig\":\"血常规\",\"RptDate\":\"2026-12-01\",\"IsOk\":\"Y\"}]}");
        server.reply("GetPacsList", "{\"Record\":0,\"List\":[]}");
        QuertReportMzActivity activity = Robolectric.buildActivity(QuertReportMzActivity.class).setup().get();

        Await.until(() -> activity.lisAdapter.getCount() == 1);
        Map<String, Object> lis = server.request("GetLisList");
        assertEquals("C1", lis.get("UserCardId"));
        assertEquals(activity.textBeginDate.getText().toString(), lis.get("StartDate"));
        assertEquals(1, ((Number) lis.get("PageIndex")).intValue());
        assertEquals("C1", server.request("GetPacsList").get("UserCardId"));

        activity.listViewReport.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportDetailLisActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("R1", detail.getStringExtra("RptNo"));
        assertEquals("H1", detail.getStringExtra("HospId"));
        assertEquals("0", detail.getStringExtra("MzFlag"));
    }
}
