/*
 * Shows a lab test report as a list, with extras from the launching Intent choosing one of three
 * server queries. Each query is built by ThisApp.createRequest and posted with OkHttpUtils to
 * ThisApp.serverUrl as a single requestData parameter, after a loading dialog appears. Each query
 * has its own callback class, which receives this activity. The back, item-click and radio-group
 * filter handlers are separate listener classes that are also given this activity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.LisDetail;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报告单一级页面
 */
public class ReportDetailLisActivity extends BaseActivity
{
	@Bind(R.id.toolbarReportDetailLis)
	Toolbar toolbarReportDetailLis;
	@Bind(R.id.textReportDetailLisTitle)
	TextView textReportDetailLisTitle;
	@Bind(R.id.listView)
	ListView listView;
	@Bind(R.id.radioGroup)
	RadioGroup radioGroup;

	List<LisDetail> lisDetails;
	CommonAdapter<LisDetail> adapter;
	/**
	 * Set to this in onCreate and used for the loading dialog and the adapter.
	 */
	AppCompatActivity activity;

	boolean isFromMed;// 从健康档案跳转过来还是门诊缴费
	String lisType;// lis检验类型
	String hospId;
	String mzZyPatId;
	String mzFlag;
	private String zyPatNo;
	private String zyTimes;
	private String rptNo;
	private String rptItem;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_detail_lis);

		activity = this;
		ButterKnife.bind(this);

		// initData must run first: it creates the adapter that initView attaches to the list, and
		// it starts the request.
		initData();
		initView();
	}

	private void initData()
	{
		lisDetails = new ArrayList<LisDetail>();

		// Without extras, isFromMed stays false and every string stays null, and the routing below
		// runs with those values.
		if (getIntent().getExtras() != null)
		{
			Bundle bundle2 = getIntent().getExtras();
			isFromMed = bundle2.getBoolean("IsFromMed", false);// 从健康档案跳转过来还是门诊缴费
			lisType = bundle2.getString("LisType");// lis检验类型
			hospId = bundle2.getString("HospId");
			mzZyPatId = bundle2.getString("MzZyPatId");
			mzFlag = bundle2.getString("MzFlag");
			// These two default to "" when the key is absent, so a plain outpatient launch tests
			// as blank below.
			zyPatNo = bundle2.getString("ZyPatNo", "");// 住院标识
			zyTimes = bundle2.getString("ZyTimes", "");// 住院次数
			rptNo = bundle2.getString("RptNo");// 报告单号
			rptItem = bundle2.getString("RptItem");// 报告项目
		}

		adapter = new LisDetailAdapter(this, activity, R.layout.layout_item_lis_detail);

		// From health records, the screen queries GetLisDetail by report number. Otherwise it
		// queries GetLisDetailDtl when both inpatient values are blank, else GetZyLisDetailDtl.
		// For example, ZyPatNo set with ZyTimes blank still takes the inpatient query.
		if (isFromMed)
		{
			loadLisDetail();
		} else
		{
			if (CommonUtils.isBlank(zyPatNo) && CommonUtils.isBlank(zyTimes))
			{
				loadLisDetailDtl();// 非住院患者
			} else
			{
				loadZyLisDetailDtl();// 住院患者
			}
		}
	}

	private void initView()
	{
		toolbarReportDetailLis.setNavigationIcon(R.drawable.btn_back);
		toolbarReportDetailLis.setNavigationOnClickListener(new ReportCloseListener(this));

		listView.setDrawingCacheEnabled(true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ReportItemClickListener(this));
		radioGroup.setOnCheckedChangeListener(new ReportFilterListener(this));
	}

	/**
	 * 获取检验报告详情
	 */
	public void loadLisDetail()
	{
		// Unlike the two list queries, this one sends no LisType.
		Map<String, Object> argsMap = new HashMap<String, Object>();
		argsMap.put("UserId", ThisApp.userInfo.getUserId());
		argsMap.put("HospId", hospId);
		argsMap.put("RptNo", rptNo); // 报告单号
		final RequestBase request = ThisApp.createRequest("GetLisDetail", argsMap);
		LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

		// The whole request travels as one form parameter, request.toString(), and the reply goes
		// to LisReportCallback.
		OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build().execute(new LisReportCallback(this));
	}

	/**
	 * 获取门诊检验报告一级列表
	 */
	public void loadLisDetailDtl()
	{
		Map<String, Object> argsMap = new HashMap<String, Object>();
		argsMap.put("UserId", ThisApp.userInfo.getUserId());
		argsMap.put("HospId", hospId);
		argsMap.put("RptNo", rptNo); // 报告单号
		argsMap.put("LisType", lisType);// 检验类型
		final RequestBase request = ThisApp.createRequest("GetLisDetailDtl", argsMap);
		LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

		// The outpatient list reply is handled by LisDetailCallback.
		OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build().execute(new LisDetailCallback(this));
	}

	/**
	 * 获取住院检验报告一级列表
	 */
	public void loadZyLisDetailDtl()
	{
		Map<String, Object> argsMap = new HashMap<String, Object>();
		argsMap.put("UserId", ThisApp.userInfo.getUserId());
		argsMap.put("HospId", hospId);
		// ZyPatNo and ZyTimes are the only arguments beyond those of the outpatient list query.
		argsMap.put("ZyPatNo", zyPatNo);
		argsMap.put("ZyTimes", zyTimes);
		argsMap.put("RptNo", rptNo); // 报告单号
		argsMap.put("LisType", lisType);// 检验类型
		final RequestBase request = ThisApp.createRequest("GetZyLisDetailDtl", argsMap);
		LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

		// The inpatient list reply goes to its own LisDetailReportCallback.
		OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build().execute(new LisDetailReportCallback(this));
	}

}
