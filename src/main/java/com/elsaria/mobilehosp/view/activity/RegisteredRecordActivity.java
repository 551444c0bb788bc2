/*
 * Shows the user's registration records as two swipeable tabs, upcoming visits and history, under
 * a toolbar whose back arrow closes the screen. onCreate inflates the layout, binds views with
 * ButterKnife and then builds the pager. The inner adapter maps each tab index to a new fragment
 * and takes titles from tabTitles.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.fragment.BlankFragment;
import com.elsaria.mobilehosp.view.fragment.RegRecordHistoryFragment;
import com.elsaria.mobilehosp.view.fragment.RegRecordReadyFragment;
import com.elsaria.mobilehosp.view.ui.tabstrip.PagerSlidingTabStrip;

public class RegisteredRecordActivity extends BaseActivity
{
	@Bind(R.id.toolbarRegisteredRecord)
	Toolbar toolbarRegisteredRecord;
	@Bind(R.id.tabs)
	PagerSlidingTabStrip tabs;
	@Bind(R.id.pager)
	ViewPager pager;

	private RecordPagerAdapter pagerAdapter;// 页面适配器

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registered_record);

		// Must follow setContentView, because binding looks up ids in the inflated layout.
		ButterKnife.bind(this);

		initData();
		initView();
	}

	private void initData()
	{

	}

	private void initView()
	{
		toolbarRegisteredRecord.setNavigationIcon(R.drawable.btn_back);
		toolbarRegisteredRecord.setNavigationOnClickListener(new FinishClickListener(this));

		pagerAdapter = new RecordPagerAdapter(getSupportFragmentManager()); // 创建页面适配器
		pager.setAdapter(pagerAdapter);
		// Converts 4 dp to pixels for the current screen; for example, density 2.0 gives 8 px.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		// Attached once the pager has its adapter, which supplies the tab titles through
		// getPageTitle.
		tabs.setViewPager(pager);
	}

	/**
	 * Tab count and titles come from this array, and its order must match the cases in getItem.
	 */
	private final static String tabTitles[] = new String[] { "待就诊记录", "历史挂号记录" };

	public class RecordPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
	{
		public RecordPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public int getCount()
		{
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position)
		{
			Fragment fragment = null;
			switch (position)
			{
			case 0:
				fragment = new RegRecordReadyFragment();
				break;
			case 1:
				fragment = new RegRecordHistoryFragment();
				break;
			// Reachable only if getCount ever exceeded the two handled indexes.
			default:
				fragment = new BlankFragment();// 占位
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			// The modulo keeps the index inside the array; for example, position 3 maps to 1.
			return tabTitles[position % tabTitles.length];
		}
	}

}
