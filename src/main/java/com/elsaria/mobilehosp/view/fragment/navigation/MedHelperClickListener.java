/*
 * Opens the medicine-helper screen for the tapped type. The type name travels through a static
 * field on the app class, not as an intent extra. The screen is started with the app's checked
 * start helper and the adapter's context.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.MedHelperTypeModel;
import com.elsaria.mobilehosp.view.activity.MedHelperActivity;

class MedHelperClickListener implements View.OnClickListener {

    private final MedHelperAdapter adapter;
    private final MedHelperTypeModel model;

    MedHelperClickListener(MedHelperAdapter adapter, MedHelperTypeModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Written before the start call, so the shared static already holds this type when the
        // screen launches.
        ThisApp.pushRegId = model.getTypeName();
        ThisApp.startActivityChecked(MedHelperActivity.class,adapter.context);
    }

}
