/*
 * Signs in, taps the satisfaction tile and picks the inpatient option in the dialog it shows. It
 * then checks that the dialog closed and that the started WebViewActivity intent carries the
 * survey title and a URL with the signed-in user's id, phone and name in its query.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.Intent;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.activity.MainActivity;
import com.elsaria.mobilehosp.view.activity.MainEntry;
import com.elsaria.mobilehosp.view.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The survey tile asks outpatient or inpatient; the choice closes the question and opens that survey with the user's id, phone and name. */
@RunWith(RobolectricTestRunner.class)
public class SurveyChoiceTest extends HospitalServerTestBase {
    @Test
    public void theChosenSurveyOpensWithTheUsersData() {
        MainActivity main = MainEntry.signIn("13800000001", "123456");
        main.findViewById(R.id.layoutSatisfaction).performClick();
        // The choice dialog is taken as the latest dialog shown, so nothing may open another
        // dialog between the tile click and this read.
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        Intent survey = MainEntry.tap(main, choice.findViewById(R.id.textViewZy));

        // The dialog must be dismissed by the choice itself, not left showing behind the survey.
        assertFalse(choice.isShowing());
        assertEquals(WebViewActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals("住院满意度调查", survey.getStringExtra("TITLE"));
        // The URL is compared whole, so the parameter order and the name written as plain
        // characters, not percent-encoded, are both part of the check.
        assertEquals("http://hospital.example:9952/Ask/ask.aspx?at=appzy&uId=U1001&uPhone=13800000001&uName=张三", survey.getStringExtra("URL"));
    }
}
