/*
 * When tapped, opens the inpatient satisfaction survey through the home fragment's web page
 * helper, then dismisses the survey-choice dialog that was passed in.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import android.app.AlertDialog;
import android.view.View;

class InpatientSurveyClickListener implements View.OnClickListener {
    private final HomeFragment fragment;
    private final AlertDialog dialog;

    InpatientSurveyClickListener(HomeFragment homeFragment, AlertDialog surveyDialog) {
        fragment = homeFragment;
        dialog = surveyDialog;
    }

    @Override
    public void onClick(View v) {
        fragment.openWebPage("http://hospital.example:9952/Ask/ask.aspx?at=appzy", "住院满意度调查");
        dialog.dismiss();
    }
}
