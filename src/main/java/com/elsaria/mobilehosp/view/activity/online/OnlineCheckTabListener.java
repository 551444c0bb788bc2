/*
 * Radio-group listener that switches the online check screen between its report and prescription
 * fragments. It reads and drives the spinner, fragments and tag map of the OnlineCheckActivity
 * directly.
 */
package com.elsaria.mobilehosp.view.activity.online;

import android.view.View;
import android.widget.RadioGroup;

import com.elsaria.mobilehosp.R;

/**
 * 切换报告查询和获取处方
 */
class OnlineCheckTabListener implements RadioGroup.OnCheckedChangeListener {

    private final OnlineCheckActivity activity;

    OnlineCheckTabListener(OnlineCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the two known button ids act; any other checked id leaves the spinner and content
        // unchanged.
        switch (checkedId) {
            case R.id.radioBtnOnlineReport:
                // The spinner is visible only on the report tab; the other tab sets it to GONE, so
                // it also takes no layout space there.
                activity.spinner.setVisibility(View.VISIBLE);
                // The fragment tag is looked up by the same button id; the String cast shows the
                // map's values are not typed as String here.
                activity.replaceFragment(R.id.contentOnline,
                        activity.reportFragment, (String) activity.fragmentTags.get(R.id.radioBtnOnlineReport));
                break;
            case R.id.radioBtnOnlinePrst:
                activity.spinner.setVisibility(View.GONE);
                activity.replaceFragment(R.id.contentOnline,
                        activity.prstFragment, (String) activity.fragmentTags.get(R.id.radioBtnOnlinePrst));
                break;
        }
    }
}
