/*
 * Clear button handler for the doctor search box. It resets the app-wide ThisApp.userPhone to
 * empty and blanks the search text.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;

class ClearSearchClickListener implements View.OnClickListener {
    final DoctListFragment doctListFragment;

    ClearSearchClickListener(DoctListFragment fragment) {
        doctListFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ThisApp.userPhone = "";
        doctListFragment.searchEditText.setText("");
    }
}
