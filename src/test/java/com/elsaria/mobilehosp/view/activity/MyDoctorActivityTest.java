/*
 * Puts a user straight into the app's static user field instead of signing in, then opens the
 * doctor list and waits for its single row. A tap must start the chat-list screen with the
 * doctor's IM user name and nickname as extras. A long press, the dialog's first item and the
 * positive button must empty the list and leave no relations row for the user on the server.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.view.fragment.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The user's doctors; a doctor opens the consultation under its IM name, and removing one drops the relation. */
@RunWith(RobolectricTestRunner.class)
public class MyDoctorActivityTest extends HospitalServerTestBase {
    @Test
    public void aDoctorOpensItsConsultationAndCanBeRemoved() {
        UserInfo user = new UserInfo();
        user.setUserId("U1001");
        user.setUserToken("tok-u1001");
        // Assigned before the activity is built, so the user is already in place when the screen
        // starts and loads its doctors.
        ThisApp.userInfo = user;
        MyDoctorActivity activity = Robolectric.buildActivity(MyDoctorActivity.class).setup().get();
        Await.until(() -> activity.adapter.getCount() == 1);

        activity.listViewDoctor.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ys_DR01", next.getStringExtra("userName"));
        assertEquals("王医生", next.getStringExtra("userNick"));

        activity.listViewDoctor.getOnItemLongClickListener().onItemLongClick(activity.listViewDoctor, null, 0, 0);
        // After item 0 is chosen, the latest alert is the one whose positive button is pressed
        // next. The list must be empty only after that button.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Await.until(() -> activity.adapter.getCount() == 0);
        assertTrue(server.rows("relations").stream().noneMatch(r -> "U1001".equals(r.get("UserId").getAsString())));
    }
}
