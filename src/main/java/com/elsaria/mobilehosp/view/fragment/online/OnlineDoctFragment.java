/*
 * Lists consultation doctors, grouped by department, in a pull-to-refresh ListView, and hooks up
 * the search box and button from the host activity. onActivityCreated looks up the search views.
 * initData then clears keyword and sends the doctor request, and initViews attaches the listeners,
 * configures the refresh frame and sets the adapter. The response goes to
 * OnlineDoctResponseCallback with this fragment. groupByDept and distinct turn a flat doctor list
 * into DeptGroup entries of the kind the CommonAdapter holds, and DoctAdapter renders a single
 * doctor row with name, title and avatar.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.base.adapter.recycler.BaseRecyclerAdapter;
import com.elsaria.mobilehosp.base.adapter.recycler.ViewHolder;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医生列表
 *
 */
public class OnlineDoctFragment extends Fragment {

    String keyword;
    AppCompatActivity activity;
    private EditText searchEdit;
    private TextView searchBtn;

    @Bind(R.id.dropDownHeadOnlineInDoct)
    PtrClassicFrameLayout mPtrFrame;
    @Bind(R.id.listViewOnlineInMain)
    ListView listView;

    /**
     * List adapter over department groups, with one entry per DeptGroup; initViews creates it as
     * an OnlineDoctListAdapter.
     */
    CommonAdapter<DeptGroup> adapter;

    int pageIndex = 0;
    boolean loading = false;
    
    public OnlineDoctFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_online_main_doctor, container,
                false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be an AppCompatActivity.
        activity = (AppCompatActivity) getActivity();

        //获取搜索框以及搜索按钮，以便设置监听
        searchEdit = (EditText) activity.findViewById(R.id.editOnlineSearch);
        searchBtn = (TextView) activity.findViewById(R.id.textOnlineSearchBtn);

        // initData sends the doctor request before initViews creates the adapter and refresh
        // handler, so the request is already in flight while the list is being set up.
        initData();
        initViews();

    }

    /**
     * The search button gets a touch listener rather than a click listener; the watcher, adapter
     * and refresh handler are each given this fragment.
     */
    private void initViews() {
        //搜索框监听
        searchEdit.addTextChangedListener(new DoctSearchTextWatcher(this));
        //搜索按钮监听
        searchBtn.setOnTouchListener(new OnlineDoctTouchListener(this));
        // 初始化适配器
        adapter = new OnlineDoctListAdapter(this,activity, R.layout.layout_item_online_doctor_main);
        // A resistance of 1.7 makes the pull stiffer. Refresh triggers at 1.2 times the header
        // height, so a 100 px header needs a 120 px pull.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        // Durations are in milliseconds: 200 for the frame to spring back, and 1000 for the header
        // to close.
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        // With false, refresh fires on release rather than as soon as the threshold is passed, and
        // the header then stays visible while refreshing.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        // Ties the last-refresh time shown in the header to this fragment.
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new OnlineDoctRefreshHandler(this));

        listView.setDrawingCacheEnabled(true);
        listView.setAdapter(adapter);

    }

    /**
     * 加载医生列表
     */
    final void loadDoctors() {
        // Uses the same fixed hospital id as the department request, but with method
        // GetConsDoctList; keyword and pageIndex are not sent.
        Map<String, Object> params = new HashMap<>();
        params.put("HospId", "0ec2eadf-908a-45ca-adfc-d108da40561e");
        RequestBase request = ThisApp.createRequest("GetConsDoctList", params);
        // The loading dialog opens here and the POST runs asynchronously, so loadDoctors returns
        // before any data arrives.
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString())
                .build()
                .execute(new OnlineDoctResponseCallback(this));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        keyword = "";
        // Each initData call also issues a network request.
        loadDoctors();
    }

    /**
     * 群组内的大夫们
     */
    class DeptGroup {
        /**
         * A department name plus the list of doctors passed to the constructor; groupByDept
         * supplies a fresh list for each group.
         */
        private String deptName;
        private List<DoctInfo> doctors;

        public DeptGroup(String deptName, List<DoctInfo> doctors) {
            this.deptName = deptName;
            this.doctors = doctors;
        }

        public String getDeptName() {
            return deptName;
        }

        public List<DoctInfo> getDoctors() {
            return doctors;
        }
    }

    /**
     * 列表的展示代码
     */
    class DoctAdapter extends BaseRecyclerAdapter<DoctInfo,ViewHolder>{


        public DoctAdapter(int layoutResId, List<DoctInfo> items) {
            super(layoutResId, items);
        }

        /**
         * A blank title is shown as empty text. A blank head image loads chat_default_avatar;
         * otherwise Picasso loads the URL into imgOnlineDoctHead.
         */
        @Override
        protected void convert(ViewHolder holder, DoctInfo item) {
            holder.setText(R.id.textOnlineDoctName,item.getDoctName());
            holder.setText(R.id.textOnlineDoctTitle,CommonUtils.isBlank(item.getDoctTitle()) ? "":item.getDoctTitle());
            ImageView img2 = (ImageView) holder.getView(R.id.imgOnlineDoctHead);
            //使用Picasso三方库来加载图片
            if (CommonUtils.isBlank(item.getDoctHeadImg())) {
                Picasso.with(activity)
                        .load(R.mipmap.chat_default_avatar)
                        .into(img2);
            } else {
                Picasso.with(activity)
                        .load(item.getDoctHeadImg())
                        .into(img2);
            }
        }
    }

    /**
     * group的分割处理
     */
    final List<DeptGroup> groupByDept(List<DoctInfo> doctors){
        // Null or empty input gives an empty list, never null.
        List<DeptGroup> groups = new ArrayList<>();
        if(doctors == null || doctors.size()<=0){
            return groups;
        }
        // Groups come out in order of each department's first appearance: doctors [A:X, B:Y, C:X]
        // give X=[A, C], then Y=[B]. Each department rescans the whole doctor list, so the work
        // grows with departments times doctors.
        List<String> deptNames=  new ArrayList<>();
        for(DoctInfo doct : doctors){
            deptNames.add(doct.getDeptName());
        }
        for(String deptName: distinct(deptNames)){
            List<DoctInfo> docts = new ArrayList<>();
            for(DoctInfo doct : doctors){
                if(deptName.equals(doct.getDeptName())){
                    docts.add(doct);
                }
            }
            groups.add(new DeptGroup(deptName,docts));
        }
        return groups;
    }


    /**
     * Drops duplicates while keeping first-occurrence order, so [X, Y, X] becomes [X, Y]; contains
     * is a linear scan, so the cost is quadratic in list size.
     */
    public static List<String> distinct(List<String> data) {
        List<String> result = new ArrayList<String>();
        for (int i = 0, len = data.size(); i < len; i++) {
            if (!result.contains(data.get(i))) {
                result.add(data.get(i));
            }
        }
        return result;
    }

}
