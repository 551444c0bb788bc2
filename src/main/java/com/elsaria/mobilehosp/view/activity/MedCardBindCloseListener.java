/*
 * Finishes the medical card binding activity when the attached view is clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * 关闭按钮点击事件
 */
class MedCardBindCloseListener implements View.OnClickListener {
    private final MedCardMzBindActivity activity;

    MedCardBindCloseListener(MedCardMzBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
