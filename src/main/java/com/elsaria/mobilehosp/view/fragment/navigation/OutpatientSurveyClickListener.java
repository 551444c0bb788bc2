/*
 * When tapped, opens the outpatient satisfaction survey through the home fragment's web page
 * helper, then dismisses the survey-choice dialog that was passed in.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import android.app.AlertDialog;
import android.view.View;

class OutpatientSurveyClickListener implements View.OnClickListener {
    private final HomeFragment fragment;
    private final AlertDialog dialog;

    OutpatientSurveyClickListener(HomeFragment homeFragment, AlertDialog surveyDialog) {
        fragment = homeFragment;
        dialog = surveyDialog;
    }

    @Override
    public void onClick(View v) {
        fragment.openWebPage("http://hospital.example:9952/Ask/ask.aspx?at=appmz", "门诊满意度调查");
        dialog.dismiss();
    }
}
