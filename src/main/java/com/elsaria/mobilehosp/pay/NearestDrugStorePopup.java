/*
 * Shows a side popup listing nearby drug stores, loaded page by page from the server. Its
 * package-private fields are shared state that DrugStoreCallback, LoadMoreListener and
 * DrugStoreAdapter read and write directly. Construction fetches page 1, and later pages come from
 * load-more. Each request uses whatever pageIndex holds when loadDrugStores runs.
 */
package com.elsaria.mobilehosp.pay;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.NearestDrugStore;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class NearestDrugStorePopup extends PopupWindow {
    AppCompatActivity activity;
    private View contentView;
    LoadMoreListView listView;
    CommonAdapter<NearestDrugStore> adapter;
    /**
     * 1-based page number sent with each request; LoadMoreListener increments it and
     * DrugStoreCallback rolls it back on failure.
     */
    int pageIndex;
    private int pageSize;
    /**
     * Total store count reported by the server, compared with the adapter's row count to decide
     * whether more pages exist.
     */
    int totalRecords;

    public NearestDrugStorePopup(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
        // initData must come first because initView hands the adapter it creates to the list view.
        initData();

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_drugstore, null);
        listView = (LoadMoreListView) contentView.findViewById(R.id.listViewDrugStore);
        setContentView(contentView);
        // The popup takes two thirds of the display width, by integer division: 720 px on a 1080
        // px screen.
        setWidth(activity.getWindowManager().getDefaultDisplay().getWidth() * 2 / 3);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable, here fully transparent, is what lets PopupWindow handle outside
        // touches and dismiss itself.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.anim_slide_right);

        setTouchable(true);
        setFocusable(true);

        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(new PopupDismissListener(this));

        listView.setDrawingCacheEnabled(true);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    private void initData() {
        pageIndex = 1;
        pageSize = 10;
        adapter = new DrugStoreAdapter(this, activity, R.layout.layout_item_nearestdrugstore);
        loadDrugStores();
    }

    /**
     * 加载最近药店
     */
    public void loadDrugStores() {
        Map<String, Object> map = new HashMap<>();
        UserInfo userInfo = ThisApp.userInfo;
        // With no logged-in user, the request carries an empty UserId.
        map.put("UserId", userInfo == null ? "" : userInfo.getUserId());
        map.put("Longitude", ThisApp.latitude);
        map.put("Latitude", ThisApp.longitude);
        map.put("PageIndex", pageIndex);
        map.put("PageSize", pageSize);
        RequestBase request = ThisApp.createRequest("GetNearestShop", map);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new DrugStoreCallback(this));
    }
}
