/*
 * Shows the record summary for one visit in text views for user name, hospital name, time, doctor
 * name and description. onCreateView inflates the layout, binds those views, reads the four visit
 * keys from the arguments and sends one GetClinRecordPatInfo request while a loading dialog shows.
 * The reply goes to PatBasicInfoCallback together with this fragment.
 */
package com.elsaria.mobilehosp.view.fragment.medtracedetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 病历详情页门诊记录（住院记录）模块
 */
public class PatBasicInfoFragment extends Fragment {

    /**
     * These are bound in onCreateView and set back to null on unbind. They are package-private so
     * other classes in this package can reach them.
     */
    @Bind(R.id.textUserName)
    TextView textUserName;
    @Bind(R.id.textHospName)
    TextView textHospName;
    @Bind(R.id.textClinTime)
    TextView textClinTime;
    @Bind(R.id.textClinDoctName)
    TextView textClinDoctName;
    @Bind(R.id.textClinDescr)
    TextView textClinDescr;
    /**
     * Cached from getActivity() and used as the loading dialog's context.
     */
    AppCompatActivity activity;
    private String hospId;
    private String mzZyPatId;
    private String mzFlag;
    private String mzZyTimes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pat_basic_info, container, false);
        activity = (AppCompatActivity) getActivity();
        // Views are bound before initArguments starts the request, so they exist when a reply
        // comes back.
        ButterKnife.bind(this, v);

        initArguments();
        initViews();
        return v;
    }

    /**
     * 初始化控件
     */
    public void initViews() {

    }

    /**
     * 初始化传参或默认参数
     */
    public void initArguments() {
        Bundle bundle = getArguments();
        // With no arguments the four keys stay null and are sent as null.
        if (bundle != null) {
            hospId = bundle.getString("HOSPID");
            mzZyPatId = bundle.getString("MZZYPATID");
            mzFlag = bundle.getString("MZFLAG");
            mzZyTimes = bundle.getString("MZZYTIMES");
        }
        loadData();
    }

    /**
     * 获取门诊记录（住院记录）信息
     */
    public void loadData() {
        //请求内容
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // Unlike the pacs list request, this one sends no UserId and no paging fields.
        requestMap.put("HospId", hospId);
        requestMap.put("MzZyPatId", mzZyPatId);
        requestMap.put("MzFlag", mzFlag);
        requestMap.put("MzZyTimes", mzZyTimes);
        //请求
        RequestBase requestBase = ThisApp.createRequest("GetClinRecordPatInfo", requestMap);
        //加载loading
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        // The loading dialog is shown before this post, and PatBasicInfoCallback receives the
        // reply.
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new PatBasicInfoCallback(this));
    }

}
