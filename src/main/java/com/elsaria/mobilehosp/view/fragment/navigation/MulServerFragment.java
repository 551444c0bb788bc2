/*
 * Shows the multi-service menu. onCreateView inflates fragment_mul_server, binds its five row
 * layouts through ButterKnife and registers the fragment as the click listener for each row.
 * onClick maps the tapped row's id to the activity to open. Every launch goes through
 * ThisApp.startActivityChecked, using the host activity captured when the view was created.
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
import com.elsaria.mobilehosp.view.activity.CampaignActivity;
import com.elsaria.mobilehosp.view.activity.FoodActivity;
import com.elsaria.mobilehosp.view.activity.MyFoodActivity;
import com.elsaria.mobilehosp.view.activity.MyNursingActivity;
import com.elsaria.mobilehosp.view.activity.NurseAppointActivity;

/**
 * 多元服务界面
 */
public class MulServerFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.layoutNursing)
    LinearLayout layoutNursing;
    @Bind(R.id.layoutMyNursing)
    LinearLayout layoutMyNursing;
    @Bind(R.id.layoutFood)
    LinearLayout layoutFood;
    @Bind(R.id.layoutMyFood)
    LinearLayout layoutMyFood;
    @Bind(R.id.layoutCampaign)
    LinearLayout layoutCampaign;

    /**
     * The host activity is cast once in onCreateView; a host that is not an AppCompatActivity
     * fails there with a ClassCastException.
     */
    private AppCompatActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mul_server, container, false);
        activity = (AppCompatActivity) getActivity();
        // Binding must come before setClickListeners, because the row fields stay null until it
        // runs.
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
        layoutNursing.setOnClickListener(this);
        layoutMyNursing.setOnClickListener(this);
        layoutFood.setOnClickListener(this);
        layoutMyFood.setOnClickListener(this);
        layoutCampaign.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The switch has no default branch, so an id without a case does nothing.
        switch (v.getId()) {
            case R.id.layoutNursing:
                ThisApp.startActivityChecked(NurseAppointActivity.class, activity);
                break;
            case R.id.layoutMyNursing:
                // Sets the shared static ThisApp.isNewInstall to true before opening
                // MyNursingActivity; PersonalCenterFragment's nursing row opens the same activity
                // without setting it.
                ThisApp.isNewInstall = true;
                ThisApp.startActivityChecked(MyNursingActivity.class, activity);
                break;
            case R.id.layoutFood:
                ThisApp.startActivityChecked(FoodActivity.class, activity);
                break;
            case R.id.layoutMyFood:
                ThisApp.startActivityChecked(MyFoodActivity.class, activity);
                break;
            case R.id.layoutCampaign:
                ThisApp.startActivityChecked(CampaignActivity.class, activity);
                break;
        }
    }
}
