/*
 * Drives the appointment search screen: a hospital spinner, a department spinner, a name search
 * box and a paged doctor list inside a pull-to-refresh frame. onCreateView binds the views, then
 * initData builds the backing lists and initViews attaches the adapters and listener objects. The
 * search fields and page number are package-visible state that onClick and listener classes such
 * as DoctorLoadMoreListener change before calling loadDoctorList. Both loaders post a request
 * built by ThisApp.createRequest to ThisApp.serverUrl and hand the reply to a callback object that
 * holds this fragment.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.db.dao.HospDao;
import com.elsaria.mobilehosp.logic.db.entity.Dept;
import com.elsaria.mobilehosp.logic.db.entity.Hosp;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约服务：选择医院、科室，查询医生列表
 */
public class AppointMainFragment extends Fragment implements View.OnClickListener {

    /**
     * The views are null until onCreateView binds them; package access lets the listener classes
     * of this package reach them.
     */
    Spinner spinnerHospName;
    Spinner spinnerDeptName;
    EditText editTextSearchText;
    PtrClassicFrameLayout mPtrFrame;
    LoadMoreListView listViewDoctor;

    /**
     * The cast fails with ClassCastException if the host is not an AppCompatActivity; it must be
     * set before initData, which builds adapters on it.
     */
    AppCompatActivity activity;

    // Position 0 of both lists is the "all" entry with an empty id.
    List<Hosp> hospList = new ArrayList<>();
    /**
     * Kept parallel to hospList, so spinner position i stands for hospList.get(i).
     */
    List<String> hospNames = new ArrayList<>();
    /**
     * Kept parallel to deptNames; deptAdapter is built over that same deptNames list object.
     */
    List<Dept> deptList = new ArrayList<>();
    List<String> deptNames = new ArrayList<>();
    ArrayAdapter<String> deptAdapter;
    /**
     * DoctorLoadMoreListener compares this adapter's row count with doctorCount to decide whether
     * another page exists.
     */
    CommonAdapter<DoctInfo> doctorAdapter;

    /**
     * These start empty, the same id as the "all" entries at position 0.
     */
    String searchHospId = "";
    String searchDeptId = "";
    String searchKey = "";
    /**
     * One-based; onClick resets it to 1 and DoctorLoadMoreListener increments it before each
     * further request.
     */
    int pageIndex = 1;
    /**
     * Server-reported total; while it stays 0, DoctorLoadMoreListener asks for no further page.
     */
    int doctorCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appoint_main, container, false);
        activity = (AppCompatActivity) getActivity();
        spinnerHospName = (Spinner) view.findViewById(R.id.spinnerHospName);
        spinnerDeptName = (Spinner) view.findViewById(R.id.spinnerDeptName);
        editTextSearchText = (EditText) view.findViewById(R.id.editTextSearchText);
        mPtrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.ptrFrameAppointMain);
        listViewDoctor = (LoadMoreListView) view.findViewById(R.id.listViewDoctor);
        view.findViewById(R.id.btnAppointSearch).setOnClickListener(this);
        // initData must run first: initViews wraps the lists it fills and sets doctorAdapter,
        // which initData creates, on the list.
        initData();
        initViews();
        return view;
    }

    /**
     * Each call clears the lists first, so building the view again does not duplicate the "all"
     * entries or the hospitals.
     */
    private void initData() {
        hospList.clear();
        hospNames.clear();
        deptList.clear();
        deptNames.clear();
        Hosp allHosp = new Hosp();
        allHosp.setHospId("");
        allHosp.setHospName("全部医院");
        hospList.add(allHosp);
        // Hospitals come from the local database after the "all" entry, so the k-th one from
        // queryAll (counting from 0) sits at position k+1.
        hospList.addAll(new HospDao(ThisApp.appContext).queryAll());
        for (Hosp hosp : hospList) {
            hospNames.add(hosp.getHospName());
        }
        Dept allDept = new Dept();
        allDept.setDeptId("");
        allDept.setDeptName("全部科室");
        deptList.add(allDept);
        // Departments start with only the "all" entry.
        deptNames.add(allDept.getDeptName());
        doctorAdapter = new DoctInfoAdapter(this, activity, R.layout.layout_item_doctor_chat);
    }

    private void initViews() {
        ArrayAdapter<String> hospAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, hospNames);
        hospAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerHospName.setAdapter(hospAdapter);
        // A hospital handed over from the map screen is selected first; the listener then loads
        // its departments and doctors.
        String hospIdFromMap = getArguments() == null ? null : getArguments().getString("HospIdFromMap");
        // A missing argument gives null and matches nothing; an id not in the list leaves the
        // spinner at position 0, "all".
        for (int i = 0; i < hospList.size(); i++) {
            if (hospIdFromMap != null && hospIdFromMap.equals(hospList.get(i).getHospId())) {
                spinnerHospName.setSelection(i);
            }
        }
        spinnerHospName.setOnItemSelectedListener(new HospitalSelectListener(this));

        deptAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, deptNames);
        deptAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDeptName.setAdapter(deptAdapter);
        spinnerDeptName.setOnItemSelectedListener(new DeptSelectListener(this));
        spinnerDeptName.setOnTouchListener(new DeptSpinnerTouchListener(this));

        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrRefreshHandler(this));

        // LoadMoreListView overrides setOnScrollListener to forward events, so the scroll listener
        // set here does not stop its load-more detection.
        listViewDoctor.setDrawingCacheEnabled(true);
        listViewDoctor.setAdapter(doctorAdapter);
        listViewDoctor.setOnItemClickListener(new DoctorItemClickListener(this));
        listViewDoctor.setOnLoadMoreListener(new DoctorLoadMoreListener(this));
        listViewDoctor.setOnScrollListener(new PicassoScrollListener(this));
    }

    /**
     * 搜索按钮：按医生姓名从第一页重新查询
     */
    @Override
    public void onClick(View v) {
        searchKey = UiUtils.getEditTextValue(editTextSearchText);
        // A new search starts again from the first page.
        pageIndex = 1;
        loadDoctorList();
    }

    /**
     * 加载科室列表（本地没有该医院的科室时）
     */
    final void loadDeptList(String hospId) {
        Map<String, Object> content = new HashMap<>();
        content.put("HospId", hospId);
        content.put("PageIndex", 1);
        // Only the first page of up to 100 departments is ever requested.
        content.put("PageSize", 100);
        RequestBase request = ThisApp.createRequest("GetHospDeptList", content);
        // Only the department load shows this dialog; loadDoctorList shows none.
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build()
                .execute(new DeptListCallback(this));
    }

    /**
     * 加载医生列表（第 pageIndex 页）
     */
    final void loadDoctorList() {
        Map<String, Object> content = new HashMap<>();
        content.put("HospId", searchHospId);
        content.put("DeptId", searchDeptId);
        content.put("SearchKey", searchKey);
        content.put("PageIndex", pageIndex);
        // Pages hold 10 doctors; for example, pageIndex 3 asks for the third page of 10.
        content.put("PageSize", 10);
        RequestBase request = ThisApp.createRequest("GetDoctList", content);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build()
                .execute(new DoctorListCallback(this));
    }
}
