/*
 * Shows departments in a two-column grid and lets the user search, refresh and open a department.
 * Views are wired in onActivityCreated because the search box and button are taken from the
 * hosting activity's layout, not the fragment's own. setupViews attaches listener objects that are
 * given this fragment, then calls loadDepts. loadDepts posts a GetConsXKList request whose
 * callback object also receives the fragment.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.base.adapter.recycler.BaseRecyclerAdapter;
import com.elsaria.mobilehosp.base.adapter.recycler.ViewHolder;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.TeamInfo;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线科室页面
 */

public class OnlineDept2Fragment extends Fragment {

    @Bind(R.id.dropDownHeadOnlineInDept2)
    PtrClassicFrameLayout mPtrFrame;

    @Bind(R.id.recyclerOnlineDept2)
    RecyclerView recyclerView;

    /**
     * Looked up on the activity, so these stay null until onActivityCreated runs.
     */
    private EditText searchEdit;
    private TextView searchButton;

    /**
     * activity, teams, searchKey and adapter are package-private, so classes in this package that
     * hold this fragment can read and change them.
     */
    AppCompatActivity activity;

    List<TeamInfo> teams;
    String searchKey;
    DeptAdapter adapter;

    private void setupViews() {
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchButton.setOnTouchListener(new OnlineDept2TouchListener(this));

        adapter = new DeptAdapter(R.layout.layout_item_online_dept, null);

        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new Dept2ItemDecoration(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new Dept2DoctorClickListener(this));

        // The first load does not use the refresh frame, so it can start before the frame settings
        // below are applied.
        loadDepts();

        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        // Refresh fires on release rather than during the pull, once the pull passes 1.2 times the
        // header height. The header stays visible while the handler refreshes.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new Dept2RefreshHandler(this));
    }

    /**
     * activity must be set first because the lookups, setupViews and loadDepts all use it.
     * resetData must run before setupViews, since loadDepts, called from there, sends searchKey.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (AppCompatActivity) getActivity();
        searchEdit = (EditText) activity.findViewById(R.id.editOnlineSearch);
        searchButton = (TextView) activity.findViewById(R.id.textOnlineSearchBtn);

        resetData();
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, since the framework adds a fragment's view
        // itself. ButterKnife then fills the @Bind fields from this view.
        View view = inflater.inflate(R.layout.fragment_online_main_dept2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sends a fixed hospital id, the current searchKey and type Dept. It shows the loading dialog,
     * then posts request.toString() as the requestData form field to ThisApp.serverUrl.
     * Dept2InfoCallback receives the response.
     */
    final void loadDepts() {
        Map<String, Object> map = new HashMap<>();
        map.put("HospId", "0ec2eadf-908a-45ca-adfc-d108da40561e");
        map.put("SearchKey", searchKey);
        map.put("DoctType", "Dept");
        RequestBase request = ThisApp.createRequest("GetConsXKList", map);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new Dept2InfoCallback(this));
    }

    /**
     * Makes the first request go out with an empty search key and leaves teams as an empty list
     * rather than null.
     */
    private void resetData() {
        searchKey = "";
        teams = new ArrayList<>();
    }

    class DeptAdapter extends BaseRecyclerAdapter<TeamInfo, ViewHolder> {

        public DeptAdapter(int layoutResId, List<TeamInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(ViewHolder holder, TeamInfo data) {
            holder.setText(R.id.textOnlineDeptName, data.getDoctName());
            ImageView imageView = (ImageView) holder.getView(R.id.imgOnlineDept);
            // A blank image URL falls back to the bundled default avatar.
            if (CommonUtils.isBlank(data.getDoctHeadImg())) {
                Picasso.with(activity)
                        .load(R.mipmap.chat_default_avatar)
                        .into(imageView);
            } else {
                Picasso.with(activity)
                        .load(data.getDoctHeadImg())
                        .into(imageView);
            }
        }
    }
}
