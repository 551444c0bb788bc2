package com.elsaria.mobilehosp.view.fragment.online;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the ward search key in step with the search box; the next load sends it.
 */
class WardSearchTextWatcher implements TextWatcher {
    final OnlineWardFragment fragment;

    WardSearchTextWatcher(OnlineWardFragment fragment) {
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
        fragment.searchKey = s.toString();
    }
}
