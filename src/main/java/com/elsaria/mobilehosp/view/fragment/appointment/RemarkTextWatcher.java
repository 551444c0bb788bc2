/*
 * Keeps the remark box to 1000 characters and updates the remaining-count label as the user types.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.text.Editable;
import android.text.TextWatcher;

import com.elsaria.mobilehosp.logic.utils.UiUtils;

class RemarkTextWatcher implements TextWatcher {
    final AppointInfoAffirmFragment fragment;
    /**
     * Set in beforeTextChanged, which TextWatcher calls before onTextChanged and afterTextChanged,
     * so both of those can read it.
     */
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    RemarkTextWatcher(AppointInfoAffirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = fragment.editTextPatDestr.getSelectionStart();
        selectionEnd = fragment.editTextPatDestr.getSelectionEnd();
        // When over the limit, the excess characters just before the cursor are removed.
        if (lastText.length() > 1000) {
            UiUtils.showToast(fragment.activity, "您输入的字数已经超过限制！");
            // Example: a paste that brings the text to 1005 characters with the cursor at 1005
            // gives an excess of 5, so characters 1000 to 1005 are deleted; Math.max keeps the
            // start from going negative when the cursor is near the front.
            int excess = s.length() - 1000;
            s.delete(Math.max(0, selectionEnd - excess), selectionEnd);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.textDestrSize.setText(String.valueOf(1000 - lastText.length()));
    }
}
