/*
 * Shows a doctor's bookable numbers for one clinic date. onCreateView binds the views, reads the
 * hospital, department and doctor ids, and posts GetDoctArrList through a DoctArrCallback built on
 * this fragment. initViews is not called in this class. It needs dates to hold at least one entry,
 * because it puts dates.get(0) into the date label and then requests GetDoctDayNumList for that
 * date. Listeners and callbacks are given this fragment and reach its package-visible fields.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.NumInfo;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约服务：选择医生排班
 *
 */
public class AppointDoctScheduleFragment extends Fragment {

    @Bind(R.id.textNowDate)
    TextView textNowDate;
    @Bind(R.id.listViewSchedule)
    ListView listViewSchedule;

    AppCompatActivity activity;
    /**
     * This is the activity's manager, not a child manager; nothing else in this class uses it.
     */
    FragmentManager fragmentManager;

    String hospId;
    private String deptId;
    private String doctId;
    /**
     * Candidate clinic dates. The list starts empty and needs at least one entry before initViews,
     * or dates.get(0) throws.
     */
    List<String> dates = new ArrayList<>();
    CommonAdapter<NumInfo> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appoint_doct_schedule, container, false);
        this.activity = (AppCompatActivity) getActivity();
        this.fragmentManager = getActivity().getSupportFragmentManager();
        // 绑定视图
        ButterKnife.bind(this, view);
        // 初始化
        initArguments();
        return view;
    }

    /**
     * 加载排班信息
     */
    private void loadArrangements() {
        // 构造请求报文内容对象
        Map<String, Object> content = new HashMap<>();
        content.put("HospId", hospId);
        content.put("DeptId", deptId);
        content.put("DoctId", doctId);
        // Asks for one fixed page of up to 50 arrangements; no further page is requested here.
        content.put("PageIndex", 1);
        content.put("PageSize", 50);
        RequestBase request = ThisApp.createRequest("GetDoctArrList", content);
        // 发送请求
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build()
                .execute(new DoctArrCallback(this));
    }

    /**
     * 加载日号数
     */
    final void loadDayNumbers() {
        // 构造请求报文内容对象
        Map<String, Object> content = new HashMap<>();
        content.put("HospId", hospId);
        content.put("DeptId", deptId);
        content.put("DoctId", doctId);
        // The label is read again on every call, so changing its text and calling this method
        // again fetches numbers for the new date. The text needs at least ten characters, or
        // substring throws StringIndexOutOfBoundsException.
        content.put("ClinDate", UiUtils.getTextViewValue(textNowDate).substring(0, 10));
        content.put("PageIndex", 1);
        content.put("PageSize", 50);
        RequestBase request = ThisApp.createRequest("GetDoctDayNumList", content);
        // 发送请求
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        // Posts as the form field requestData. The loading dialog stays open after this method
        // returns.
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build()
                .execute(new DayNumListCallback(this));
    }

    /**
     * 初始化Arguments
     */
    private void initArguments() {
        hospId = getArguments().getString("HOSPID");
        deptId = getArguments().getString("DEPTID");
        doctId = getArguments().getString("DOCTID");
        // The adapter is created before any request, so the callbacks always have one to fill.
        adapter = new NumInfoAdapter(this, activity, R.layout.layout_item_doct_schedule);
        // 加载排班信息
        loadArrangements();
    }

    /**
     * 初始化视图
     */
    final void initViews() {
        // 默认加载第一个日期的
        textNowDate.setText(dates.get(0));
        // Taps on the date label go to a DateButtonClickListener built on this fragment.
        textNowDate.setOnClickListener(new DateButtonClickListener(this));
        listViewSchedule.setDrawingCacheEnabled(true);
        listViewSchedule.setAdapter(adapter);
        // The adapter is attached before loadDayNumbers, so rows the callback adds can be shown in
        // the list.
        listViewSchedule.setOnItemClickListener(new NumItemClickListener(this));
        // 加载日号数
        loadDayNumbers();
    }
}
