/*
 * Handles the server reply when loadCities finds no cities stored locally. The raw reply is logged
 * and parsed with Gson. Each row is saved to the local table, and the list is sorted by AreaCode
 * and shown in the popup. If the province has no cities, the choice ends at one level: the
 * province name and code go to the target view and the popup closes.
 */
package com.elsaria.mobilehosp.ui.procityarea;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.ResponseProCityAreaApi;
import com.elsaria.mobilehosp.logic.db.dao.ProCityAreaDao;
import com.elsaria.mobilehosp.logic.db.entity.ProCityArea;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class ProvinceResponseCallback extends DecryptedStringCallback {
    final ProCityAreaPickerPopup popup;
    ProvinceResponseCallback(ProCityAreaPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onError(Call call, Exception e) {
        // On failure only the loading indicator is removed, and the popup stays open on its
        // previous list.
        LoadingDialogUtils.dismissLoading();
        System.out.println(e.getMessage());
    }

    @Override
    public void onResponse(String response) {
        JLog.e(response);
        ResponseProCityAreaApi api;
        try {
            api = (new Gson()).fromJson(response, ResponseProCityAreaApi.class);
        } catch (JsonParseException e) {
            api = null;
        }
        // An unparseable or data-less reply also just closes the indicator and leaves the popup as
        // it was.
        if (api == null || api.getData() == null) {
            LoadingDialogUtils.dismissLoading();
            return;
        }

        ProCityAreaDao dao = new ProCityAreaDao(ThisApp.appContext);
        for (int i = 0; i < api.getData().size(); i++) {
            dao.createOrUpdate((ProCityArea) api.getData().get(i));
        }

        // The old list is emptied before the field is pointed at the server list.
        popup.cities.clear();
        popup.cities = api.getData();
        UiUtils.sortList(popup.cities, "AreaCode","ASC");

        popup.adapter.clear();
        popup.adapter.addAll(popup.cities);
        popup.adapter.notifyDataSetChanged();
        popup.listView.smoothScrollToPosition(0);

        LoadingDialogUtils.dismissLoading();

        // For example, province "P" with code "1" gives text "P" and tag "1", which initSelected
        // reads back as a one-part selection.
        if (popup.cities.isEmpty()) {
            popup.targetView.setText(popup.tvPro.getText().toString());
            popup.targetView.setTag(popup.tvPro.getTag().toString());
            popup.dismiss();
        }
    }
}
