/*
 * Tracks the hospital chosen in MedCardZyBindActivity's spinner in hospId. When a different
 * hospital replaces an earlier non-blank choice, the card number, patient name and patient phone
 * fields are cleared. The first selection, made while hospId is still blank, keeps them, and so
 * does picking the same hospital again.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;

class HospSpinnerListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
    final MedCardZyBindActivity activity;


    HospSpinnerListener(MedCardZyBindActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        String selectedHospId = activity.hospList.get(position).getHospId();
        if (!CommonUtils.isBlank(activity.hospId) && !selectedHospId.equals(activity.hospId))
        {
            activity.textCardNo.setText("");
            activity.textPatName.setText("");
            activity.textPatPhone.setText("");
        }
        activity.hospId = activity.hospList.get(position).getHospId();
    }

    @Override
    public void onNothingSelected(AdapterView parent)
    {
    }
}
