/*
 * Shows the user's food orders in five tabs, one per order status. Each tab is a new
 * MyFoodFragment whose "status" argument is chosen by the tab position. onCreate sets the layout,
 * binds the views and then builds the toolbar, pager and tab strip. Binding has to happen before
 * initView, because initView uses the bound fields.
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
import com.elsaria.mobilehosp.view.fragment.MyFoodFragment;
import com.elsaria.mobilehosp.view.ui.tabstrip.PagerSlidingTabStrip;

public class MyFoodActivity extends BaseActivity {
    /**
     * The order of these titles must match the position-to-status switch in getItem; the array
     * length also sets the number of tabs.
     */
    private static String[] statusTitles = {"待付款", "待接单", "已接单", "已完成", "已取消"};

    private AppCompatActivity activity;

    @Bind(R.id.toolbarMyFood)
    Toolbar toolbar;
    @Bind(R.id.pagerFood)
    ViewPager pager;
    @Bind(R.id.tabsFood)
    PagerSlidingTabStrip tabs;

    private FoodPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_food);
        this.activity = this;
        // This must run before initView, or toolbar, pager and tabs are still null.
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {
    }

    private void initView() {
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new MyFoodFinishListener(this));

        pagerAdapter = new FoodPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        // Converts 4 dp to pixels for the screen density; for example, a density of 2.0 gives 8 px
        // between pages.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);

        // The strip is attached after the pager already has its adapter.
        tabs.setViewPager(pager);
        tabs.setIndicatorPadding(100);
    }

    /**
     * Creates a new fragment each time getItem is called and never caches one.
     */
    public class FoodPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        public FoodPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For the five positions 0 to 4 the modulo changes nothing; it only keeps larger
            // positions inside the array.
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
                // Worked mapping: position 0 gives 6, 1 gives 0, 2 gives 1, 3 gives 2 and 4 gives
                // 3.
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
                // getCount returns 5, so positions past 4 do not occur through the pager.
                default:
                    status = 6;
                    break;
            }
            // The fragment reads its status code from the "status" key.
            bundle.putInt("status", status);

            Fragment myFoodFragment = new MyFoodFragment();
            myFoodFragment.setArguments(bundle);

            return myFoodFragment;
        }
    }
}
