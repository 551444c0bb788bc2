/*
 * Binds an inpatient number through the bind screen and checks that it joins the user's list.
 * MyService first fills the local hospital table that the bind screen's spinner reads. Entering
 * the number and moving focus fills a masked patient name, and the check code goes to the phone
 * held for that number, not to the logged-in user's phone.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.db.dao.HospDao;
import com.elsaria.mobilehosp.logic.service.MyService;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An inpatient number is bound with the code sent to the phone the hospital holds for it, and joins the list. */
@RunWith(RobolectricTestRunner.class)
public class MedCardZyActivityTest extends HospitalServerTestBase {
    @Test
    public void anInpatientNumberIsBoundWithTheCodeSentToThePatientsPhone() {
        // the hospitals the app stores at its start (MyService) fill the bind screen's list
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        // Waits until the local table holds as many hospitals as the server's hosps rows, so the
        // spinner lists them all.
        Await.until(() -> new HospDao(RuntimeEnvironment.getApplication()).queryAll().size() == server.rows("hosps").size());
        MedCardZyActivity numbers = MainEntry.open(MedCardZyActivity.class, "13800000001", "123456",
                R.id.foot_bar_personal_center, R.id.layoutPatientNoManager);
        Await.until(() -> numbers.adapter.getCount() == 1);

        numbers.btnAddCard.performClick();
        MedCardZyBindActivity bind = Robolectric.buildActivity(MedCardZyBindActivity.class, shadowOf(numbers).getNextStartedActivity()).setup().get();
        for (int i = 0; i < bind.hospList.size(); i++) {
            // The hospital is chosen by name, so its position in hospList does not matter.
            if ("第一人民医院".equals(bind.hospList.get(i).getHospName())) bind.spinnerHosp.setSelection(i);
        }
        Await.frames(2);
        bind.textCardNo.requestFocus();
        bind.textCardNo.setText("ZY0002");
        // Focus leaves the card number field, after which the masked patient name 李* fills in.
        bind.textIdCard.requestFocus();
        Await.until(() -> bind.textPatName.getText().length() > 0);
        assertEquals("李*", bind.textPatName.getText().toString());

        bind.timeButton.performClick();
        // The code goes to 13800000002, the phone held for ZY0002, not to the logged-in
        // 13800000001.
        Await.until(() -> server.lastCheckNum("13800000002") != null);
        bind.textCheckNum.setText(server.lastCheckNum("13800000002"));
        bind.btnSubmit.performClick();
        // The list grows from one entry to two, and the new number sits at index 1.
        Await.until(() -> numbers.adapter.getCount() == 2);
        assertEquals("住院号绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("ZY0002", numbers.adapter.getItem(1).getZyPatNo());
    }
}
