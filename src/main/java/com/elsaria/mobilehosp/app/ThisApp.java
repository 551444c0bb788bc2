/*
 * Application subclass that keeps process-wide static state such as the server URLs, the logged-in
 * user, the shared Gson and the device code. Android calls attachBaseContext first, which installs
 * MultiDex. onCreate then sets up logging, the context, the device code, Gson, the update checker
 * and, in the main process only, the IM offline push listener. After that, other code calls
 * createRequest to build request envelopes from the stored user and device code. It calls
 * startActivityChecked to open screens, sending users who are not logged in to login first.
 */
package com.elsaria.mobilehosp.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import cn.rongcloud.rtc.util.Utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jiongbull.jlog.JLog;
import com.tencent.TIMManager;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.elsaria.mobilehosp.im.activity.RecentMessageActivity;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.logic.utils.DensityUtils;
import com.elsaria.mobilehosp.view.activity.CampaignActivity;
import com.elsaria.mobilehosp.view.activity.ConsigneeActivity;
import com.elsaria.mobilehosp.view.activity.DoctListActivity;
import com.elsaria.mobilehosp.view.activity.FeedBackActivity;
import com.elsaria.mobilehosp.view.activity.FoodActivity;
import com.elsaria.mobilehosp.view.activity.LoginActivity;
import com.elsaria.mobilehosp.view.activity.MedCardMzActivity;
import com.elsaria.mobilehosp.view.activity.MedCardZyActivity;
import com.elsaria.mobilehosp.view.activity.MedHelperActivity;
import com.elsaria.mobilehosp.view.activity.MedTraceActivity;
import com.elsaria.mobilehosp.view.activity.MyDoctorActivity;
import com.elsaria.mobilehosp.view.activity.MyFoodActivity;
import com.elsaria.mobilehosp.view.activity.MyNursingActivity;
import com.elsaria.mobilehosp.view.activity.MzDialyCostActivity;
import com.elsaria.mobilehosp.view.activity.NurseAppointActivity;
import com.elsaria.mobilehosp.view.activity.OnlineClinicActivity;
import com.elsaria.mobilehosp.view.activity.OnlineClinicHistoryActivity;
import com.elsaria.mobilehosp.view.activity.OnlineCostQueryActivity;
import com.elsaria.mobilehosp.view.activity.OrdersManageActivity;
import com.elsaria.mobilehosp.view.activity.PrstrInfoActivity;
import com.elsaria.mobilehosp.view.activity.QuertReportMzActivity;
import com.elsaria.mobilehosp.view.activity.QueryReportZyActivity;
import com.elsaria.mobilehosp.view.activity.QueueJZActivity;
import com.elsaria.mobilehosp.view.activity.RechargeActivity;
import com.elsaria.mobilehosp.view.activity.RechargeRecordActivity;
import com.elsaria.mobilehosp.view.activity.RechargeRecordDtlActivity;
import com.elsaria.mobilehosp.view.activity.RegisteredRecordActivity;
import com.elsaria.mobilehosp.view.activity.UserInfoActivity;
import com.elsaria.mobilehosp.view.activity.ZyRecordActivity;
import com.elsaria.mobilehosp.view.activity.online.OnlineMainActivity;

import java.util.Arrays;
import java.util.Map;

public class ThisApp extends Application{
	private static ThisApp instance;
	public static String serverUrl = "https://server.example:9972/Server.ashx";
	public static String fileServerUrl = "http://files.example:9951";
	public static Context appContext;
	public static String appId = "YOUR_APP_ID";
	public static String pushToken="";
	public static String hospitalCode = "";
	public static Gson gson;
	public static UserInfo userInfo;
	public static Activity currentActivity;
	public static String userPhone = "";
	public static boolean isNewInstall = true;
	public static String pushRegId;
	public static String loginName = "";
	public static String deviceCode = "";
	public static double latitude =0;
	public static double longitude=0;

	public ThisApp() {
		// Android constructs the Application, so this stores the system-created instance that
		// getInstance and StoragePaths later return.
		instance = this;
	}

	public static synchronized ThisApp getInstance() {
		if (instance == null) {
			instance = new ThisApp();
		}
		return instance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before onCreate so classes in secondary dex files can load before any startup code
		// touches them.
		MultiDex.install(base);
	}


