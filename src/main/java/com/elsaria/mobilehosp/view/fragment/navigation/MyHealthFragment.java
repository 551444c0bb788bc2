/*
 * Shows the health menu. onCreateView inflates fragment_my_health, binds four row layouts and
 * registers the fragment as their click listener. onClick opens the activity for the tapped row
 * through ThisApp.startActivityChecked. onDestroyView unbinds the rows, and the next onCreateView
 * binds them again.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.view.activity.MedTraceActivity;
import com.elsaria.mobilehosp.view.activity.NearestHospActivity;
import com.elsaria.mobilehosp.view.activity.QuertReportMzActivity;
import com.elsaria.mobilehosp.view.activity.ZyRecordActivity;

public class MyHealthFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.layoutQueryReportMZ)
    LinearLayout layoutQueryReportMZ;
    @Bind(R.id.layoutQueryReportZY)
    LinearLayout layoutQueryReportZY;
    @Bind(R.id.layoutMedTrace)
    LinearLayout layoutMedTrace;
    @Bind(R.id.layoutNearbyHosp)
    LinearLayout layoutNearbyHosp;

    /**
     * Captured in onCreateView and passed to each launch; a host that is not an AppCompatActivity
     * fails on the cast.
     */
    private AppCompatActivity activity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_health, container, false);
        activity = (AppCompatActivity) getActivity();
        // Must come before setClickListeners, which uses the bound fields and would hit null
        // fields otherwise.
        ButterKnife.bind(this, view);

        //初始化数据
        initData();

        //设置监听事件
        setClickListeners();

        return view;
    }

    private void initData() {
    }

    private void setClickListeners() {
        layoutQueryReportMZ.setOnClickListener(this);
        layoutQueryReportZY.setOnClickListener(this);
        layoutNearbyHosp.setOnClickListener(this);
        layoutMedTrace.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The switch has no default branch, so an unlisted id is ignored.
        switch (v.getId()){
            case R.id.layoutQueryReportMZ:
                ThisApp.startActivityChecked(QuertReportMzActivity.class, activity);
                break;
            case R.id.layoutQueryReportZY:
                // Sets ThisApp.isNewInstall to true before opening ZyRecordActivity;
                // PersonalCenterFragment opens the same activity after setting it to false, so the
                // value the activity sees depends on which menu was used.
                ThisApp.isNewInstall = true;
                ThisApp.startActivityChecked(ZyRecordActivity.class,activity);
                break;
            case R.id.layoutNearbyHosp:
                ThisApp.startActivityChecked(NearestHospActivity.class, activity);
                break;
            case R.id.layoutMedTrace:
                ThisApp.startActivityChecked(MedTraceActivity.class, activity);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls the row fields, so they do not outlive the
        // view hierarchy.
        ButterKnife.unbind(this);
    }
}
