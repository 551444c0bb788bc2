/*
 * Moves the picker one level down per tap, driven by popup.selectLevel: 0 picks a province, 1 a
 * city and 2 an area. Each pick writes the name to that label's text and the code to its tag, then
 * either loads the next level or finishes the selection.
 */
package com.elsaria.mobilehosp.ui.procityarea;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class ProCityAreaItemClickListener implements AdapterView.OnItemClickListener {
    final ProCityAreaPickerPopup popup;
    final Activity activity;
    ProCityAreaItemClickListener(ProCityAreaPickerPopup popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch(this.popup.selectLevel) {
            case 0:
                // Later loads and confirmSelection read codes only from the tags, so the tag must
                // be set alongside the text.
                popup.tvPro.setText(popup.adapter.getItem(position).getAreaName());
                popup.tvPro.setTag(popup.adapter.getItem(position).getAreaCode());

                popup.selectLevel = 1;

                popup.loadCities(activity, popup.tvPro.getTag().toString());

                // The lower levels are cleared because they belonged to the previous province.
                popup.tvCity.setText("");
                popup.tvArea.setText("");
                break;
            case 1:
                popup.tvCity.setText(popup.adapter.getItem(position).getAreaName());
                popup.tvCity.setTag(popup.adapter.getItem(position).getAreaCode());

                popup.selectLevel = 2;

                popup.loadAreas(activity, popup.tvCity.getTag().toString());

                popup.tvArea.setText("");
                break;
            case 2:
                popup.tvArea.setText(popup.adapter.getItem(position).getAreaName());
                popup.tvArea.setTag(popup.adapter.getItem(position).getAreaCode());

                // The list is emptied, and confirmSelection then writes the three-part result to
                // the target view and dismisses the popup.
                popup.adapter.clear();
                popup.adapter.notifyDataSetChanged();

                popup.confirmSelection();
                break;
        }
    }
}
