package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.elsaria.mobilehosp.view.fragment.medtracedetail.PatBasicInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** J41: the visits of the card's patient, newest first, each marked outpatient or inpatient; a visit opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MedTraceActivityTest extends HospitalServerTestBase {
    @Test
    public void visitsOfTheCardOpenTheirDetail() {
        UserInfo user = new UserInfo();
        user.setUserId("U1001");
        user.setUserToken("tok-u1001");
        ThisApp.userInfo = user;
        Card card = new Card();
        card.setUserCardId("UC1");
        card.setMzCard("MZ0001");
        card.setPatName("张三");
        UserInfoManagerNew.getInstance().setmCardList(Collections.singletonList(card));
        MedTraceActivity activity = Robolectric.buildActivity(MedTraceActivity.class).setup().get();

        Await.until(() -> activity.adapter.getCount() == 2);
        View inpatient = activity.adapter.getView(0, null, activity.listViewMedTrace);
        assertEquals("住院", ((TextView) inpatient.findViewById(R.id.textPatInType)).getText().toString());
        View outpatient = activity.adapter.getView(1, null, activity.listViewMedTrace);
        assertEquals("门诊", ((TextView) outpatient.findViewById(R.id.textPatInType)).getText().toString());
        outpatient.findViewById(R.id.layoutMedTrace).performClick();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MedTraceDetailActivity.class.getName(), detail.getComponent().getClassName());
        MedTraceDetailActivity detailActivity = Robolectric.buildActivity(MedTraceDetailActivity.class, detail).setup().get();
        PatBasicInfoFragment basic = (PatBasicInfoFragment) detailActivity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PatBasicInfoFragment).findFirst().get();
        Await.until(() -> "上呼吸道感染".equals(((TextView) basic.getView().findViewById(R.id.textClinDescr)).getText().toString()));
        assertEquals("王医生", ((TextView) basic.getView().findViewById(R.id.textClinDoctName)).getText().toString());
    }
}
