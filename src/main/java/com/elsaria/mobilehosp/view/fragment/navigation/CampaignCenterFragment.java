/*
 * Shows a paged campaign list with pull-to-refresh and load-more. onCreateView binds the views,
 * resets paging to page 1 with 10 items per page, wires the refresh, load-more and item-click
 * handlers, each given this fragment, and requests the first page. pageIndex, totalCount, adapter
 * and the views are package-private, so those handler classes and CampaignListCallback can reach
 * them. buildRequestUrl builds a query string from the logged-in user's phone and name, a hash
 * token and a timestamp.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.Campaign;
import com.elsaria.mobilehosp.logic.utils.CryptoUtils;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class CampaignCenterFragment extends Fragment {
    @Bind(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout mPtrFrame;
    @Bind(R.id.listViewCampaign)
    LoadMoreListView listViewCampaign;
    CommonAdapter<Campaign> adapter;
    AppCompatActivity activity;
    int pageIndex;
    private int pageSize;
    int totalCount;
    private String appId = "app";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_campaign_center, container, false);
        activity = (AppCompatActivity) getActivity();
        // Binding must come before initViews, which uses mPtrFrame and listViewCampaign right
        // away.
        ButterKnife.bind(this, v);
        // initAdapter has to run first because initViews attaches the adapter and loads page 1
        // using pageIndex and pageSize.
        initAdapter();
        initViews();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so they stay null from here until the next onCreateView
        // binds them again.
        ButterKnife.unbind(this);
    }

    private void initAdapter() {
        pageIndex = 1;
        pageSize = 10;
        totalCount = 0;
        adapter = new CampaignAdapter(this, activity, R.layout.layout_item_campaign);
    }

    private void initViews() {
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        // With false, a refresh starts when the user releases the pull, not as soon as the pull
        // passes the threshold.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new CampaignRefreshHandler(this));

        listViewCampaign.setDrawingCacheEnabled(true);
        listViewCampaign.setAdapter(adapter);
        listViewCampaign.setOnLoadMoreListener(new CampaignLoadMoreListener(this));
        listViewCampaign.setOnItemClickListener(new CampaignItemClickListener(this));
        loadCampaignList();
    }

    /**
     * Sends whatever pageIndex and pageSize hold at the moment, so a caller must set pageIndex
     * before calling. Unlike HealthAssistantFragment, no loading dialog is shown here.
     */
    final void loadCampaignList() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);
        RequestBase request = ThisApp.createRequest("GetCampaignList", params);
        // The whole encoded request goes as a single form field named requestData, and
        // CampaignListCallback handles the reply asynchronously.
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build().execute(new CampaignListCallback(this));
    }

    /**
     * Returns only the query part, starting with "?", for the caller to append to a page address.
     * For data "x" and phone P, the hash input is "app" + P + timestamp + "x".
     */
    final String buildRequestUrl(String data) {
        StringBuffer sb = new StringBuffer();
        long timestamp = System.currentTimeMillis();
        // token: first 16 characters of the upper-cased hash; the hashed time goes along so the page can check it
        String str = CryptoUtils.md5Hex(appId + ThisApp.userInfo.getPhone() + timestamp + data).toUpperCase();
        // An MD5 hex string is 32 characters, so it is normally cut to 16; the check only keeps a
        // shorter string whole.
        str = str.length() > 16 ? str.substring(0, 16) : str;
        // appid is written as the literal app, the same value appId adds to the hash, and the
        // timestamp is the one that was hashed.
        sb.append("?appid=app&uid=").append(ThisApp.userInfo.getPhone()).append("&uname=").append(ThisApp.userInfo.getUserName()).append("&token=").append(str).append("&timestamp=").append(timestamp);
        return sb.toString();
    }

}
