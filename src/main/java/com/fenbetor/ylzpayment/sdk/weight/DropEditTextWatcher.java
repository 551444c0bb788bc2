/*
 * After every edit of the owner's field, hands the owner a new ArrayList built from allItems
 * through setData, so setData gets a list separate from allItems itself.
 */
package com.fenbetor.ylzpayment.sdk.weight;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

/** Filters the drop-down list to the items starting with what is typed. */
class DropEditTextWatcher implements TextWatcher {
    final DropEditText owner;

    DropEditTextWatcher(DropEditText owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.setData(new ArrayList<String>(owner.allItems));
    }
}
