/*
 * Tapping the city label returns the picker to level 1 and reloads the cities under the province
 * code held in tvPro's tag.
 */
package com.elsaria.mobilehosp.ui.procityarea;

import android.app.Activity;
import android.view.View;

class CityClickListener implements View.OnClickListener {
    final ProCityAreaPickerPopup popup;
    final Activity activity;

    CityClickListener(ProCityAreaPickerPopup popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        popup.selectLevel = 1;

        popup.loadCities(activity, popup.tvPro.getTag().toString());

        // Only the area text is cleared. Its tag keeps the old code until a new area is picked.
        popup.tvArea.setText("");
    }
}
