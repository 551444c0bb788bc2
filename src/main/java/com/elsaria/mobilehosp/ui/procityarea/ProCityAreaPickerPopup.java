/*
 * Popup for choosing a province, city and area in three steps. The chosen names go to a target
 * TextView's text and the codes to its tag, each joined with "-". The constructor restores any
 * earlier choice from the target view and lists the provinces held in the local database. The
 * listener classes track the level in selectLevel and call loadCities, loadAreas and
 * confirmSelection. Those loads read the local table first and fetch from the server only when it
 * returns nothing; the response callbacks then refill the shared adapter.
 */
package com.elsaria.mobilehosp.ui.procityarea;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.db.dao.ProCityAreaDao;
import com.elsaria.mobilehosp.logic.db.entity.ProCityArea;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 省市区选择弹框
 */

public class ProCityAreaPickerPopup extends PopupWindow {
    private View contentView;

    /**
     * Labels for the three levels. The text holds the shown name, and the tag holds the area code
     * used for loading and for the final result.
     */
    TextView tvPro, tvCity, tvArea;
    ListView listView;
    CommonAdapter<ProCityArea> adapter;

    /**
     * 0 means the province list is shown, 1 the city list and 2 the area list. Both item clicks
     * and label clicks change it.
     */
    int selectLevel = 0;

    /**
     * Each starts as a fresh entity, and initSelected fills only the parts the target view already
     * holds.
     */
    private ProCityArea selectedPro = new ProCityArea();
    private ProCityArea selectedCity = new ProCityArea();
    private ProCityArea selectedArea = new ProCityArea();

    /**
     * Lists for the three levels. The response callbacks replace cities and areas with the server
     * data.
     */
    List<ProCityArea> provinces = new ArrayList<>();
    List<ProCityArea> cities = new ArrayList<>();
    List<ProCityArea> areas = new ArrayList<>();

    private ProCityAreaDao areaDao = new ProCityAreaDao(ThisApp.appContext);
    TextView targetView;

    /**
     * targetView must already have a non-null tag, since initSelected calls toString() on it.
     */
    public ProCityAreaPickerPopup(Activity activity, TextView targetView) {
        super(activity);

        this.targetView = targetView;

        initSelected();
        initView(activity);
    }

    private void initSelected() {
        // Rows whose parent is "0" form the province list, sorted by AreaCode ascending.
        provinces = areaDao.queryByParentId("0");
        UiUtils.sortList(provinces, "AreaCode","ASC");

        String area = targetView.getText().toString().trim();
        String areaCode = targetView.getTag().toString().trim();

        // Text and tag are split in parallel, so name piece i pairs with code piece i. For
        // example, text "P-C-A" with tag "1-2-3" restores province P/1, city C/2 and area A/3. The
        // tag needs at least as many pieces as the text, or indexing throws.
        String[] areaArr = area.split("-");
        String[] areaCodeArr = areaCode.split("-");

        // Any other piece count leaves all three selections as freshly constructed entities.
        if (areaArr.length == 1) {
            selectedPro.setAreaName(areaArr[0]);
            selectedPro.setAreaCode(areaCodeArr[0]);
        } else if (areaArr.length == 2) {
            selectedPro.setAreaName(areaArr[0]);
            selectedPro.setAreaCode(areaCodeArr[0]);
            selectedCity.setAreaName(areaArr[1]);
            selectedCity.setAreaCode(areaCodeArr[1]);
        } else if (areaArr.length == 3) {
            selectedPro.setAreaName(areaArr[0]);
            selectedPro.setAreaCode(areaCodeArr[0]);
            selectedCity.setAreaName(areaArr[1]);
            selectedCity.setAreaCode(areaCodeArr[1]);
            selectedArea.setAreaName(areaArr[2]);
            selectedArea.setAreaCode(areaCodeArr[2]);
        }
    }

    private void initView(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_procityarea_picker_view, null);

