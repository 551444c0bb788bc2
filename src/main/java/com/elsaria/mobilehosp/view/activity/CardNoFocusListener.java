/*
 * Queries patient info again when the card number field gains or loses focus. It only does so when
 * the field holds text that differs from the last queried value kept in zyCardNo. An empty field
 * or an unchanged number does nothing, so a focus change alone does not repeat the query.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;

class CardNoFocusListener
    implements android.view.View.OnFocusChangeListener
{
    final MedCardZyBindActivity activity;


    CardNoFocusListener(MedCardZyBindActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        if (UiUtils.getEditTextValue(activity.textCardNo).length() <= 0 || UiUtils.getEditTextValue(activity.textCardNo).equals(activity.zyCardNo))
        {
            return;
        } else
        {
            // Stored before the query, so the next focus change with the same text is skipped.
            activity.zyCardNo = UiUtils.getEditTextValue(activity.textCardNo);
            activity.queryPatientInfo();
            return;
        }
    }
}
