/*
 * Copies the search box text into OnlineDoctFragment.keyword after every edit; the other two hooks
 * do nothing.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the doctor search key in step with the search box.
 */
class DoctSearchTextWatcher implements TextWatcher {
    final OnlineDoctFragment fragment;

    DoctSearchTextWatcher(OnlineDoctFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole current text is copied, so clearing the box leaves keyword empty.
        fragment.keyword = s.toString();
    }
}
