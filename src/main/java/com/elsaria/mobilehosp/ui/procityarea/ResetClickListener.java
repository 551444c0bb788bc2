/*
 * Tapping the province label returns the picker to level 0 and refills the list from the provinces
 * loaded at construction, without querying again.
 */
package com.elsaria.mobilehosp.ui.procityarea;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final ProCityAreaPickerPopup popup;
    ResetClickListener(ProCityAreaPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.selectLevel = 0;

        popup.adapter.clear();
        popup.adapter.addAll(popup.provinces);
        popup.adapter.notifyDataSetChanged();

        // Only the texts are cleared, so the city and area tags keep their old codes.
        popup.tvCity.setText("");
        popup.tvArea.setText("");
    }
}
