/*
 * Lists doctors in tabs, one per department, with a search field and two filter buttons for doctor
 * status and post. initData builds the tab model: a leading all-departments entry plus every
 * department from SpecialDeptDao, with one DoctListFragment for each entry. It also requests the
 * DoctStatus and DoctPost dictionaries. initView then attaches the pager adapter, the tabs and the
 * listeners. tabPosition, statusIndex and positionIndex hold the current selections, and the two
 * dialogs preselect statusIndex and positionIndex.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.db.dao.SpecialDeptDao;
import com.elsaria.mobilehosp.logic.db.entity.SpecialDept;
import com.elsaria.mobilehosp.view.fragment.DoctListFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医生列表
 */
public class DoctListActivity extends BaseActivity {
    @Bind(R.id.toolbarOnlineSee)
    Toolbar toolbarOnlineSee;//标题工具条
    @Bind(R.id.textSearchDoct)
    EditText textSearchDoct;//医生名称
    @Bind(R.id.btnClear)
    ImageButton btnClear;//清除按钮
    @Bind(R.id.btnSearchDoct)
    ImageButton btnSearchDoct;//查找按钮
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.btnStatu)
    Button btnStatu;
    @Bind(R.id.btnPosition)
    Button btnPosition;

    private String hospId;
    private String nickName;
    AppCompatActivity activity;

    int tabPosition;
    int statusIndex;
    int positionIndex;

    /**
     * fragments, depts and deptNames run in parallel: index i in each refers to the same
     * department, and index 0 is the all-departments entry.
     */
    private List<Fragment> fragments;
    private List<SpecialDept> depts = new ArrayList<>();
    private List<String> deptNames = new ArrayList<>();

    Drawable upArrow;
    Drawable downArrow;

    String[] statusNames;
    String[] positionNames;
    List<String> statusCodeList;
    List<String> positionCodeList;

    List<String> statusNameList;
    List<String> positionNameList;

    DoctPagerAdapter pagerAdapter;

    private void loadDictionaries() {
        Map<String, Object> dataMap = new HashMap<>();
        List<String> typeList = new ArrayList<>();
        typeList.add("DoctStatus");
        typeList.add("DoctPost");
        dataMap.put("TypeList", typeList);

        RequestBase requestBase = ThisApp.createRequest("GetDict", dataMap);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", requestBase.toString()).build().execute(new DoctListCallback(this));
    }

    /**
     * positionNames must already hold the post names when this runs; positionIndex marks the
     * preselected row and is 0 at start.
     */
    final void showPositionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.doct_position);
        builder.setSingleChoiceItems(positionNames, positionIndex, new DoctPositionDialogListener(this));
        builder.create().show();
    }

    final void showStatusDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.doct_status);
        builder.setSingleChoiceItems(statusNames, statusIndex, new DoctStatusDialogListener(this));
        builder.create().show();
    }

    /**
     * DoctPagerAdapter -- Tab标签数据适配器
     */
    public class DoctPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        /**
         * Keeps references to the caller's lists rather than copies.
         */
        public DoctPagerAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from titles. initData builds titles and fragments from the same
            // depts list, so their sizes match and getItem stays in range.
            return titles.size();
        }

        //重新加载fragment
        public void refresh(int doctIndex) {
            // doctIndex must lie between 0 and count minus 1, or List.get throws. The cast relies
            // on every page being a DoctListFragment, which initData ensures.
            Fragment fragment = fragments.get(doctIndex);
            if (fragment != null) {
                ((DoctListFragment) fragment).loadDoctors();
            }
        }
    }

    public void initData() {
        Intent intent = getIntent();
        nickName = intent.getStringExtra("userNick");
        statusIndex = 0;
        positionIndex = 0;
        // The dictionary request is asynchronous, so the tabs below are built before its reply
        // arrives.
        loadDictionaries();

        tabPosition = 0;
        // The same fixed hospital id is given to every department fragment.
        hospId = "0ec2eadf-908a-45ca-adfc-d108da40561e";
        SpecialDeptDao deptDao = new SpecialDeptDao(ThisApp.appContext);

        depts.clear();
        // A synthetic first department, with an empty code and the name 全部, becomes tab 0. With
        // three stored departments there are four tabs.
        SpecialDept dept = new SpecialDept();
        dept.setDeptCode("");
        dept.setDeptName("全部");
        depts.add(dept);
        depts.addAll(deptDao.queryAll());

        deptNames.clear();
        for (int i = 0; i < depts.size(); i++) {
            deptNames.add(depts.get(i).getDeptName());
        }

        fragments = new ArrayList<>();
        for (int deptIndex = 0; deptIndex < depts.size(); deptIndex++) {
            Fragment fragment = new DoctListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("hospId", hospId);
            bundle.putString("deptId", depts.get(deptIndex).getDeptCode());
            // nickName comes from the userNick extra and is null when the intent lacks it; every
            // fragment receives it as doctorName.
            bundle.putString("doctorName", nickName);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // Uses the activity's support fragment manager, through which FragmentPagerAdapter
        // attaches and detaches the pages.
        pagerAdapter = new DoctPagerAdapter(fragments, deptNames, getSupportFragmentManager());
    }

    public void initView() {
        toolbarOnlineSee.setNavigationIcon(R.drawable.btn_back);
        toolbarOnlineSee.setNavigationOnClickListener(new DoctListFinishClickListener(this));

        // pagerAdapter comes from initData, so initData must run before initView, as onCreate
        // ensures.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        // setupWithViewPager creates one tab per adapter page, titled by getPageTitle, which is
        // why the adapter is set on the pager first.
        tablayout.setupWithViewPager(viewPager);
        tablayout.setSelectedTabIndicatorHeight(3);
        tablayout.setOnTabSelectedListener(new DoctTabSelectedListener(this));

        btnSearchDoct.setOnClickListener(new DoctRefreshClickListener(this));

        // Each arrow gets explicit bounds at its minimum size; a Drawable whose bounds were never
        // set has an empty rectangle and draws nothing.
        upArrow = getResources().getDrawable(R.mipmap.ic_btn_spinner_up);
        upArrow.setBounds(0, 0, upArrow.getMinimumWidth(), upArrow.getMinimumHeight());

        downArrow = getResources().getDrawable(R.mipmap.ic_btn_spinner_down);
        downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());

        btnStatu.setOnTouchListener(new DoctListTouchListener(this));
        btnPosition.setOnTouchListener(new DoctPositionTouchListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doct_list);
        activity = this;
        ButterKnife.bind(this);

        // ButterKnife.bind must come before initView, which dereferences the bound views.
        initData();
        initView();
    }
}
