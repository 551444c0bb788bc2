/*
 * Handles the server reply when loadAreas finds no areas stored locally. A reply that fails to
 * parse or has no data closes the loading indicator and the popup. A good reply is saved to the
 * local table, sorted and shown. If it holds no areas, the choice ends at the city level, with
 * province and city written into the target view.
 */
package com.elsaria.mobilehosp.ui.procityarea;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.ResponseProCityAreaApi;
import com.elsaria.mobilehosp.logic.db.dao.ProCityAreaDao;
import com.elsaria.mobilehosp.logic.db.entity.ProCityArea;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class CityResponseCallback extends DecryptedStringCallback {
    final ProCityAreaPickerPopup popup;
    CityResponseCallback(ProCityAreaPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A network failure also closes the popup, whereas ProvinceResponseCallback leaves it
        // open.
        LoadingDialogUtils.dismissLoading();
        System.out.println(e.getMessage());
        popup.dismiss();
    }

    @Override
    public void onResponse(String response) {
        ResponseProCityAreaApi api;
        try {
            api = (new Gson()).fromJson(response, ResponseProCityAreaApi.class);
        } catch (JsonParseException e) {
            api = null;
        }
        if (api == null || api.getData() == null) {
            LoadingDialogUtils.dismissLoading();
            popup.dismiss();
            return;
        }

        // Saving each row lets the next loadAreas call for this parent find the rows in the
        // database and skip the request.
        ProCityAreaDao dao = new ProCityAreaDao(ThisApp.appContext);
        for (int i = 0; i < api.getData().size(); i++) {
            dao.createOrUpdate((ProCityArea) api.getData().get(i));
        }

        // The old list is emptied before the field points at the server list, which is then sorted
        // by AreaCode ascending.
        popup.areas.clear();
        popup.areas = api.getData();
        UiUtils.sortList(popup.areas, "AreaCode","ASC");

        popup.adapter.clear();
        popup.adapter.addAll(popup.areas);
        popup.adapter.notifyDataSetChanged();
        popup.listView.smoothScrollToPosition(0);

        LoadingDialogUtils.dismissLoading();

        // With no areas under this city, the result stops at two levels. For example, province "P"
        // with code "1" and city "C" with code "2" give text "P-C" and tag "1-2", the same dash
        // format initSelected parses.
        if (popup.areas.isEmpty()) {
            String area = popup.tvPro.getText().toString() + "-" + popup.tvCity.getText().toString();
            String areaCode = popup.tvPro.getTag().toString() + "-" + popup.tvCity.getTag().toString();

            popup.targetView.setText(area);
            popup.targetView.setTag(areaCode);
            popup.dismiss();
        }
    }
}
