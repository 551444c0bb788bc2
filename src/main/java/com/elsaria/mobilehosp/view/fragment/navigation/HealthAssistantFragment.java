/*
 * Lists medical-helper types. onCreateView binds the list, builds the adapter and immediately
 * posts a GetMedHelperTypeList request with no parameters while a loading dialog is shown.
 * MedHelperCallback receives the fragment and handles the reply.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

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
import com.elsaria.mobilehosp.logic.model.MedHelperTypeModel;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

public class HealthAssistantFragment extends Fragment {
    @Bind(R.id.listView)
    ListView listView;
    CommonAdapter<MedHelperTypeModel> adapter;
    AppCompatActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_health_assistant, container, false);
        activity = (AppCompatActivity) getActivity();
        ButterKnife.bind(this, v);
        initAdapter();
        initViews();
        return v;
    }

    private void initAdapter() {
        adapter = new MedHelperAdapter(this, activity, R.layout.layout_item_med_helper);
        // The request is sent here, before initViews attaches the adapter to the list.
        loadHelperTypes();
    }

    private void initViews() {
        listView.setDrawingCacheEnabled(true);
        listView.setAdapter(adapter);
    }

    /**
     * This is public, so it can be called again to reload the types, and each call shows the
     * loading dialog again.
     */
    public void loadHelperTypes() {
        RequestBase request = ThisApp.createRequest("GetMedHelperTypeList", new HashMap<String, Object>());
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        // The encoded request goes as the requestData form field to the shared server URL.
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build().execute(new MedHelperCallback(this));
    }
}
