/*
 * Shows the user's nursing orders in five tabs, one per order status. Each tab is a new
 * MyNursingFragment with a "status" argument chosen from its position. onCreate sets the layout,
 * binds the views through ButterKnife and then sets up the toolbar, pager and tab strip. This
 * order matters, because initView uses the fields that binding fills.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.fragment.MyNursingFragment;
import com.elsaria.mobilehosp.view.ui.tabstrip.PagerSlidingTabStrip;

public class MyNursingActivity extends BaseActivity {
    private AppCompatActivity activity;

    /**
     * The title order must match the position-to-status switch in getItem, and the array length
     * sets the tab count.
     */
    private static String[] statusTitles = {"待付款", "待接单", "已接单", "已完成", "已取消"};

    @Bind(R.id.toolbarMyNursing)
    Toolbar toolbar;
    @Bind(R.id.pagerNursing)
    ViewPager pager;
    @Bind(R.id.tabsNursing)
    PagerSlidingTabStrip tabs;

    private NursingPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_nursing);
        this.activity = this;
        // Must come before initView, which uses toolbar, pager and tabs.
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {

    }

    private void initView() {
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new MyNursingFinishListener(this));

        pagerAdapter = new NursingPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        // Converts 4 dp to pixels for the current screen; for example, at density 3.0 the margin
        // is 12 px.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);

        // Attached only after the pager has its adapter.
        tabs.setViewPager(pager);
        tabs.setIndicatorPadding(100);
    }

    /**
     * State-based pager adapter; getItem builds a new fragment on every call and keeps no
     * reference to it.
     */
    public class NursingPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        public NursingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For positions 0 to 4 this is a plain lookup; the modulo only guards larger values.
            return statusTitles[position % statusTitles.length];
        }

        @Override
        public int getCount() {
            return statusTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            int status;
            // maps the tab position to the order status passed to the fragment
            switch (position) {
                // Worked mapping: position 0 gives status 6, 1 gives 0, 2 gives 1, 3 gives 2 and 4
                // gives 3.
                case 0:
                    status = 6;
                    break;
                case 1:
                    status = 0;
                    break;
                case 2:
                    status = 1;
                    break;
                case 3:
                    status = 2;
                    break;
                case 4:
                    status = 3;
                    break;
                // getCount is 5, so the default case is not reached through the pager.
                default:
                    status = 6;
                    break;
            }
            // The fragment gets its status code under the "status" key.
            bundle.putInt("status", status);

            Fragment myNursingFragment = new MyNursingFragment();
            myNursingFragment.setArguments(bundle);

            return myNursingFragment;
        }
    }
}
