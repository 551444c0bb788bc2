package com.elsaria.mobilehosp.view.fragment.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.stub.HospitalServer;
import com.elsaria.mobilehosp.view.activity.AppointmentActivity;
import com.elsaria.mobilehosp.view.activity.RegisteredRecordActivity;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

/**
 * J9: book an outpatient number through AppointMainFragment -> AppointDoctDetailFragment (schedule
 * tab) -> AppointInfoAffirmFragment -> success dialog -> registration records.
 * Server stand-in API as assumed in HomeFragmentBannerTest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentBookingTest {
    private HospitalServer server;
    private AppointmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = HospitalServer.start();
        ThisApp.serverUrl = server.url();
        UserInfo user = new UserInfo();
        user.setUserId("U1");
        user.setUserName("张三");
        user.setPhone("13800000000");
        user.setIsLoginOut(false);
        ThisApp.userInfo = user;
        Card card = new Card();
        card.setUserCardId("C1");
        card.setMzCard("M1");
        card.setPatName("张三");
        UserInfoManagerNew.getInstance().setmCardList(Collections.singletonList(card));

        server.reply("GetHospDeptList", "{\"List\":[],\"Record\":0}");
        server.reply("GetDoctList", "{\"List\":[{\"DoctId\":\"D1\",\"HospId\":\"H1\",\"DeptId\":\"K1\","
                + "\"DoctName\":\"李四\",\"DoctTitle\":\"主任医师\",\"DeptName\":\"内科\",\"HospName\":\"一院\"}],\"Record\":1}");
        server.reply("GetDoctDetail", "{\"DoctId\":\"D1\",\"HospId\":\"H1\",\"DeptId\":\"K1\",\"DoctName\":\"李四\"}");
        server.reply("GetDoctArrList", "{\"List\":[{\"ClinDate\":\"2026-12-20 00:00:00\",\"HaveCount\":3}],\"Record\":1}");
        server.reply("GetDoctDayNumList", "{\"List\":[{\"NumId\":\"N1\",\"NumNo\":\"12\",\"ClinTime\":\"09:30\"}],\"Record\":1}");
        server.reply("GetNumDetail", "{\"NumId\":\"N1\",\"NumNo\":\"12\",\"ClinDate\":\"2026-12-20\",\"ClinTime\":\"09:30\","
                + "\"HospName\":\"一院\",\"DeptName\":\"内科\",\"DoctName\":\"李四\",\"DoctTitle\":\"主任医师\",\"ClinChgSum\":\"10\"}");
        server.reply("BookReg", "null");
        activity = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void bookingANumberEndsOnTheRecords() {
        AppointMainFragment main = (AppointMainFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.layoutAppointment);
        Await.until(() -> main.doctorAdapter.getCount() == 1);
        Map<String, Object> listRequest = server.request("GetDoctList");
        assertEquals("", listRequest.get("HospId"));
        assertEquals(1, ((Number) listRequest.get("PageIndex")).intValue());

        main.listViewDoctor.performItemClick(null, 0, 0);
        Await.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.layoutAppointment)
                instanceof AppointDoctDetailFragment);
        AppointDoctDetailFragment detail = (AppointDoctDetailFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.layoutAppointment);
        AppointDoctScheduleFragment schedule = (AppointDoctScheduleFragment) detail.getChildFragmentManager()
                .findFragmentByTag("AppointDoctScheduleFragment");
        Await.until(() -> schedule.adapter.getCount() == 1);

        schedule.listViewSchedule.performItemClick(null, 0, 0);
        Await.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.layoutAppointment)
                instanceof AppointInfoAffirmFragment);
        AppointInfoAffirmFragment affirm = (AppointInfoAffirmFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.layoutAppointment);
        Await.until(() -> affirm.numInfo != null);
        assertEquals("2026-12-20 09:30 第12号", affirm.textAffirmTime.getText().toString());
        assertEquals("N1", server.request("GetNumDetail").get("NumId"));

        // No card chosen yet: the confirm button only prompts.
        activity.findViewById(R.id.btnAffirmSubmit).performClick();
        assertFalse(affirm.submitted);
        assertEquals(null, server.request("BookReg"));
        ShadowDialog.getLatestDialog().dismiss();

        affirm.spinnerAffirmCard.setSelection(1);
        Await.frames(2);
        assertTrue(affirm.submitted);
        activity.findViewById(R.id.btnAffirmSubmit).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Map<String, Object> book = server.request("BookReg");
        assertEquals("N1", book.get("NumId"));
        assertEquals("C1", book.get("UserCardId"));
        assertEquals("U1", book.get("UserId"));

        ShadowDialog.getLatestDialog().findViewById(R.id.btnAppointSuccessSure).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisteredRecordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
