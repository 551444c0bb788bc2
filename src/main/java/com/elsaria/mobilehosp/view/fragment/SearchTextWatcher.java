/*
 * Mirrors the doctor search box into the app-wide ThisApp.userPhone after every edit, and shows
 * the clear button only while the box has text. An empty box hides the button and resets the value
 * to empty. Only afterTextChanged does any work.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class SearchTextWatcher implements TextWatcher {
    final DoctListFragment doctListFragment;

    SearchTextWatcher(DoctListFragment fragment) {
        doctListFragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0){
            doctListFragment.clearButton.setVisibility(View.GONE);
            ThisApp.userPhone = "";
        } else {
            doctListFragment.clearButton.setVisibility(View.VISIBLE);
            ThisApp.userPhone = UiUtils.getEditTextValue(doctListFragment.searchEditText);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
