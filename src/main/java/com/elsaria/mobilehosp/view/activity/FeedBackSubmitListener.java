/*
 * Submit handler for the feedback screen: it reads the text field and passes the content to
 * submitFeedback, unless CommonUtils.isBlank finds it blank, in which case only a toast asks for
 * content.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class FeedBackSubmitListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackSubmitListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    /**
     * 先校验提交内容是否有效
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        String content = UiUtils.getEditTextValue(activity.textContext);
        if (CommonUtils.isBlank(content)) {
            UiUtils.showToast(activity, "请输入反馈内容");
        } else {
            activity.submitFeedback(content);
        }
    }
}
