/*
 * Finishes the consignee activity when the attached view is clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * 关闭按钮点击事件
 */
class ConsigneeCloseListener implements View.OnClickListener {
    private final ConsigneeActivity activity;

    ConsigneeCloseListener(ConsigneeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
