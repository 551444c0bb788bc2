/*
 * Switches QueryReportZyActivity between its two report lists when a radio button is checked, and
 * also changes the column header text.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.elsaria.mobilehosp.R;

class ReportTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final QueryReportZyActivity activity;

    ReportTypeCheckListener(QueryReportZyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case shows one list and hides the other with GONE, so only one is visible and it
        // takes the freed space. Any other id leaves the screen unchanged.
        switch(checkedId) {
        case R.id.radioBtnLis:
            this.activity.textItem.setText(this.activity.getString(R.string.report_column_item));
            this.activity.listViewLis.setVisibility(View.VISIBLE);
            this.activity.listViewPacs.setVisibility(View.GONE);
            break;
        case R.id.radioBtnPacs:
            this.activity.textItem.setText(this.activity.getString(R.string.report_column_item2));
            this.activity.listViewPacs.setVisibility(View.VISIBLE);
            this.activity.listViewLis.setVisibility(View.GONE);
        default:
        }
    }
}
