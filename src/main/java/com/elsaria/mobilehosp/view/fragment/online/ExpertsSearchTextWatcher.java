package com.elsaria.mobilehosp.view.fragment.online;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search box watcher of the experts tab, which has no search of its own.
 */
class ExpertsSearchTextWatcher implements TextWatcher {
    final OnlineExpertsFragment fragment;

    ExpertsSearchTextWatcher(OnlineExpertsFragment fragment) {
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

    }
}
