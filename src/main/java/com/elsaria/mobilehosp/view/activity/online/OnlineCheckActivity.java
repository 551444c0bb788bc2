/*
 * Screen with two radio-button tabs backed by OnlineReportFragment and OnlinePrstFragment, with
 * the report fragment shown first. onCreate binds the views with ButterKnife, builds both
 * fragments and their tags, then wires the toolbar and the radio group. That order matters because
 * each step uses fields set by the step before it.
 */
package com.elsaria.mobilehosp.view.activity.online;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.activity.BaseActivity;
import com.elsaria.mobilehosp.view.fragment.online.OnlinePrstFragment;
import com.elsaria.mobilehosp.view.fragment.online.OnlineReportFragment;

/**
 * 检查检验查询界面
 */
public class OnlineCheckActivity extends BaseActivity {

    private AppCompatActivity activity;

    @Bind(R.id.radioBtnOnlineReport)
    RadioButton btnReport;


    @Bind(R.id.radioBtnOnlinePrst)
    RadioButton btnPrst;

    @Bind(R.id.toolbarOnlineCheck)
    Toolbar toolbar;

    /**
     * tab 切换
     */
    @Bind(R.id.radioGroupOnline)
    RadioGroup radioGroup;

    /**
     * 选择就诊卡
     */
    @Bind(R.id.spinnerOnlineCard)
    Spinner spinner;

    OnlineReportFragment reportFragment;

    OnlinePrstFragment prstFragment;

    /**
     * Fragment Tag list
     */
    SparseArray<String> fragmentTags = new SparseArray<>();
    
    /**
     * This listener is created during field initialization, before onCreate, and holds this
     * activity from the start. It is attached to the radio group only in initView.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new OnlineCheckTabListener(this);

    private void initData() {
        reportFragment = new OnlineReportFragment();
        prstFragment = new OnlinePrstFragment();
        // Each fragment's tag is its toString() value, keyed by the id of the radio button that
        // selects it.
        fragmentTags.put(R.id.radioBtnOnlineReport, reportFragment.toString());
        fragmentTags.put(R.id.radioBtnOnlinePrst, prstFragment.toString());
    }

    private void initView() {
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new OnlineCheckFinishListener(this));
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);

        addFragment(R.id.contentOnline, reportFragment, fragmentTags.get(R.id.radioBtnOnlineReport));
    }

    @Override
    public void onBackPressed() {
        // Calling finish after super ends the activity even when super only popped a fragment.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_check);
        activity = this;

        ButterKnife.bind(this);
        initData();
        initView();
    }
}