	@Override
	public void onCreate() {
		super.onCreate();
		//for log ,如果要在release版本打印log，设置为true 可 用JLog.d()打印log
		JLog.init(this)
				.setDebug(false);

		// Stores the application context, not the Application itself, for static use across the
		// app.
		appContext = getApplicationContext();
		deviceCode = DensityUtils.getDeviceCode(appContext);
		GsonBuilder gBuilder = new GsonBuilder();
		// Null fields are written as JSON null instead of being left out, for every serialization
		// through the shared gson.
		gBuilder.serializeNulls();
		gson = gBuilder.create();
		org.lzh.framework.updatepluginlib.UpdateConfig updateConfig = org.lzh.framework.updatepluginlib.UpdateConfig.getConfig();
		// The update checker queries the same server endpoint as API requests. Its reply is turned
		// into an update description by VersionUpdateParser.
		updateConfig.setUrl(serverUrl);
		updateConfig.setUpdateParser(new VersionUpdateParser(this));
		// onCreate runs once in each of the app's processes; this check registers the offline push
		// listener only in the main one.
		if (MsfSdkUtils.isMainProcess(this)) {
			JLog.d("main proccess onCreate");
			TIMManager.getInstance().setOfflinePushListener(new OfflinePushHandler(this));//IM离线推送

		}
		//融云 RTC 工具初始化
		Utils.init(this);
	}


	/**
	 *
	 * @param optName 为请求后台 接口get,post请求的方法名。
	 * @param data Map 类型，Map<key,ob(value)> 其它参数
	 * @return RequestBase
	 */
	public static RequestBase createRequest(String optName, Map<String, Object> data) {
		RequestBase request = new RequestBase();
		// Token and user id are added only when a user object exists. When userInfo is null, the
		// request goes out with just the device code, operation name and data.
		if (userInfo != null) {
			request.setCheckToken(userInfo.getUserToken());
			request.setCheckUser(userInfo.getUserId());
		}
		request.setDeviceCode(deviceCode);
		//传空字符串
		request.setLatitude("");
		request.setLongitude("");

		request.setOpName(optName);
		request.setData(data);

		return request;
	}

	/**
	 * 检查 是否需要登录，需要登录的页面在未登录时先跳转到登录页
	 * @param anActivityClass 目标 对象的类
	 * @param context 用于启动页面的上下文
	 */

	public static  void startActivityChecked(Class anActivityClass,Context context){
		Class[] notReleaseActivities = new Class[]{RecentMessageActivity.class,
				DoctListActivity.class,
				QuertReportMzActivity.class,
				QueryReportZyActivity.class,
				MedTraceActivity.class,
				MedHelperActivity.class,
				UserInfoActivity.class,
				MedCardMzActivity.class,
				MedCardZyActivity.class,
				MzDialyCostActivity.class,
				ZyRecordActivity.class,
				QueueJZActivity.class,
				RechargeActivity.class,
				RechargeRecordActivity.class,
				RechargeRecordDtlActivity.class,
				RegisteredRecordActivity.class,
				PrstrInfoActivity.class,
				MyDoctorActivity.class,
				ConsigneeActivity.class,
				OrdersManageActivity.class,
				OnlineClinicActivity.class,
				OnlineClinicHistoryActivity.class,
				OnlineMainActivity.class,
				NurseAppointActivity.class,
				FoodActivity.class,
				MyNursingActivity.class,
				MyFoodActivity.class,
				CampaignActivity.class,
				OnlineCostQueryActivity.class,
				FeedBackActivity.class
		};
		// A user counts as logged out when userInfo is null or isLoginOut is true. For example,
		// with userInfo null and RechargeActivity requested, LoginActivity opens with
		// RechargeActivity.class stored under "afterLoginAction". A class not in the list, such as
		// LoginActivity itself, starts directly.
		if(userInfo == null || userInfo.isLoginOut()){
			if(Arrays.asList(notReleaseActivities).contains(anActivityClass)) {
                Intent intent = new Intent(context, LoginActivity.class);
                Bundle bnd = new Bundle();
				// Class implements Serializable, so the target class itself can travel in the
				// bundle.
				bnd.putSerializable("afterLoginAction",anActivityClass);
				intent.putExtras(bnd);
                context.startActivity(intent);
                return;
            }
		}

		// Neither intent adds FLAG_ACTIVITY_NEW_TASK, so context is expected to be an Activity.
		context.startActivity(new Intent(context, anActivityClass));
	}
}
