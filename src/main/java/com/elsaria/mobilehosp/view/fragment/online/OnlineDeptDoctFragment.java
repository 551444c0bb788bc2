/*
 * Lists the doctors of one department named in the fragment arguments, with back navigation,
 * search, pull-to-refresh and item clicks. onCreateView stores the activity and binds the views.
 * Next, initData reads deptId and deptName, builds the list and sends the first GetConsDoctList
 * request. Last, setupViews attaches listener objects that are given this fragment.
 * DoctInfoCallback, also given the fragment, receives the request result.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示科室中的医生
 */
public class OnlineDeptDoctFragment extends Fragment {

    /**
     * Package-private fields here can be read and changed by classes in this package that hold
     * this fragment.
     */
    AppCompatActivity activity;

    @Bind(R.id.toolbarOnlineDeptDoct)
    Toolbar toolbar;

    @Bind(R.id.textOnlineClinicDeptName)
    TextView textDeptName;

    @Bind(R.id.editOnlineDeptDoctSearch)
    EditText editSearch;

    @Bind(R.id.btnOnlineDeptDoctSearch)
    Button btnSearch;

    @Bind(R.id.frameLayoutOnlineDeptDoct)
    PtrClassicFrameLayout mPtrFrame;

    @Bind(R.id.recyclerOnlineDeptDoct)
    RecyclerView recyclerView;

    DoctAdapter adapter;

    private String deptName;
    private String deptId;

    /**
     * Uses adapter, so it must run after initData has created it.
     */
    private void setupViews() {
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new OnlineDeptDoctBackListener(this));

        btnSearch.setOnClickListener(new DoctSearchClickListener(this));

        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new DeptDoctRefreshHandler(this));

        adapter.setOnItemClickListener(new DoctScheduleClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_clinic_dept_doct, container, false);
        // activity is set before initData because the layout manager and loading dialog use it.
        // bind must come before initData, which writes to textDeptName.
        activity = (AppCompatActivity) getActivity();
        ButterKnife.bind(this, view);

        initData();
        setupViews();
        return view;
    }

    /**
     * SearchKey is always sent empty here, so this loads the whole department whatever editSearch
     * holds. DeptID is null when the fragment was given no arguments.
     */
    final void loadDoctors() {
        Map<String, Object> map = new HashMap<>();
        map.put("HospId", "0ec2eadf-908a-45ca-adfc-d108da40561e");
        map.put("SearchKey", "");
        map.put("DeptID", deptId);
        RequestBase request = ThisApp.createRequest("GetConsDoctList", map);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new DoctInfoCallback(this));
    }

    private void initData() {
        Bundle args = getArguments();
        // Without arguments, deptId and deptName both stay null.
        if (args != null) {
            deptId = args.getString("deptId");
            deptName = args.getString("deptName");
        }

        textDeptName.setText(deptName);

        adapter = new DoctAdapter(R.layout.layout_item_online_dept_doct, null);

        // One doctor per row in a vertical list.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DoctItemDecoration(this));
        recyclerView.setAdapter(adapter);
        loadDoctors();
    }

    class DoctAdapter extends BaseRecyclerAdapter<DoctInfo, ViewHolder> {

        /**
         * The outer fragment can still call this private constructor, since Java lets an enclosing
         * class reach private members of its inner classes.
         */
        private DoctAdapter(int layoutResId, List<DoctInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(ViewHolder holder, DoctInfo data) {
            ImageView imgHead = (ImageView) holder.getView(R.id.imgOnlineDeptDoctHead);
            // A blank image URL falls back to the bundled default image.
            if (CommonUtils.isBlank(data.getDoctHeadImg())) {
                Picasso.with(activity)
                        .load(R.mipmap.default_image)
                        .into(imgHead);
            } else {
                Picasso.with(activity)
                        .load(data.getDoctHeadImg())
                        .into(imgHead);
            }

            holder.setText(R.id.textOnlineDeptDoctName, data.getDoctName());
            holder.setText(R.id.textOnlineDeptDoctTitle, data.getDoctTitle());
            // Adds fixed Chinese label prefixes for department and price. A price of 15 shows as
            // 价格：15元.
            holder.setText(R.id.textOnlineDeptDoctDeptName, "科室：" + data.getDeptName());
            holder.setText(R.id.textOnlineDeptDoctRegChgSum, "价格：" + data.getDoctRegChgPaySum() + "元");
        }
    }
}