        tvPro = (TextView) contentView.findViewById(R.id.textPro);
        tvCity = (TextView) contentView.findViewById(R.id.textCity);
        tvArea = (TextView) contentView.findViewById(R.id.textArea);

        listView = (ListView) contentView.findViewById(R.id.listViewProCityArea);

        // The labels start with the restored names and codes, but the list always starts at the
        // provinces with selectLevel 0.
        tvPro.setText(selectedPro.getAreaName());
        tvPro.setTag(selectedPro.getAreaCode());

        tvCity.setText(selectedCity.getAreaName());
        tvCity.setTag(selectedCity.getAreaCode());

        tvArea.setText(selectedArea.getAreaName());
        tvArea.setTag(selectedArea.getAreaCode());

        adapter = new ProCityAreaAdapter(this, activity, android.R.layout.simple_list_item_1);
        adapter.addAll(provinces);
        listView.setAdapter(adapter);
        listView.smoothScrollToPosition(0);
        listView.setOnItemClickListener(new ProCityAreaItemClickListener(this, activity));

        // Tapping a label goes back to that level: the province label resets, and the city and
        // area labels reload from their parent codes.
        tvPro.setOnClickListener(new ResetClickListener(this));
        tvCity.setOnClickListener(new CityClickListener(this, activity));
        tvArea.setOnClickListener(new AreaClickListener(this, activity));

        activity.getWindowManager().getDefaultDisplay().getHeight();
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景颜色透明
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setTouchable(true);
        this.setFocusable(true);
    }

    /**
     * Cache first: cities stored for this province are shown directly. Only an empty result
     * triggers a server fetch, and ProvinceResponseCallback puts that reply into cities and the
     * adapter.
     */
    final void loadCities(Activity activity, String parentCode) {
        cities = areaDao.queryByParentId(parentCode);

        if (cities.isEmpty()) {
            Map<String, Object> dict = new HashMap<>();
            dict.put("Type", "city");
            dict.put("ParentCode", parentCode);

            RequestBase request = ThisApp.createRequest("GetProCityArea", dict);
            LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
            OkHttpUtils.post()
                    .url(ThisApp.serverUrl)
                    .addParams("requestData", request.toString())
                    .build()
                    .execute(new ProvinceResponseCallback(this));
        } else {
            UiUtils.sortList(cities, "AreaCode","ASC");
            adapter.clear();
            adapter.addAll(cities);
            adapter.notifyDataSetChanged();
            listView.smoothScrollToPosition(0);
        }
    }

    /**
     * Joins all three levels with "-", the format initSelected splits, so reopening the popup on
     * the same target restores this choice. The popup is dismissed afterwards.
     */
    final void confirmSelection() {
        String area = tvPro.getText().toString() + "-" + tvCity.getText().toString() + "-" + tvArea.getText().toString();
        String areaCode = tvPro.getTag().toString() + "-" + tvCity.getTag().toString() + "-" + tvArea.getTag().toString();

        targetView.setText(area);
        targetView.setTag(areaCode);
        dismiss();
    }

    /**
     * Same cache-first pattern for the areas under a city. The server reply goes to
     * CityResponseCallback, which may close the popup with a two-level result when the city has no
     * areas.
     */
    final void loadAreas(Activity activity, String parentCode) {
        areas = areaDao.queryByParentId(parentCode);

        if (areas.isEmpty()) {
            Map<String, Object> dict = new HashMap<>();
            dict.put("Type", "city");
            dict.put("ParentCode", parentCode);

            RequestBase request = ThisApp.createRequest("GetProCityArea", dict);
            LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
            OkHttpUtils.post()
                    .url(ThisApp.serverUrl)
                    .addParams("requestData", request.toString())
                    .build()
                    .execute(new CityResponseCallback(this));
        } else {
            UiUtils.sortList(areas, "AreaCode","ASC");
            adapter.clear();
            adapter.addAll(areas);
            adapter.notifyDataSetChanged();
            listView.smoothScrollToPosition(0);
        }
    }
}
