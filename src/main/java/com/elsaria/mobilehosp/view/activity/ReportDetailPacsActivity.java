/*
 * Loads one examination report's details, with Intent extras picking one of three server queries.
 * Each query is posted through OkHttpUtils to ThisApp.serverUrl as a single requestData parameter
 * after a loading dialog appears. Each has its own callback class, which receives this activity.
 * initView only wires the toolbar's back arrow, and the report text views are bound but not filled
 * in within this class.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ReportDetailPacsActivity extends BaseActivity
{
	@Bind(R.id.toolbarPacsReportDetail)
	Toolbar toolbarPacsReportDetail;
	@Bind(R.id.textRptNo)
	TextView textRptNo;
	@Bind(R.id.textCheckDateTime)
	TextView textCheckDateTime;
	@Bind(R.id.textCheckItem)
	TextView textCheckItem;
	@Bind(R.id.textCheckPart)
	TextView textCheckPart;
	@Bind(R.id.textCheckSee)
	TextView textCheckSee;
	@Bind(R.id.textCheckConclusion)
	TextView textCheckConclusion;
	@Bind(R.id.textPacsDetalTitle)
	TextView textPacsDetalTitle;

	private boolean isFromMed;// 从健康档案跳转过来还是门诊缴费
	private String hospId;
	private String zyPatNo;
	private String zyTimes;
	private String rptNo;
	private String checkItem;
	/**
	 * Set to this in onCreate and passed to the loading dialog.
	 */
	AppCompatActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_detail_pacs);

		activity = this;
		ButterKnife.bind(this);

		initData();
		initView();
	}

	private void initData()
	{

		// Without extras, isFromMed stays false and every string stays null.
		if (getIntent().getExtras() != null)
		{
			Bundle bundle = getIntent().getExtras();
			isFromMed = bundle.getBoolean("IsFromMed", false);// 从健康档案跳转过来还是门诊缴费
			hospId = bundle.getString("HospId");
			// Unlike the lab-report screen, these reads give no "" default, so an absent key
			// leaves null.
			zyPatNo = bundle.getString("ZyPatNo");
			zyTimes = bundle.getString("ZyTimes");
			rptNo = bundle.getString("RptNo");// 报告单号
			checkItem = bundle.getString("CheckItem");// 检查项目名称

		}

		// From health records, the screen uses GetClinRecordPacsDtl. Otherwise GetPacsDetail is
		// chosen when both inpatient values are blank, and GetZyPacsDetail when either one is
		// present.
		if (isFromMed)
		{
			loadClinRecordPacsDtl();
		} else
		{

			if (CommonUtils.isBlank(zyPatNo) && CommonUtils.isBlank(zyTimes))
			{
				loadPacsDetail();
			} else
			{
				loadZyPacsDetail();

			}

		}
	}

	private void initView()
	{
		toolbarPacsReportDetail.setNavigationIcon(R.drawable.btn_back);
		// The back arrow is handled by PacsDetailFinishListener, which receives this activity.
		toolbarPacsReportDetail.setNavigationOnClickListener(new PacsDetailFinishListener(this));
	}

	/**
	 * 获取门诊检查报告详情
	 */
	public void loadPacsDetail()
	{
		// The outpatient and health-record queries send the same three arguments and differ only
		// in request name and callback.
		Map<String, Object> argsMap = new HashMap<String, Object>();
		argsMap.put("UserId", ThisApp.userInfo.getUserId());
		argsMap.put("HospId", hospId);
		argsMap.put("RptNo", rptNo); // 报告单号
		final RequestBase request = ThisApp.createRequest("GetPacsDetail", argsMap);
		LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

		OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build().execute(new PacsDetailCallback(this));
	}

	/**
	 * 获取就诊记录检查报告详情
	 */
	public void loadClinRecordPacsDtl()
	{
		Map<String, Object> argsMap = new HashMap<String, Object>();
		argsMap.put("UserId", ThisApp.userInfo.getUserId());
		argsMap.put("HospId", hospId);
		argsMap.put("RptNo", rptNo); // 报告单号
		final RequestBase request = ThisApp.createRequest("GetClinRecordPacsDtl", argsMap);
		LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

		OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build().execute(new ClinRecordPacsDetailCallback(this));
	}

	/**
	 * 获取住院检查报告详情
	 */
	public void loadZyPacsDetail()
	{
		Map<String, Object> argsMap = new HashMap<String, Object>();
		argsMap.put("UserId", ThisApp.userInfo.getUserId());
		argsMap.put("HospId", hospId);
		// The inpatient query adds ZyPatNo and ZyTimes to the report number.
		argsMap.put("ZyPatNo", zyPatNo);
		argsMap.put("ZyTimes", zyTimes);
		argsMap.put("RptNo", rptNo); // 报告单号
		final RequestBase request = ThisApp.createRequest("GetZyPacsDetail", argsMap);
		LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

		// The inpatient reply is handled by ZyPacsDetailCallback.
		OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build().execute(new ZyPacsDetailCallback(this));
	}

}
