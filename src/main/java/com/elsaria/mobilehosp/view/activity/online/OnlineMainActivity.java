/*
 * Online service hub screen. On creation it binds views, sets up the toolbar and requests two
 * system values from the server, the online title and the reminder setting. Taps on the four text
 * entries open their screens. Picasso requests tagged with this activity are paused, resumed and
 * cancelled in step with the lifecycle. A two-page fragment adapter backs the department tabs.
 */
package com.elsaria.mobilehosp.view.activity.online;

import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.view.activity.BaseActivity;
import com.elsaria.mobilehosp.view.activity.OnlineClinicHistoryActivity;
import com.elsaria.mobilehosp.view.fragment.online.OnlineTeamFragment;
import com.elsaria.mobilehosp.view.fragment.online.OnlineWardFragment;
import com.elsaria.mobilehosp.view.ui.tabstrip.PagerSlidingTabStrip;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class OnlineMainActivity extends BaseActivity implements View.OnClickListener{
	@Bind(R.id.toolbarOnlineMain)
	Toolbar toolbar;
	@Bind(R.id.textOnlineRecord)
	TextView textOnlineRecord;
	@Bind(R.id.textOnlineWaiting)
	TextView textOnlineWaiting;
	@Bind(R.id.textOnlineCheck)
	TextView textOnlineCheck;
	@Bind(R.id.textOnlineTerms)
	TextView textOnlineTerms;
	/**
	 * 科室模块 TAP
	 */
	@Bind(R.id.tabsOnline)
	PagerSlidingTabStrip tabsOnline;

	/**
	 * 科室模块 Pager
	 */
	@Bind(R.id.pagerOnline)
	ViewPager pager;

	TabPagerAdapter pagerAdapter;

	static String[] tabTitles = {"专科", "病区"};
	/**
	 * Set to this in onCreate before initView. The loading dialogs and the activity starts in
	 * onClick use it, so it must be assigned first.
	 */
	AppCompatActivity activity;

	private void initData() {
	}

	private void initView() {
		toolbar.setNavigationIcon(R.drawable.btn_back);
		toolbar.setNavigationOnClickListener(new OnlineMainFinishListener(this));
		loadOnlineTitle();
		loadReminderSetting();
		textOnlineRecord.setOnClickListener(this);
		textOnlineWaiting.setOnClickListener(this);
		textOnlineCheck.setOnClickListener(this);
		textOnlineTerms.setOnClickListener(this);

	}

	/**
	 * 获取提醒配置
	 */
	private void loadReminderSetting() {
		Map<String, Object> map = new HashMap<>();
		map.put("SysKey", "Reminder");
		// Asks the GetSysValeu method for the value stored under SysKey Reminder, and
		// SysValueDialogCallback handles the reply.
		RequestBase reqParams = ThisApp.createRequest("GetSysValeu", map);
		LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
		// The request is sent as a POST to ThisApp.serverUrl, with the whole request serialized
		// into the single requestData parameter.
		OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", reqParams.toString()).build()
				.execute(new SysValueDialogCallback(this));
	}
	/**
	 * 获取在线标题
	 */
	private void loadOnlineTitle() {
		Map<String, Object> map = new HashMap<>();
		map.put("SysKey", "OnlineTitle");
		RequestBase reqParams = ThisApp.createRequest("GetSysValeu", map);
		// Each load shows its own loading dialog, and initView starts this request before the
		// reminder one.
		LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
		OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", reqParams.toString()).build()
				.execute(new PagerSetupCallback(this));
	}


	@Override
	public void onClick(View v) {
		// Ids other than the four text entries match no case and do nothing.
		switch (v.getId()) {
			case R.id.textOnlineCheck:
				ThisApp.startActivityChecked(OnlineCheckActivity.class, activity);
				break;
			case R.id.textOnlineRecord:
				ThisApp.startActivityChecked(OnlineClinicHistoryActivity.class, activity);
				break;
			case R.id.textOnlineTerms:
				ThisApp.startActivityChecked(OnlineTermsActivity.class, activity);
				break;
			case R.id.textOnlineWaiting:
				ThisApp.startActivityChecked(OnlineWaitingActivity.class, activity);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_main);
		activity = this;
		ButterKnife.bind(this);
		initData();
		initView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling by the activity tag stops pending Picasso loads with that tag from delivering
		// to views of a destroyed screen.
		Picasso.with(activity).cancelTag((Object) activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Loads paused here continue in onResume under the same tag.
		Picasso.with(activity).pauseTag(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		Picasso.with(activity).resumeTag(activity);
	}

	public class TabPagerAdapter extends FragmentStatePagerAdapter {
		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Two pages, one for each entry in tabTitles.
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 gets a new OnlineTeamFragment and position 1 a new OnlineWardFragment,
			// created fresh on each call. Other positions return null.
			switch (position) {
				case 0: {
					return new OnlineTeamFragment();
				}
				case 1: {
					return new OnlineWardFragment();
				}
			}
			return null;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index in range, so position 3 maps to 3 % 2 = 1, the second
			// title.
			return tabTitles[position % tabTitles.length];
		}
	}
}
