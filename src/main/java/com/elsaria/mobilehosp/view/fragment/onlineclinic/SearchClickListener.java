/*
 * Starts a doctor or department search from the main fragment's condition box, opening
 * DoctSearchFragment with the search text and a date range.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class SearchClickListener implements View.OnClickListener {
    final OnlineClinicMainFragment fragment;

    SearchClickListener(OnlineClinicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A blank condition only shows a toast and stays on the page.
        if (CommonUtils.isBlank(UiUtils.getEditTextValue(this.fragment.editTextCondition))) {
            UiUtils.showToast(this.fragment.activity, "请输入医生或科室");
            return;
        }
        FragmentTransaction transaction = this.fragment.getFragmentManager().beginTransaction();
        Fragment mFragment = new DoctSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SearchKey", UiUtils.getEditTextValue(this.fragment.editTextCondition));
        // The range runs from the first to the last entry of dateList, so dateList must be
        // non-empty; with a single entry the start and end are equal.
        bundle.putString("StartDate", (String) this.fragment.dateList.get(0));
        bundle.putString("EndDate", (String) this.fragment.dateList.get(this.fragment.dateList.size() - 1));
        mFragment.setArguments(bundle);
        // Added to the back stack so Back returns to the main fragment.
        transaction.replace(R.id.layoutOnlineClinic, mFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
