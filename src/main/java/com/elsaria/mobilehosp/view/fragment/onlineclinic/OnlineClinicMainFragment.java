/*
 * Lists the doctors of one department who can be booked online for a chosen day. onCreateView
 * binds views. initData reads deptId and deptName, builds seven dates starting today, sets the
 * query day to today, creates the adapter and calls loadDoctors. initView then wires the toolbar,
 * search button, date picker, pull to refresh and item taps. loadDoctors posts the query, and
 * DoctListCallback fills doctAdapter from the reply; pull to refresh calls loadDoctors again. The
 * helper listeners receive this fragment and reach its package-private fields and methods
 * directly.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 互联网号源科室
 */
public class OnlineClinicMainFragment extends Fragment {

    @Bind(R.id.toolbarOnlineClinic)
    Toolbar toolbarOnlineClinic;
    @Bind(R.id.textOnlineClinicDeptName)
    TextView textDeptName;
    @Bind(R.id.editTextCondition)
    EditText editTextCondition;
    @Bind(R.id.btnSearchDoct)
    Button btnSearchDoct;
    @Bind(R.id.textNowDateLabel)
    TextView textNowDateLabel;
    @Bind(R.id.textClinDate)
    TextView textClinDate;
    @Bind(R.id.layoutClinDate)
    RelativeLayout layoutClinDate;
    @Bind(R.id.listViewDoct)
    ListView listViewDoct;
    @Bind(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout mPtrFrame;

    /**
     * Taken in onCreateView and used as context by the adapter, the loading dialog and the date
     * dialog.
     */
    AppCompatActivity activity;
    CommonAdapter<DoctInfo> doctAdapter;

    /*********************互联网号源科室独有的传入数据****************************/
    private String deptId;
    private String deptName;

    /*********************查询条件****************************/
    String startDate;
    /**
     * initData sets both dates to the same day, so the first query covers a single day.
     */
    String endDate;

    /**
     * 可预约日期列表（7天）
     */
    List<String> dateList = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_online_clinic_main, container, false);
        activity = (AppCompatActivity) getActivity();
        ButterKnife.bind(this, rootView);
        initData();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //取得传来的参数
        Bundle args = getArguments();
        // With no arguments, deptId and deptName stay null, and the request sends a null DeptID.
        if (args != null) {
            deptId = args.getString("deptId");
            deptName = args.getString("deptName");
        }
        //设置科室名
        textDeptName.setText(deptName);
        //获取时间
        Date date = new Date();
        // The fragment outlives its view, for example when Back returns from the doctor screen.
        // Clearing here keeps the list at seven entries instead of growing by seven on each
        // rebuild.
        dateList.clear();
        for (int i = 0; i < 7; i++) {
            //从今天起的第i天
            dateList.add(CommonUtils.formatShiftedDate(date, "yyyy-MM-dd", "DAY", i));
        }
        // Index 0 is today, so each rebuild of the view resets the query to today.
        startDate = dateList.get(0);
        endDate = dateList.get(0);
        // The adapter must exist before loadDoctors, whose callback fills it, and before initView
        // attaches it to listViewDoct.
        doctAdapter = new DoctInfoAdapter(this, activity, R.layout.layout_item_oc_doct);
        loadDoctors();
    }

    /**
     * 初始化view
     */
    private void initView() {
        toolbarOnlineClinic.setNavigationIcon(R.drawable.btn_back);
        toolbarOnlineClinic.setNavigationOnClickListener(new FinishClickListener(this));
        btnSearchDoct.setOnClickListener(new SearchClickListener(this));
        // The label starts on today, matching startDate.
        textClinDate.setText(dateList.get(0));
        textClinDate.setOnClickListener(new DatePickerClickListener(this));
        //初始化刷新控件
        //阻尼系数
        mPtrFrame.setResistance(1.7f);
        //下拉距离与刷新距离的比率
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        //回弹时长
        mPtrFrame.setDurationToClose(200);
        //头部回弹时长
        mPtrFrame.setDurationToCloseHeader(1000);
        //释放后刷新
        mPtrFrame.setPullToRefresh(false);
        //刷新时保持头部
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        //使用响应的对象保存最后更新的时间
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        //实现刷新
        mPtrFrame.setPtrHandler(new PullRefreshHandler(this));
        listViewDoct.setDrawingCacheEnabled(true);
        //设置adapter
        listViewDoct.setAdapter(doctAdapter);
        //设置点击事件
        listViewDoct.setOnItemClickListener(new DoctItemClickListener(this));
    }

    /**
     * 加载顾问列表
     */
    final void loadDoctors() {
        //设置参数
        Map<String, Object> requestBody = new HashMap<String, Object>();
        // HospId is a fixed literal and SearchKey is always empty; only the department and the
        // start and end dates vary between requests.
        requestBody.put("HospId", "0ec2eadf-908a-45ca-adfc-d108da40561e");
        requestBody.put("SearchKey", "");
        requestBody.put("StartDate", startDate);
        requestBody.put("EndDate", endDate);
        requestBody.put("DeptID", deptId);
        //进行请求
        final RequestBase request = ThisApp.createRequest("GetConsDoctList", requestBody);
        //显示视图等待
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        //设置响应回调处理
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build()
                .execute(new DoctListCallback(this));
    }
}
