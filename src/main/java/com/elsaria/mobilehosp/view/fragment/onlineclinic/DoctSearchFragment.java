/*
 * Doctor search page. When its view is created, it binds the views with ButterKnife and reads the
 * search key and date range from the arguments. It then builds the result adapter, posts a
 * GetConsDoctList request with those values, and wires the toolbar, search field, button and list.
 * Results arrive in DoctSearchCallback, and the button and list clicks go to their own listeners,
 * which hold this fragment.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前类注释:搜索医生
 */

public class DoctSearchFragment extends Fragment {
    /**
     * Set in onCreateView and used as the context for the adapter and the loading dialog.
     */
    AppCompatActivity activity;
    /**
     * Package-private so the search callback and listeners can reach it. It must exist before
     * initViews attaches it to the list.
     */
    CommonAdapter<DoctInfo> adapter;
    /**
     * These search values are null when no arguments were given. They are sent as they are in the
     * request.
     */
    private String searchKey;
    private String startDate;
    private String endDate;
    @Bind(R.id.toolbarDoctSearch)
    Toolbar toolbarDoctSearch;
    @Bind(R.id.editTextCondition)
    EditText editTextCondition;
    @Bind(R.id.btnSearchDoct)
    Button btnSearchDoct;
    @Bind(R.id.listViewDoct)
    ListView listViewDoct;
    
    /**
     * This runs after loadArguments, because it needs the adapter that method creates and the
     * search key it reads.
     */
    private void initViews() {
        toolbarDoctSearch.setNavigationIcon(R.drawable.btn_back);
        toolbarDoctSearch.setNavigationOnClickListener(new DoctSearchBackClickListener(this));
        // The search field is prefilled with the key from the arguments.
        editTextCondition.setText(searchKey);
        btnSearchDoct.setOnClickListener(new DoctSearchClickListener(this));
        listViewDoct.setDrawingCacheEnabled(true);
        listViewDoct.setAdapter(adapter);
        listViewDoct.setOnItemClickListener(new DoctSearchItemClickListener(this));
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doct_search, container, false);
        activity = (AppCompatActivity) getActivity();
        // Views must be bound before loadArguments and initViews run, since both touch the bound
        // fields.
        ButterKnife.bind(this, view);
        loadArguments();
        initViews();
        
        return view;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    
    /**
     * Sends one search with the fragment's current key and dates. It shows a loading dialog, and
     * the reply goes to a new DoctSearchCallback.
     */
    final void requestDoctors() {
        Map<String, Object> formData = new HashMap<>();
        formData.put("HospId", "0ec2eadf-908a-45ca-adfc-d108da40561e");
        formData.put("SearchKey", searchKey);
        formData.put("StartDate", startDate);
        formData.put("EndDate", endDate);
        
        // ThisApp.createRequest wraps the method name and form data. The result is posted as the
        // single "requestData" parameter to the server URL.
        RequestBase requestBase = ThisApp.createRequest("GetConsDoctList", formData);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new DoctSearchCallback(this));
    }
    
    /**
     * Reads the arguments, creates the adapter and issues the first search. The search is sent
     * even when the arguments are missing.
     */
    private void loadArguments() {
        if (getArguments() != null) {
            searchKey = getArguments().getString("SearchKey");
            startDate = getArguments().getString("StartDate");
            endDate = getArguments().getString("EndDate");
        }
        adapter = new DoctSearchAdapter(this, activity, R.layout.layout_item_oc_searchdoct);
        
        requestDoctors();
    }
}
