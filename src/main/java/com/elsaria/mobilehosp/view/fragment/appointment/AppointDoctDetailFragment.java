/*
 * Shows one doctor's header and three tabs (schedule, introduction, evaluations) inside a
 * child-fragment container. onCreateView binds the views and reads the hospital, department and
 * doctor ids from the arguments. It then posts a GetDoctDetail request handled by a
 * DoctDetailCallback built on this fragment, and shows tab 0. switchTab hides every tab fragment
 * already in the child manager, then either shows the chosen one or adds it with its arguments, so
 * each tab is created once and afterwards reused. The listeners and the callback are given this
 * fragment and share tabIndex and doctInfo with it.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.view.fragment.BlankFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 预约服务：医生详细信息
 */
public class AppointDoctDetailFragment extends Fragment {

    @Bind(R.id.toolbarAppointDoctDetail)
    Toolbar toolbarAppointDoctDetail;
    @Bind(R.id.imgDoctorHead)
    ImageView imgDoctorHead;
    @Bind(R.id.textHospName)
    TextView textHospName;
    @Bind(R.id.textDoctorName)
    TextView textDoctorName;
    @Bind(R.id.textJobTitle)
    TextView textJobTitle;
    @Bind(R.id.textDept)
    TextView textDept;
    @Bind(R.id.radioGroupAppointDoctDetial)
    RadioGroup radioGroupAppointDoctDetial;

    /**
     * Kept for the loading dialog and the Picasso calls, which need a context.
     */
    AppCompatActivity activity;
    /**
     * This is the child manager, so the tab fragments are nested in this fragment and are found by
     * tag only through it.
     */
    private FragmentManager fragmentManager;

    /**
     * Tags in tab order. Entry i is used both to look up the fragment for tab i and as its tag
     * when it is added.
     */
    private ArrayList<String> tabTags;
    // 选中的tab序号
    static int tabIndex;

    /**
     * Not assigned in this class. Tab 1 receives whatever this holds at the moment that tab is
     * first added.
     */
    DoctInfo doctInfo;
    private String hospId;
    private String deptId;
    private String doctId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appoint_doct_detail, container, false);
        this.activity = (AppCompatActivity) getActivity();
        // Must be set before initViews, because switchTab uses it straight away.
        this.fragmentManager = getChildFragmentManager();
        // 绑定视图
        ButterKnife.bind(this, view);
        // 初始化Arguments
        initArguments();
        // 初始化视图
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests under the same tag string that onPause pauses and onResume resumes, so
        // all three calls have to use the identical string.
        Picasso.with(activity).cancelTag((Object) "AppointDoctDetailFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        Picasso.with(activity).pauseTag("AppointDoctDetailFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        Picasso.with(activity).resumeTag("AppointDoctDetailFragment");
    }

    private void initViews() {
        toolbarAppointDoctDetail.setNavigationIcon(R.drawable.btn_back);
        toolbarAppointDoctDetail.setNavigationOnClickListener(new DoctDetailBackListener(this));
        radioGroupAppointDoctDetial.setOnCheckedChangeListener(new TabCheckedListener(this));
        // Shows tab 0 on first display, because initArguments reset tabIndex just before.
        switchTab();
    }

    /**
     * 加载指定Tab
     */
    final void switchTab() {
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // A fresh fragment is built only when no fragment carries this tag, so coming back to a
        // tab keeps what it already loaded.
        Fragment clickItem = fragmentManager.findFragmentByTag(tabTags.get(tabIndex));

        // 取得即将显示的Tab对应的Fragment
        if (clickItem == null) {
            clickItem = createTabFragment(tabIndex);
        }

        // 隐藏当前显示的Fragment
        for (int i = 0; i < tabTags.size(); i++) {
            // Every added tab is hidden, including the chosen one. The show below undoes that for
            // the chosen tab within the same transaction.
            Fragment removeFragment = fragmentManager.findFragmentByTag(tabTags.get(i));
            if (removeFragment != null && removeFragment.isAdded()) {
                ft.hide(removeFragment);
            }
        }

        // 把将要显示的Fragment加载上去（之前没加载过的Fragment）
        if (clickItem != null) {
            // 将Fragment设置为可见（已加载过的Fragment）
            if (clickItem.isAdded()) {
                ft.show(clickItem);
            }
            // 将Fragment加载上去（之前没加载过的Fragment)
            else {
                // Arguments are set only before the first add. Tab 0 gets all three ids, tab 1 the
                // serialized doctor, tab 2 only DOCTID, and any other index an empty bundle.
                Bundle bundle = new Bundle();
                switch (tabIndex) {
                    case 0:
                        bundle.putString("HOSPID", hospId);
                        bundle.putString("DEPTID", deptId);
                        bundle.putString("DOCTID", doctId);
                        break;
                    case 1:
                        bundle.putSerializable("DOCTINFO", doctInfo);
                        break;
                    case 2:
                        bundle.putString("DOCTID", doctId);
                        break;
                    default:
                        break;
                }
                clickItem.setArguments(bundle);
                // Added under its own tag so the lookup above finds it the next time.
                ft.add(R.id.layoutDoctDetialPager, clickItem, tabTags.get(tabIndex));
            }
        }
        // Commits even after state is saved, then runs the transaction at once so a quick second
        // switch finds the added fragment by tag instead of creating a duplicate.
        ft.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * 加载医生详细信息
     */
    private void loadDoctDetail() {
        // 构造请求报文内容对象
        Map<String, Object> content = new HashMap<>();
        // Only the doctor and hospital ids are sent; deptId is used only for tab 0's arguments.
        content.put("DoctId", doctId);
        content.put("HospId", hospId);
        RequestBase request = ThisApp.createRequest("GetDoctDetail", content);
        // 发送请求
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        // Sends the request as the form field requestData to the app's server URL. Nothing in this
        // method dismisses the loading dialog shown above.
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build()
                .execute(new DoctDetailCallback(this));
    }

    private void initArguments() {
        // tabIndex is static, so it is reset here so that each new detail screen opens on the
        // schedule tab, whatever index an earlier instance left behind.
        tabIndex = 0;
        tabTags = new ArrayList<>(Arrays.asList("AppointDoctScheduleFragment",
                "AppointDoctIntroductionFragment",
                "AppointDoctEvaluateFragment"));

        // getArguments must be non-null here; the caller has to supply the three ids under these
        // keys.
        hospId = getArguments().getString("HOSPID");
        deptId = getArguments().getString("DEPTID");
        doctId = getArguments().getString("DOCTID");

        // The request is sent before initViews runs, and its reply arrives asynchronously.
        loadDoctDetail();
    }

    /**
     * 构造Tab要显示的Fragment
     */
    private Fragment createTabFragment(int index) {
        // Any index outside 0 to 2 falls back to a BlankFragment, which switchTab then adds with
        // an empty bundle.
        switch (index) {
            case 0:
                return new AppointDoctScheduleFragment();
            case 1:
                return new AppointDoctIntroductionFragment();
            case 2:
                return new AppointDoctEvaluateFragment();
            default:
                return new BlankFragment();
        }
    }
}
