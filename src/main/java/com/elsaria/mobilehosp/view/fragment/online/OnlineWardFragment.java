/*
 * Lists doctors in a two-column grid, loaded with a GetConsXKList request that carries the current
 * search key. onCreateView binds the layout. onActivityCreated then finds the search box and
 * button in the host activity's layout, resets state and builds the list, which also sends the
 * first load. The search watcher, search touch listener, refresh handler and item click listener
 * each receive this fragment, whose package-visible members such as loadDepts, searchKey and
 * adapter those same-package classes can reach.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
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
 * 功能：线上科室
 */

public class OnlineWardFragment extends Fragment {
    @Bind(R.id.dropDownHeadOnlineInDept2)
    PtrClassicFrameLayout mPtrFrame;
    @Bind(R.id.recyclerOnlineDept2)
    RecyclerView recyclerView;

    private EditText searchEdit;
    private TextView searchBtn;
    private TextWatcher searchWatcher;

    AppCompatActivity activity;
    /**
     * searchKey starts as an empty string in initState and is sent as SearchKey on every load.
     */
    String searchKey;
    DeptAdapter adapter;
    List<TeamInfo> teamList;

    private void initViews(){  //初始化界面数据
        searchWatcher = new WardSearchTextWatcher(this);
        searchEdit.addTextChangedListener(searchWatcher);
        searchBtn.setOnTouchListener(new WardTouchListener(this));

        // The adapter is created with null data and attached before loadDepts runs, so it exists
        // whenever a reply arrives.
        adapter = new DeptAdapter(R.layout.layout_item_online_dept, null);
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new WardItemDecoration(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new WardDoctClickListener(this));

        loadDepts();

        //初始化刷新布局
        mPtrFrame.setResistance(1.7f);
        // Together with the resistance of 1.7 set above, the drag must reach 1.2 times the header
        // height to count as a refresh.
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        // false makes the refresh start on release rather than as soon as the threshold is passed,
        // and the header then stays visible during the load.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);

        // Keys the header's stored last-update time to this fragment.
        mPtrFrame.setLastUpdateTimeRelateObject(this);

        mPtrFrame.setPtrHandler(new WardRefreshHandler(this));
    }

    /**
     * Reads searchKey at call time, so a changed key takes effect on the next call; HospId is a
     * fixed value and DoctType is always "Doct".
     */
    final void loadDepts(){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("HospId", "0ec2eadf-908a-45ca-adfc-d108da40561e");
        paramsMap.put("SearchKey", searchKey);
        paramsMap.put("DoctType", "Doct");

        RequestBase requestBase = ThisApp.createRequest("GetConsXKList", paramsMap);  //创建请求

        // The loading dialog uses activity as its context, so this must not run before
        // onActivityCreated sets it.
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new WardInfoCallback(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (AppCompatActivity) getActivity();

        // These views sit in the activity's layout, not this fragment's, so they exist only if the
        // host layout contains those ids.
        searchEdit = (EditText) activity.findViewById(R.id.editOnlineSearch);
        searchBtn = (TextView) activity.findViewById(R.id.textOnlineSearchBtn);

        // initState must come first because initViews calls loadDepts, which reads searchKey.
        initState();
        initViews();
    }

    private void initState(){
        searchKey = "";
        teamList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_main_dept2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check covers views destroyed before onActivityCreated created the watcher;
        // removing it stops the activity-owned EditText from calling into this fragment after its
        // views are gone.
        if (searchWatcher != null) {
            searchEdit.removeTextChangedListener(searchWatcher);
            searchWatcher = null;
        }
        super.onDestroyView();
    }

    /**
     * Fills each grid cell with a doctor's name, title and head image, using the outer fragment's
     * activity as Picasso's context.
     */
    class DeptAdapter extends BaseRecyclerAdapter<TeamInfo, ViewHolder>{

        public DeptAdapter(int layoutResId, List<TeamInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(ViewHolder viewHolder, TeamInfo model) {
            viewHolder.setText(R.id.textOnlineDeptName, model.getDoctName());
            viewHolder.setText(R.id.textOnlineDeptAllName, model.getDoctTitle());

            ImageView imageDept = (ImageView) viewHolder.getView(R.id.imgOnlineDept);
            // A blank image URL loads the bundled default avatar instead of a remote image.
            if(CommonUtils.isBlank(model.getDoctHeadImg())){
                Picasso.with(activity)
                        .load(R.mipmap.chat_default_avatar)
                        .into(imageDept);
            }
            else{
                Picasso.with(activity)
                        .load(model.getDoctHeadImg())
                        .into(imageDept);
            }
        }
    }
}
