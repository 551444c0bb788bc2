/*
 * Reads the comment form when submit is clicked and passes three string values to the activity's
 * submitComment.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;

class CommentSubmitListener implements View.OnClickListener {

    final CommentActivity activity;

    CommentSubmitListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The hide checkbox becomes "Y" when checked and "N" otherwise.
        String isHide = activity.checkboxIsHide.isChecked() ? "Y" : "N";
        // The rating is truncated, not rounded: 3.5 stars becomes "3".
        String starts = String.valueOf((int) activity.ratingbar.getRating());
        String content = UiUtils.getEditTextValue(activity.textContent);
        activity.submitComment(isHide, starts, content);
    }
}
