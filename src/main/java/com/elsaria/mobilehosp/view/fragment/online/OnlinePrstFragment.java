/*
 * Shows prescriptions in two tabs, one per status, over a date range, using a ViewPager of
 * PrstrInfoListFragment pages driven by a tab strip. initData fills in the default dates and
 * paging values and registers a broadcast receiver, which onDestroy unregisters. initViews builds
 * the pager adapter on the child fragment manager and wires the date, search and page-change
 * listeners to this fragment. As pages are created, the adapter records each page's fragment tag,
 * so refreshPage can later find a page and reload it with its tab index as the status.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.view.fragment.PrstrInfoListFragment;
import com.elsaria.mobilehosp.view.ui.tabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 处方信息列表界面
 */
public class OnlinePrstFragment extends Fragment {

    /**
     * The tab count and titles come from this array, and a tab's index, as a string, is also the
     * status passed to its page.
     */
    private static final String[] titles = new String[]{
            "未确认处方",
            "已确认处方",
    };

    /**
     * Created along with the fragment, but registered only in initData.
     */
    BroadcastReceiver updateReceiver = new OnlinePrstUpdateReceiver(this);


    @Bind(R.id.textOnlinePrstBeginDate)
    TextView textBeginDate;
    @Bind(R.id.textOnlinePrstEndDate)
    TextView textEndDate;
    @Bind(R.id.btnOnlinePrstSearch)
    TextView imgSearchOrders;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.pager)
    ViewPager pager;

   /**
    * beginDate and endDate feed new pages and refreshPage; the query and selected copies start out
    * equal to them and are stored separately for the listeners.
    */
   String beginDate,endDate;
    String queryBeginDate, queryEndDate;
    String selectedBeginDate, selectedEndDate;


    /**
     * Paging starts at page 1 with 5 rows per request, and refreshPage passes both values on.
     */
    int pageIndex;
    private int pageSize;

    PrstPagerAdapter adapter;
    int currentTab;
    AppCompatActivity activity;

    /**
     * Tags recorded by instantiateItem and looked up by list index in refreshPage.
     */
    private List<String> tabTags;

    public OnlinePrstFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_online_check_prst, container,
                false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (AppCompatActivity) getActivity();

        initData();
        initViews();
    }

    /**
     * Unregisters the receiver that initData registered; this relies on activity having been set
     * in onActivityCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(updateReceiver);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        Date date = new Date();
        // Asks formatShiftedDate for today shifted by -6 and +1 in DAY units as yyyy-MM-dd, so a
        // today of the 10th gives the 4th and the 11th.
        beginDate = CommonUtils.formatShiftedDate(date, "yyyy-MM-dd", "DAY", -6);
        endDate = CommonUtils.formatShiftedDate(date, "yyyy-MM-dd", "DAY", 1);
        queryBeginDate = beginDate;
        queryEndDate = endDate;
        selectedBeginDate = beginDate;
        selectedEndDate = endDate;

        pageIndex = 1;
        pageSize = 5;

        currentTab = 0;
        tabTags = new ArrayList<>();
        // Registered on the activity rather than the fragment, so it stays active until onDestroy
        // unregisters it.
        IntentFilter filter = new IntentFilter("broadcast.confirmorder.data.update");
        activity.registerReceiver(updateReceiver, filter);
    }

    /**
     * 初始化用户组件
     */
    public void initViews() {
        // Uses this fragment's child fragment manager, the same one refreshPage searches by tag.
        adapter = new PrstPagerAdapter(getChildFragmentManager());

        pager.setAdapter(adapter);
        // Converts 4 dp to pixels for the gap between pages, for example 8 px on a density-2.0
        // screen; the int cast drops any fraction.
        final int pageMargin = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        pager.setPageMargin(pageMargin);

        // Called after setAdapter, so the strip can read the two titles from the adapter.
        tabs.setViewPager(pager);

        //开始日期点击事件
        textBeginDate.setOnClickListener(new BeginDateClickListener(this));
        //结束日期点击事件
        textEndDate.setOnClickListener(new EndDateClickListener(this));
        //查询按钮点击事件
        imgSearchOrders.setOnClickListener(new SearchClickListener(this));

        tabs.setOnPageChangeListener(new PrstPageChangeListener(this));

    }


    /**
     * 生成 tab 对应 Fragment 的 tag
     */
    public static String makeTabTag(int viewId, int index) {
        // Matches the tag format FragmentPagerAdapter gives its pages, so findFragmentByTag can
        // locate a page from its container id and item id.
        return "android:switcher:" + viewId + ":" + index;
    }

    public class PrstPagerAdapter extends FragmentPagerAdapter {

        public PrstPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Reloads a page in place. It finds the fragment by the tag recorded at this index and, if
         * the fragment exists, calls loadPrstrList with the tab index as status plus the current
         * dates and paging; a missing fragment is skipped.
         */
        public void refreshPage(int position) {
            FragmentManager fm = getChildFragmentManager();
            Fragment fragment = fm.findFragmentByTag(tabTags.get(position));
            if (fragment != null) {
                PrstrInfoListFragment prstFragment = (PrstrInfoListFragment) fragment;
                prstFragment.loadPrstrList(position + "",beginDate,endDate,pageIndex,pageSize);
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a new page for this position, with the position as status and the current
            // begin and end dates.
            return PrstrInfoListFragment.newInstance(position + "",beginDate,endDate);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside titles.
            return titles[position % titles.length];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter's getItemId defaults to the position, so the recorded tag
            // equals the one the superclass assigns; a tag is appended every time this method
            // runs.
            tabTags.add(makeTabTag(container.getId(),(int) getItemId(position)));
            return super.instantiateItem(container, position);
        }

    }
}
