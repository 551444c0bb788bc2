package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.R;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/**
 * J41: the visits of the chosen card over the last six months; a visit opens its detail with the
 * keys the detail pages read.
 */
@RunWith(RobolectricTestRunner.class)
public class MedTraceActivityTest {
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
    public void visitsOfTheCardOpenTheirDetail() {
        server.reply("GetClinRecordList", "{\"Record\":1,\"List\":[{\"ClinTime\":\"2026-11-03 09:00:00\",\"HospId\":\"H1\","
                + "\"HospName\":\"一院\",\"ClinDeptName\":\"内科\",\"ClinDoctName\":\"李四\",\"ClinDoctPost\":\"主任医师\","
                + "\"MzZyPatId\":\"P1\",\"MzZyTimes\":\"2\",\"PatInType\":\"1\"}]}");
        MedTraceActivity activity = Robolectric.buildActivity(MedTraceActivity.class).setup().get();

        Await.until(() -> activity.adapter.getCount() == 1);
        Map<String, Object> request = server.request("GetClinRecordList");
        assertEquals("C1", request.get("UserCardId"));
        Calendar sixMonths = Calendar.getInstance();
        sixMonths.add(Calendar.MONTH, -6);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(sixMonths.getTime()), request.get("ClinTime"));

        View row = activity.adapter.getView(0, null, activity.listViewMedTrace);
        assertEquals("11-03", ((android.widget.TextView) row.findViewById(R.id.textMonthAndDay)).getText().toString());
        assertEquals("住院", ((android.widget.TextView) row.findViewById(R.id.textPatInType)).getText().toString());
        row.findViewById(R.id.layoutMedTrace).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MedTraceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("H1", detail.getStringExtra("HOSPID"));
        assertEquals("P1", detail.getStringExtra("MZZYPATID"));
        assertEquals("1", detail.getStringExtra("MZFLAG"));
        assertEquals("2", detail.getStringExtra("MZZYTIMES"));

        MedTraceDetailActivity detailActivity = Robolectric.buildActivity(MedTraceDetailActivity.class, detail).setup().get();
        assertEquals(5, detailActivity.pager.getAdapter().getCount());
    }

    @Test
    public void choosingAllDatesAsksAgainFromPageOne() {
        server.reply("GetClinRecordList", "{\"Record\":0,\"List\":[]}");
        MedTraceActivity activity = Robolectric.buildActivity(MedTraceActivity.class).setup().get();
        Await.until(() -> server.request("GetClinRecordList") != null);

        activity.spinnerDate.setSelection(2);
        Await.until(() -> "".equals(server.request("GetClinRecordList").get("ClinTime")));
        assertEquals(1, ((Number) server.request("GetClinRecordList").get("PageIndex")).intValue());
    }
}
