/*
 * Filters the id-card field of MedCardZyBindActivity as the user types. Each change runs the text
 * through stripNonIdChars. Only when that changes the text is the result written back and the
 * cursor moved to the end.
 */
package com.elsaria.mobilehosp.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.elsaria.mobilehosp.logic.utils.UiUtils;

class IdCardTextWatcher
    implements TextWatcher
{
    final MedCardZyBindActivity activity;


    IdCardTextWatcher(MedCardZyBindActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int start, int before, int count)
    {
        String s2 = UiUtils.getEditTextValue(activity.textIdCard);
        String s = MedCardZyBindActivity.stripNonIdChars(s2);
        // The equality check ends the loop. setText fires onTextChanged again, but on that second
        // pass the text is already stripped, so nothing more happens.
        if (!s2.equals(s))
        {
            activity.textIdCard.setText(s);
            activity.textIdCard.setSelection(s.length());
        }
    }
}
