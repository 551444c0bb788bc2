/*
 * Shows one visit as five swipeable tabs. onCreate binds the views, wires the back button, gives
 * the pager a DetailPagerAdapter and links the tab strip to it. The adapter builds each tab's
 * fragment on demand and passes it the launching intent's extras as arguments.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.fragment.medtracedetail.ClinRecordPrstrInfoFragment;
import com.elsaria.mobilehosp.view.fragment.medtracedetail.DisOutPrstrFragment;
import com.elsaria.mobilehosp.view.fragment.medtracedetail.HistoryLisFragment;
import com.elsaria.mobilehosp.view.fragment.medtracedetail.HistoryPacsFragment;
import com.elsaria.mobilehosp.view.fragment.medtracedetail.PatBasicInfoFragment;

/**
 * 就诊详情：一次就诊的基本信息、处方、出院带药、检验和检查，每页一个 fragment。
 * Each page gets the HOSPID, MZZYPATID, MZFLAG and MZZYTIMES extras MedTraceItemListener put in.
 */
public class MedTraceDetailActivity extends BaseActivity {
    /**
     * Drives both the tab count and the tab labels. Its order has to match the cases in getItem,
     * where index 0 is the basic-info fragment and any index from 4 up falls to the default.
     */
    private final static String tabTitles[] = new String[]{"基本信息", "处方信息", "出院带药", "检验报告", "检查报告"};

    Toolbar toolbarMedTraceDetail;
    TabLayout tabs;
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_trace_detail);
        toolbarMedTraceDetail = (Toolbar) findViewById(R.id.toolbarMedTraceDetail);
        tabs = (TabLayout) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);

        toolbarMedTraceDetail.setNavigationIcon(R.drawable.btn_back);
        toolbarMedTraceDetail.setNavigationOnClickListener(new MedTraceDetailCloseListener(this));
        pager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));
        // A limit of five with only five pages means every fragment is created up front and kept,
        // so switching tabs does not rebuild one.
        pager.setOffscreenPageLimit(tabTitles.length);
        tabs.setupWithViewPager(pager);
    }

    /**
     * Non-static so getItem can read the enclosing activity's intent.
     */
    public class DetailPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = new PatBasicInfoFragment();
                    break;
                case 1:
                    fragment = new ClinRecordPrstrInfoFragment();
                    break;
                case 2:
                    fragment = new DisOutPrstrFragment();
                    break;
                case 3:
                    fragment = new HistoryLisFragment();
                    break;
                default:
                    fragment = new HistoryPacsFragment();
                    break;
            }
            // Every tab receives the same extras, so each fragment picks the keys it needs from
            // one bundle.
            fragment.setArguments(getIntent().getExtras());
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
