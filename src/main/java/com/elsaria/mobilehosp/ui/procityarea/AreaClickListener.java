/*
 * Tapping the area label jumps the picker to its third level and reloads the areas under the city
 * code held in tvCity's tag.
 */
package com.elsaria.mobilehosp.ui.procityarea;

import android.app.Activity;
import android.view.View;

class AreaClickListener implements View.OnClickListener {
    final ProCityAreaPickerPopup popup;
    final Activity activity;
    AreaClickListener(ProCityAreaPickerPopup popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        popup.selectLevel = 2;

        // tvCity must carry a tag here, or toString() on a null tag throws.
        popup.loadAreas(activity, popup.tvCity.getTag().toString());
    }
}
