/*
 * Lists prescriptions in two pages, one per entry of tabTitles, held by a ViewPager linked to a
 * PagerSlidingTabStrip. initData sets a default date range, paging values and the starting tab,
 * and registers updateReceiver; onDestroy unregisters it. initView hands this activity to helper
 * listeners that work on its package-visible fields. Each page is a PrstrInfoListFragment, and
 * refreshPage reloads an existing one through tags recorded in instantiateItem.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class PrstrInfoActivity extends BaseActivity {
    @Bind(R.id.toolbarPrstrInfo)
    Toolbar toolbarPrstrInfo;
    @Bind(R.id.textBeginDate)
    TextView textBeginDate;
    @Bind(R.id.textEndDate)
    TextView textEndDate;
    @Bind(R.id.imgSearchOrders)
    ImageView imgSearchOrders;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.pager)
    ViewPager pager;

    /**
     * Default range, set once in initData; the page adapter always builds and reloads fragments
     * with these, not with beginDate or queryBeginDate.
     */
    String defaultBeginDate;
    String defaultEndDate;
    String beginDate;
    String endDate;
    String queryBeginDate;
    String queryEndDate;
    int pageIndex;
    private int pageSize;
    int currentTab;

    private static final String[] tabTitles = new String[]{"未确认处方", "已确认处方"};

    AppCompatActivity activity;
    PrescriptionPagerAdapter pagerAdapter;

    BroadcastReceiver updateReceiver = new PrstrInfoReceiver(this);
    private List<String> fragmentTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prstr_info);
        activity = this;
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {
        Date now = new Date();
        // Offsets of -6 and +1 in the DAY unit around now, both formatted yyyy-MM-dd; all six date
        // fields start from this pair.
        defaultBeginDate = CommonUtils.formatShiftedDate(now, "yyyy-MM-dd", "DAY", -6);
        defaultEndDate = CommonUtils.formatShiftedDate(now, "yyyy-MM-dd", "DAY", 1);
        beginDate = defaultBeginDate;
        endDate = defaultEndDate;
        queryBeginDate = beginDate;
        queryEndDate = endDate;
        pageIndex = 1;
        pageSize = 5;
        currentTab = 0;
        fragmentTags = new ArrayList<>();
        IntentFilter filter = new IntentFilter("broadcast.confirmorder.data.update");
        // Registered here and unregistered in onDestroy; the two calls must stay paired, since
        // unregistering a receiver that was never registered throws.
        this.registerReceiver(updateReceiver, filter);
    }

    private void initView() {
        toolbarPrstrInfo.setNavigationIcon(R.drawable.btn_back);
        toolbarPrstrInfo.setNavigationOnClickListener(new PrstrInfoCloseListener(this));

        pagerAdapter = new PrescriptionPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Converts 4 dp to pixels for the current screen, e.g. 8 px at density 2.0, truncated by
        // the int cast.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        tabs.setViewPager(pager);
        textBeginDate.setOnClickListener(new PrstrBeginDateClickListener(this));
        textEndDate.setOnClickListener(new PrstrEndDateClickListener(this));
        imgSearchOrders.setOnClickListener(new PrstrInfoSearchClickListener(this));
        tabs.setOnPageChangeListener(new DateRangePageChangeListener(this));
    }

    /**
     * Builds the tag in the form FragmentPagerAdapter gives its fragments, such as
     * "android:switcher:" + viewId + ":0" for the first page, so findFragmentByTag can locate
     * them.
     */
    public static String fragmentTag(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(updateReceiver);
    }

    public class PrescriptionPagerAdapter extends FragmentPagerAdapter {

        public PrescriptionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives type "0" and position 1 type "1"; both pages start with the default
            // dates.
            return PrstrInfoListFragment.newInstance("" + position, defaultBeginDate, defaultEndDate);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the two titles, e.g. position 3 gives index 1.
            return tabTitles[position % tabTitles.length];
        }

        @Override
        public Object instantiateItem (ViewGroup container, int position)
        {
            // Records a tag on each call, before the superclass looks up or adds the fragment
            // under that tag.
            fragmentTags.add(fragmentTag(container.getId(), (int)this.getItemId(position)));
            return super.instantiateItem(container, position);
        }

        public void refreshPage(int position) {
            // Takes the tag at list index position; when no fragment carries that tag, nothing is
            // reloaded.
            Fragment ff = getSupportFragmentManager().findFragmentByTag(fragmentTags.get(position));
            if (ff != null) {
                PrstrInfoListFragment listFragment = (PrstrInfoListFragment)ff;
                listFragment.loadPrstrList("" + position, defaultBeginDate, defaultEndDate, pageIndex, pageSize);
            }
        }
    }
}
