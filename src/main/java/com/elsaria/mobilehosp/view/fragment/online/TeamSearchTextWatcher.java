package com.elsaria.mobilehosp.view.fragment.online;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the team search key in step with the search box; the next load sends it.
 */
class TeamSearchTextWatcher implements TextWatcher {
    final OnlineTeamFragment fragment;

    TeamSearchTextWatcher(OnlineTeamFragment fragment) {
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
