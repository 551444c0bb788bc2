/*
 * List adapter for the picker that shows each ProCityArea's name in the text1 view of Android's
 * simple_list_item_1 row. The popup keeps one instance and refills it with provinces, cities or
 * areas as the level changes.
 */
package com.elsaria.mobilehosp.ui.procityarea;

import android.content.Context;

import com.elsaria.mobilehosp.logic.db.entity.ProCityArea;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;

class ProCityAreaAdapter extends CommonAdapter<ProCityArea> {
    final ProCityAreaPickerPopup popup;

    ProCityAreaAdapter(ProCityAreaPickerPopup popup, Context context, int layoutId) {
        super(context, layoutId);
        this.popup = popup;
    }

    @Override
    protected void convert(ViewHolder holder, ProCityArea area) {
        holder.setText(android.R.id.text1, area.getAreaName());
    }
}
