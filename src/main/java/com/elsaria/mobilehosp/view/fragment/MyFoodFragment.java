/*
 * Shows the user's food orders in one state, with pull-to-refresh; it loads them with GetFoodOrder
 * and cancels one with FoodOrder_Cancel. The state comes from the status argument.
 * onActivityCreated captures the activity, then runs initData, initViews and loadOrders in that
 * order, so the adapter and list exist before the first reply arrives. Replies go to
 * FoodOrderCallback and RefreshOrderCallback, which hold this fragment.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.FoodOrder;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class MyFoodFragment extends Fragment {

    @Bind(R.id.ptrMyFood)
    PtrClassicFrameLayout mPtrFrame;
    @Bind(R.id.listViewMyFood)
    ListView listView;

    AppCompatActivity activity;
    CommonAdapter<FoodOrder> adapter;

    /**
     * The order-state filter from the status argument; it is 0 when no arguments are given, and it
     * is sent as the string orderStates.
     */
    int status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_food, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (AppCompatActivity) getActivity();

        initData();
        initViews();
        loadOrders();
    }

    /**
     * Does nothing; it runs before initViews in onActivityCreated.
     */
    public void initData() {

    }

    /**
     * Fetches this user's orders in the current status; the loading dialog appears before the
     * post.
     */
    final void loadOrders() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", ThisApp.userInfo.getUserId());
        map.put("orderStates", String.valueOf(status));
        RequestBase request = ThisApp.createRequest("GetFoodOrder", map);

        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new FoodOrderCallback(this));
    }

    /**
     * Sends only the order id, without a loading dialog; RefreshOrderCallback handles the reply.
     */
    final void cancelOrder(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        RequestBase request = ThisApp.createRequest("FoodOrder_Cancel", map);

        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new RefreshOrderCallback(this));
    }

    public void initViews() {
        // The adapter gets this fragment as well as the activity, so each row can reach the
        // fragment's methods.
        adapter = new FoodOrderAdapter(this, activity, R.layout.layout_item_my_food);

        // The same pull-to-refresh tuning as the doctor list: the refresh starts on release past
        // 1.2 times the header height, and the header is kept while refreshing.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new FoodOrderRefreshHandler(this));

        listView.setDrawingCacheEnabled(true);
        listView.setAdapter(adapter);
    }
}
