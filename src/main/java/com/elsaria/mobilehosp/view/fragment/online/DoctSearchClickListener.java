/*
 * Starts a doctor or department search from the text in the fragment's search box. A blank entry
 * only shows a prompt toast. Otherwise DoctSearchFragment replaces layoutOnlineClinic and receives
 * the text as "SearchKey", and the transaction goes on the back stack so that Back returns here.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.fragment.onlineclinic.DoctSearchFragment;

class DoctSearchClickListener implements View.OnClickListener {
    final OnlineDeptDoctFragment fragment;

    DoctSearchClickListener(OnlineDeptDoctFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isBlank(UiUtils.getEditTextValue(this.fragment.editSearch))) {
            UiUtils.showToast(this.fragment.activity, "请输入医生或科室");
            return;
        }
        FragmentTransaction transaction = this.fragment.getFragmentManager().beginTransaction();
        Fragment fragment = new DoctSearchFragment();
        Bundle bundle = new Bundle();
        // The box is read a second time here instead of reusing the value from the check above.
        bundle.putString("SearchKey", UiUtils.getEditTextValue(this.fragment.editSearch));
        fragment.setArguments(bundle);
        transaction.replace(R.id.layoutOnlineClinic, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
