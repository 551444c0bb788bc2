/*
 * Shows the doctor's introduction, taken from the DoctInfo passed in the DOCTINFO argument.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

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
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

/**
 * 预约服务：医生简介信息
 */
public class AppointDoctIntroductionFragment extends Fragment {

    @Bind(R.id.textDoctIntroduction)
    TextView textDoctIntroduction;

    private AppCompatActivity activity;
    private DoctInfo doctInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appoint_doct_introduction, container, false);
        this.activity = (AppCompatActivity) getActivity();
        // 绑定视图
        ButterKnife.bind(this, view);
        initDoctInfo();
        showIntroduction();
        return view;
    }

    private void initDoctInfo() {
        // Expects the serialized DoctInfo put under DOCTINFO. showIntroduction dereferences it, so
        // the argument has to be present.
        this.doctInfo = (DoctInfo) getArguments().getSerializable("DOCTINFO");
    }

    private void showIntroduction() {
        // When CommonUtils.isBlank reports the detail blank, the placeholder for no introduction
        // is shown. Otherwise six leading spaces are added as an indent, so "Chief physician"
        // becomes "      Chief physician".
        textDoctIntroduction.setText(CommonUtils.isBlank(doctInfo.getDoctDetail()) ? "      暂无介绍" : "      " + doctInfo.getDoctDetail());
    }
}
