/*
 * Exposes native services to JavaScript running in a WebView: each public method marked
 * @JavascriptInterface can be called by the page, and together they form the page's native API.
 * Most calls go out one of three ways: as a numbered event with an optional payload to the
 * listener service held by the AppContext singleton, as a LocalBroadcastManager Intent that only
 * in-process receivers get, or as a direct call into utility singletons for files, notifications,
 * audio and device queries. Queries answer at once with strings, booleans or numbers. Longer work
 * such as zipping, HTTP posting and certificate import reports back later through a local
 * broadcast. The class keeps no mutable state of its own; what it reads and writes lives in
 * AppContext, SpeakerState, MeetingShareState and similar singletons, so a call from the page
 * changes what other native code sees. Bridge methods run on a WebView background thread, which is
 * why UI-bound work is posted to a Handler.
 */
package com.huawei.weLink;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.huawei.cloudlink.common.clpermission.PermissionUtil;
import com.huawei.cloudlink.common.debug.DebugInfoManager;
import com.huawei.cloudlink.commonmodule.util.AppInfoUtils;
import com.huawei.cloudlink.commonmodule.util.BadgeUtil;
import com.huawei.cloudlink.commonmodule.util.CertFileNames;
import com.huawei.cloudlink.commonmodule.util.FileUtil;
import com.huawei.cloudlink.commonmodule.util.ScreenUtils;
import com.huawei.cloudlink.commonmodule.util.StringUtils;
import com.huawei.cloudlink.commonmodule.util.ToastHelper;
import com.huawei.cloudlink.commonmodule.http.HttpPoster;
import com.huawei.cloudlink.hicar.HiCarManager;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.cloudlink.openapi.OpenApiProvider;
import com.huawei.cloudlink.openapi.api.CLMNotifyHandler;
import com.huawei.cloudlink.openapi.api.CLMResult;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.ecs.mtk.log.LogUtil;
import com.huawei.weLink.CarmerLibrary.TakeCamerActivity;
import com.huawei.weLink.media.MediaConfig;
import com.huawei.weLink.meeting.MeetingShareState;
import com.huawei.weLink.meeting.ShareManager;
import com.huawei.weLink.push.HuaweiPushRevicer;
import com.huawei.weLink.util.ClipboardUtil;
import com.huawei.weLink.util.DeviceUtil;
import com.huawei.weLink.util.LanguageUtil;
import com.huawei.weLink.util.NotificationHelper;
import com.huawei.weLink.util.RingtonePlayer;
import com.huawei.weLink.util.ShareUtil;
import com.huawei.weLink.util.SpeakerState;
import com.huawei.weLink.util.WeChatManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeLinkWebViewBridge
{
	/**
	 * Expected signing digest for the check below; it is compared case-insensitively, so the
	 * letter case that AppInfoUtils returns does not matter.
	 */
	private static final String SIGN_CAPKEY = "287288E2C7D02AD29D31831839C1BB14B5AAA697";

	// Compares the SHA1 signature of the installed package with the expected one
	@JavascriptInterface
	public boolean IsGooglePlayPkg() {
		LogUI.i("[WebViewInterface] start IsGooglePlayPkg");
		// The digest is computed for the app's own package, named by the shared AppContext
		// context, and not for any package the page chooses.
		String capKeyName = AppInfoUtils.getSignatureDigest(AppContext
						.getInstance().context.getApplicationContext(),
				AppContext.getInstance().context.getPackageName(),
				"SHA1");
		// A null digest, meaning the lookup gave nothing, yields false. Both sides are lowercased
		// with Locale.ENGLISH so the result does not depend on the device locale.
		if ((capKeyName != null)
				&& (SIGN_CAPKEY.toLowerCase(Locale.ENGLISH)
					.equals(capKeyName.toLowerCase(Locale.ENGLISH)))) {
			return true;
		}
		return false;
	}

	@JavascriptInterface
	public void JSToNativeToast(int times, String text, int dur, String position)
	{
		LogUI.i(
				"[WebViewInterface] [SvcConf_Key_Log] coreLogInfo JSToNativeToast times= " + times
						+ " position =" + position);
		// -1 is a sentinel that cancels the toast now showing. Any other count shows a new toast,
		// and the count itself is only logged, never passed on.
		if (times == -1) {
			ToastHelper.getInstance().cancel();
		} else {
			// The second argument is fixed at 0. dur and position reach ToastHelper exactly as the
			// page sent them, with no checks here.
			ToastHelper.getInstance().show(AppContext.getInstance().context, 0, text, dur,
					position);
		}
	}

	@JavascriptInterface
	public void SvcClickJSPageToNative(String data)
	{
		LogUI.i("[WebViewInterface] [SvcConf_Key_Log] SvcClickJSPageToNative " + data);
		// The raw string from the page goes to the listener service under this event code without
		// parsing; whoever listens for the code must interpret it.
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100048), data);
	}

	@JavascriptInterface
	public void SvcLockWatchToNative(String data)
	{
		LogUI.i("[WebViewInterface] [SvcConf_Key_Log] SvcLockWatchToNative ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100049), data);
	}

	@JavascriptInterface
	public void SvcWatchIndNotifyToNative(String name)
	{
		LogUI.i("[WebViewInterface] [SvcConf_Key_Log] call SvcWatchIndNotifyToNative.");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100046), name);
	}

	@JavascriptInterface
	public void androidSendBfcpResult(int bfcpType, int resource)
	{
		LogUI.i("[WebViewInterface] [BFCP] androidSendBfcpSuccessOrFailed isSuccess : " + resource);
		boolean isSuccess = false;
		// Only result code 0 counts as success. Every other value, negatives included, is reported
		// as failure. bfcpType is accepted but not used.
		if (resource == 0) {
			isSuccess = true;
		}
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100059), Boolean.valueOf(isSuccess));
	}

	@JavascriptInterface
	public void androidSendPictureOrDocument(String flag)
	{
		LogUI.i("[WebViewInterface] [BFCP] androidSendPictureOrDocument isPicture : " + flag);
		boolean isPicture = false;
		// Only the exact, case-sensitive "picture" selects picture mode. null, "Picture" or any
		// other value means document; calling equals on the literal keeps a null flag from
		// throwing.
		if ("picture".equals(flag)) {
			isPicture = true;
		}
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100057), Boolean.valueOf(isPicture));
	}

	@JavascriptInterface
	public void androidStopBfcpFlag(int type, int stopReason)
	{
		LogUI.i("[WebViewInterface] [BFCP] androidStopBfcpFlag stopType : " + type);
		// Stop reason 1 is dropped without any event. For other reasons, type 1 maps to true and
		// every other type to false before listeners are told.
		if (stopReason == 1) {
			return;
		}
		boolean flag = (type == 1);
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100058), Boolean.valueOf(flag));
	}

	@JavascriptInterface
	public void backToNativeView()
	{
		LogUI.i("receive clm back to native event");
		// Clears the open-API session kept by OpenApiProvider when the page hands control back to
		// the native view.
		OpenApiProvider.getInstance().clearSession();
	}

	@JavascriptInterface
	public void bfcpCommingEvent(int callId)
	{
		LogUI.i("[WebViewInterface] call bfcpCommingEvent ");
		// The call id is stored on the BfcpFragment singleton before the event is sent, so code
		// reacting to the event already finds the new id there; bfcpDecodeSuccessEvent keeps the
		// same order.
		BfcpFragment.getInstance().setCallId(callId);
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100018), Integer.valueOf(callId));
	}

	@JavascriptInterface
	public void bfcpDecodeSuccessEvent(int callId)
	{
		LogUI.i("[WebViewInterface] call bfcpDecodeSuccessEvent ");
		BfcpFragment.getInstance().setCallId(callId);
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100019), Integer.valueOf(callId));
	}

	@JavascriptInterface
	public void bfcpStopEvent(int callId)
	{
		LogUI.i("[WebViewInterface] call bfcpStopEvent ");
		// Unlike the two methods above, the stop event does not update BfcpFragment's call id.
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100020), Integer.valueOf(callId));
	}

	@JavascriptInterface
	public void broadCastInfoToNative(String data)
	{
		LogUI.i("[WebViewInterface] [SvcConf_Key_Log] broadCastInfoToNative ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100047), data);
	}

	@JavascriptInterface
	public void callConnectedNotify()
	{
		LogUI.i("[WebViewInterface] call callConnectedNotify ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100031), null);
	}

	@JavascriptInterface
	public void callOrConfEnded()
	{
		LogUI.i("[WebViewInterface] call callOrConfEnded ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100017), null);
	}

	@JavascriptInterface
	public void callStatusChangeNotify(String param, int type)
	{
		LogUI.i("[WebViewInterface] callStatusChangeNotify: " + param);
		// The int argument is stored as the current call id before listeners hear the status
		// string, the same store-then-notify order used by renderLocalVideo and showVideoFrame.
		AppContext.getInstance().getAppState().setCurrentCallId(type);

		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100037), param);
	}

	@JavascriptInterface
	public void cancelAllMessageNotify()
	{
		// Work is posted to floatWindowHandler instead of running here because bridge methods run
		// on a WebView background thread; the cancel runs on whatever looper that handler is bound
		// to.
		AppContext.getInstance().floatWindowHandler.post(new Runnable()
		{
			public void run()
			{
				NotificationHelper.cancelAllNotifications();
			}
		});
	}

	@JavascriptInterface
	public void cancelNotification(String key)
	{
		// A null key is ignored. Otherwise the notification id is key.hashCode(), so it only
		// matches a notification whose id came from the same string, and two keys with equal hash
		// codes map to one id.
		if (key == null) {
			return;
		}
		final int notificationId = key.hashCode();
		AppContext.getInstance().floatWindowHandler.post(new Runnable()
		{
			public void run()
			{
				NotificationHelper.cancelNotification(notificationId);
			}
		});
	}

	@JavascriptInterface
	public void changeLangeuage(String language)
	{
		LogUI.i("[WebViewInterface] changeLangeuage lang: " + language);

		// The page sends a code that getLanguageTagFromLcid turns into a language tag before it is
		// saved. DeviceUtil.returnToWeLink runs right after, so the saved tag is in place before
		// that step.
		LanguageUtil.saveLanguage(LanguageUtil.getLanguageTagFromLcid(language));

		DeviceUtil.returnToWeLink(AppContext.getInstance().context);
	}

	@JavascriptInterface
	public void changeScreenOrientation(int orientation)
	{
		LogUI.i("[WebViewInterface] changeScreenOrientation " + orientation);
		// Orientation goes out as a raw int extra; receivers of action_change_orientation decide
		// what each value means.
		Intent intent = new Intent("action_change_orientation");
		intent.putExtra("orientation", orientation);
		LocalBroadcastManager.getInstance(AppContext.getInstance().context)
				.sendBroadcast(intent);
	}

	@JavascriptInterface
	public void changeVTPConfiguration(int locked)
	{
		// Only 1 locks annotation; 0 and any other value unlock it.
		boolean isLocked = false;
		if (locked == 1) {
			isLocked = true;
		}
		MeetingShareState.getInstance().setAnnotLocked(isLocked);
	}

	@JavascriptInterface
	public void checkClipboardAction()
	{
		Intent intent = new Intent("action_check_clicpboard");

		LocalBroadcastManager.getInstance(AppContext.getInstance().context)
				.sendBroadcast(intent);
	}

	@JavascriptInterface
	public void clmApiCallback(String cmd, String param)
	{
		LogUI.i("receive clm callback,data = " + param + "cmd:" + cmd);
		final String data = param;
		final String method = cmd;
		// cmd and param are copied into final locals for the anonymous Runnable, which is posted
		// to the main looper so notifyJs runs on the UI thread and not on the bridge thread.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				OpenApiProvider.getInstance().notifyJs(method, data);
			}
		});
	}

	@JavascriptInterface
	public void closeWebView()
	{
		LogUI.i("[WebViewInterface] call closeWebView ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100021), null);
	}

	@JavascriptInterface
	public void comPressDirOrFile(final String fileListStr, final String outPath,
			final String zipName)
	{
		LogUI.i("[WebViewInterface] call comPressDirOrFile ");
		// Zipping runs on a new plain thread so the JavaScript call returns at once; the page
		// learns the outcome only through the action_files_compressed broadcast.
		new Thread()
		{
			public void run()
			{
				LogUI.i("compressDirOrFile thread start, fileListStr=" + fileListStr
						+ ", outPath=" + outPath + ", zipName=" + zipName);
				List<String> listFiles = new ArrayList();
				try
				{
					// If fileListStr is not a JSON array, the exception is only logged, the list
					// stays empty and zipFiles is still called with it.
					JSONArray jsonArray = new JSONArray(fileListStr);
					for (int i = 0; i < jsonArray.length(); i++) {
						listFiles.add(jsonArray.getString(i));
					}
				}
				catch (Exception e)
				{
					LogUI.i("comPressDirOrFile catch e=" + e);
				}
				boolean bResult = FileUtil.zipFiles(listFiles, outPath, zipName);

				Intent intent = new Intent("action_files_compressed");
				// The receiver gets formatPath(outPath) + "/" + zipName whether zipping worked or
				// not; the boolean ret extra tells which.
				intent.putExtra("zipAbsolutePath",
						FileUtil.formatPath(outPath) + "/" + zipName);
				intent.putExtra("ret", bResult);
				LocalBroadcastManager.getInstance(AppContext.getInstance().context)
						.sendBroadcast(intent);
			}
		}.start();
	}

	@JavascriptInterface
	public String cpuDesc()
	{
		try
		{
			// Scans /proc/cpuinfo for the first line containing "Hardware" and returns the text
			// after the first colon, untrimmed: "Hardware\t: ABC123" gives " ABC123".
			FileReader fr = new FileReader("/proc/cpuinfo");
			BufferedReader br = new BufferedReader(fr);
			String line;
			while ((line = br.readLine()) != null) {
				if (line.contains("Hardware"))
				{
					// The reader is closed before the early return, because the close after the
					// loop is only reached when no line matched.
					br.close();
					return line.split(":")[1];
				}
			}
			br.close();
		}
		catch (IOException ex)
		{
			LogUI.e("cpuDesc IOException: " + ex.toString());
		}
		// Fallback when the file cannot be read or has no Hardware line: the device's preferred
		// ABI, such as "arm64-v8a"; an empty value becomes "".
		String abi = Build.SUPPORTED_ABIS[0];
		return TextUtils.isEmpty(abi) ? "" : abi;
	}

	@JavascriptInterface
	public void createAudioFloatWindow(int isBigConf)
	{
		LogUI.i("[WebViewInterface] call createAudioFloatWindow " + isBigConf);
		// When SpeakerState.cameraOn is set the request is refused and no event is sent; in every
		// other case isBigConf is forwarded.
		if (SpeakerState.getInstance().cameraOn)
		{
			LogUI.i(
					"[WebViewInterface] curr is SvcConf, call createAudioFloatWindow is error, return");
			return;
		}
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100032), Integer.valueOf(isBigConf));
	}

	@JavascriptInterface
	public void createSvcConfFloatWindow(int time)
	{
		LogUI.i(
				"[WebViewInterface]  [SvcConf_Key_Log]  call createSvcConfFloatWindow  time= "
						+ time);
		// time is only logged. The event always carries 1, and it uses the same code as
		// createVideoFloatWindow, which forwards its caller's flag instead.
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100014), Integer.valueOf(1));
	}

	@JavascriptInterface
	public void createVideoFloatWindow(int isNeedPermission)
	{
		LogUI.i("[WebViewInterface] call createVideoFloatWindow ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100014), Integer.valueOf(isNeedPermission));
	}

	@JavascriptInterface
	public Boolean deleteFile(String param)
	{
		LogUI.i("[WebViewInterface] deleteFile");
		// Returns true in every case, including a missing file or a failed delete. File.delete
		// removes a directory only when it is empty.
		File file = new File(param);
		if (file.exists()) {
			file.delete();
		}
		return Boolean.valueOf(true);
	}

	@JavascriptInterface
	public void detectAudioOutputDevices()
	{
		LogUI.i("[WebViewInterface] detectAudioOutputDevices");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100035), null);
	}

	@JavascriptInterface
	public String deviceBrand()
	{
		return Build.BRAND;
	}

	@JavascriptInterface
	public String deviceModel()
	{
		return Build.MODEL;
	}

	@JavascriptInterface
	public void doCopy(String text)
	{
		ClipboardUtil.copyText(text);
	}

	@JavascriptInterface
	public String doHttpsPost(String url, String param)
	{
		// The POST runs in an AsyncTask with no arguments; url and param are captured from the
		// enclosing call. The method returns null straight away, and the response reaches native
		// receivers later as a broadcast sent from onPostExecute on the main thread.
		new AsyncTask<Object, Integer, String>()
		{
			protected String runPost(Object... params)
			{
				return HttpPoster.post(url, param);
			}

			@Override
			protected String doInBackground(Object... params)
			{
				return runPost(params);
			}

			@Override
			protected void onPostExecute(String result)
			{
				deliverResult(result);
			}

			protected void deliverResult(String result)
			{
				super.onPostExecute(result);

				// The response string travels under key_do_https_post_result; whatever
				// HttpPoster.post returned is put in unchanged.
				Intent intent = new Intent("action_do_https_post");
				intent.putExtra("key_do_https_post_result", result);
				LocalBroadcastManager.getInstance(AppContext.getInstance().context)
						.sendBroadcast(intent);
			}
		}.execute(new Object[0]);
		return null;
	}

	@JavascriptInterface
	public void exitSystem()
	{
		DeviceUtil.exitApp();
	}

	@JavascriptInterface
	public String fetchNativeCrashInfo(String path)
	{
		LogUI.i("[WebViewInterface] fetchNativeCrashInfo");
		// Returns "" for an empty path, a null listing or an empty listing. Otherwise it returns a
		// JSON array of the names in listing order, such as ["a.log","b.log"].
		if (StringUtils.isEmpty(path))
		{
			LogUI.i("[WebViewInterface] fetchNativeCrashInfo path is empty, ignore!");
			return "";
		}
		List<String> fileNames = FileUtil.getFileNames(path);
		if (fileNames == null)
		{
			LogUI.i("[WebViewInterface] fetchNativeCrashInfo fileNames is null");
			return "";
		}
		if (fileNames.size() > 0)
		{
			JSONArray array = new JSONArray();
			for (int i = 0; i < fileNames.size(); i++) {
				array.put(fileNames.get(i));
			}
			return array.toString();
		}
		return "";
	}

	@JavascriptInterface
	public int fileCountInPath(String path)
	{
		// An empty or null path gives 0 without touching the file system; otherwise
		// FileUtil.getFileCount decides.
		if (TextUtils.isEmpty(path))
		{
			LogUI.i("filepath is empty!");
			return 0;
		}
		return FileUtil.getFileCount(path);
	}

	@JavascriptInterface
	public void getASCodeInfo()
	{
		LogUI.i("[WebViewInterface] getASCodeInfo");
		ShareManager.getInstance().getDataConfCodeInfo();
	}

	@JavascriptInterface
	public long getBuildTime()
	{
		LogUI.i("[WebViewInterface] call getBuildTime");
		// Returns a fixed constant written in the code; nothing is read at runtime.
		return 1577193550788L;
	}

	@JavascriptInterface
	public String getClipboardContent()
	{
		return ClipboardUtil.getText();
	}

	@JavascriptInterface
	public String getCpu()
	{
		LogUI.i("call getCpu ");
		return DeviceUtil.getCpuArch();
	}

	@JavascriptInterface
	public int getCurrentNetWorkType()
	{
		// The int comes straight from DeviceUtil.getNetworkType; what each value means is defined
		// there, not here.
		int type = DeviceUtil.getNetworkType(ApplicationManager.getApplication());
		LogUI.i("[WebViewInterface] getCurrentNetWorkType: " + type);
		return type;
	}

	@JavascriptInterface
	public String getDeviceModel()
	{
		return Build.MODEL;
	}

	@JavascriptInterface
	public String getEMUI()
	{
		return DeviceUtil.getEmuiVersion();
	}

	@JavascriptInterface
	public String getExternalFilesDir()
	{
		LogUI.i("[WebViewInterface] call getExternalFilesDir ");
		return FileUtil.getExternalFilesDirPath(ApplicationManager.getApplication());
	}

	@JavascriptInterface
	public String getFileList(String param)
	{
		LogUI.i("[WebViewInterface] getFileList");
		// Lists the names of direct children only, not full paths, and File.list gives no order
		// guarantee. A missing path or a plain file gives "", while an empty directory gives "[]".
		if (StringUtils.isEmpty(param)) {
			return "";
		}
		File file = new File(param);
		if ((!file.exists()) || (!file.isDirectory())) {
			return "";
		}
		String[] fileList = file.list();
		JSONArray array = new JSONArray();
		for (int i = 0; i < fileList.length; i++) {
			array.put(fileList[i]);
		}
		return array.toString();
	}

	@JavascriptInterface
	public long getFileSize(String param)
	{
		LogUI.i("[WebViewInterface] call getFileSize ");
		return FileUtil.getFileSize(param);
	}

	@JavascriptInterface
	public String getFilesDirPath()
	{
		String filePath = FileUtil.getFilesDirPath(ApplicationManager.getApplication());
		LogUI.i("[WebViewInterface] call getFilesDirPath: " + filePath);
		return filePath;
	}

	// Web meeting links are converted into the app's join-conference deep link
	@JavascriptInterface
	public String getIntentAction()
	{
		LogUI.i(
				"[WebViewInterface] call getIntentAction ：" + AppContext.getInstance().getConferenceId());
		String data = AppContext.getInstance().getConferenceId();
		// An empty id skips the conversion and falls through to return the stored id as is, which
		// is also the result for any non-http(s) scheme or any other host.
		if (!TextUtils.isEmpty(data))
		{
			Uri uri = Uri.parse(data);
			String scheme = uri.getScheme();
			if (("http".equals(scheme)) || ("https".equals(scheme)))
			{
				String siteAddress = uri.getHost();
				if ("conf-portal.example".equals(siteAddress))
				{
					// Only the confId query parameter is carried into the deep link. Other query
					// parameters of the web link are dropped, so "...?confId=123&x=1" gives the
					// fixed prefix followed by "123".
					String confId = uri.getQueryParameter("confId");
					StringBuffer sBuffer = new StringBuffer();
					data = sBuffer.append(
									"welink://welinksoftclient/h5page?page=joinTempConf&site_address=conf-portal.example&confid=")
							.append(confId).toString();
					return data;
				}
			}
		}
		return AppContext.getInstance().getConferenceId();
	}

	@JavascriptInterface
	public boolean getIsPadScreen()
	{
		// Tablet detection is left to ScreenUtils; isTV further down asks the same class about
		// large screens.
		return ScreenUtils.isTablet(ApplicationManager.getApplication());
	}

	@JavascriptInterface
	public String getLocalIp()
	{
		LogUI.i("[WebViewInterface] call getLocalIp ");
		return DeviceUtil.getIpAddress(ApplicationManager.getApplication());
	}

	@JavascriptInterface
	public void getMobileInfo()
	{
		Intent intent = new Intent("action_get_mobile_info");

		LocalBroadcastManager.getInstance(AppContext.getInstance().context)
				.sendBroadcast(intent);
	}

	@JavascriptInterface
	public String getPackageName()
	{
		return AppContext.getInstance().context.getPackageName();
	}

	@JavascriptInterface
	public int getPictureDegree(String path)
	{
		return com.huawei.weLink.media.PictureDegreeUtil.readPictureDegree(path);
	}

	@JavascriptInterface
	public String getPlatform()
	{
		LogUI.i("call getPlatform ");
		return DeviceUtil.getOsName();
	}

	@JavascriptInterface
	public String getPlatformVersion()
	{
		LogUI.i("call getPlatformVersion ");
		return DeviceUtil.getOsVersion();
	}

	@JavascriptInterface
	public String getProcessFileName(String param)
	{
		LogUI.i("[WebViewInterface] call getFileSize1 ");
		// Returns the joined path only when the directory holds exactly one entry, such as param +
		// "/pkg.apk"; zero or several entries give "".
		List<String> fileNames = FileUtil.listFileNames(new File(param));
		LogUI.i("getProcessFileName 升级包名字:" + fileNames);
		if ((fileNames.size() > 0) && (fileNames.size() == 1)) {
			return param + File.separator + ((String)fileNames.get(0));
		}
		return "";
	}

	@JavascriptInterface
	public String getPushInfo()
	{
		try
		{
			// Reads the manifest meta-data named pushMessage on the push receiver component. Its
			// int value is a string resource id, which is then resolved to text in the current
			// locale.
			ComponentName cn = new ComponentName(AppContext.getInstance().context,
					HuaweiPushRevicer.class);

			ActivityInfo info = AppContext.getInstance().context.getPackageManager().getReceiverInfo(cn,
					PackageManager.GET_META_DATA);

			return AppContext.getInstance().context.getResources().getString(info.metaData.getInt(
					"pushMessage"));
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// If the receiver component is not found, the exception is logged and null is returned
			// to the page.
			LogUI.e(e.getMessage());
		}
		return null;
	}

	@JavascriptInterface
	public void getScreenSize()
	{
		Intent intent = new Intent("action_get_screen_size");

		LocalBroadcastManager.getInstance(AppContext.getInstance().context)
				.sendBroadcast(intent);
	}

	@JavascriptInterface
	public void getStatusBarHeight()
	{
		Intent intent = new Intent("action_get_status_bar_height");

		LocalBroadcastManager.getInstance(AppContext.getInstance().context)
				.sendBroadcast(intent);
	}

	@JavascriptInterface
	public String getSystemLanguage()
	{
		String language = LanguageUtil.getSystemLanguage();
		LogUI.i("[WebViewInterface] getSystemLanguage: " + language);
		return language;
	}

	@JavascriptInterface
	public String getUpgradePath()
	{
		// An empty path returns "" without touching disk. Otherwise every call has a side effect:
		// a missing directory is created with mkdir, which needs an existing parent, and an
		// existing one is passed to FileUtil.deleteFiles.
		String path = FileUtil.getUpgradeDirPath(ApplicationManager.getApplication());
		if (StringUtils.isEmpty(path)) {
			return "";
		}
		File file = new File(path);
		if (!file.exists())
		{
			boolean isMake = file.mkdir();
			LogUI.i("[WebViewInterface] begin create upgrade file path == " + isMake);
		}
		else
		{
			LogUI.i("[WebViewInterface] begin delete upgrade files ");
			FileUtil.deleteFiles(file);
		}
		LogUI.i("[WebViewInterface] getUpgradePath: " + path);
		// The path is returned even when mkdir reported false, so the page cannot assume the
		// directory exists.
		return path;
	}

	@JavascriptInterface
	public void goToSystemCloudLinkSetting()
	{
		DeviceUtil.openAppSettingsByEmui(AppContext.getInstance().context, AppContext.getInstance().context.getPackageName());
	}

	@JavascriptInterface
	public void handleClmCallIncoming()
	{
		LogUI.i("handleClmConfIncoming");
		// The incoming-call and incoming-conference handlers do the same thing: both only ask
		// OpenApiProvider to reload the page.
		OpenApiProvider.getInstance().reloadPage();
	}

	@JavascriptInterface
	public void handleClmConfIncoming()
	{
		LogUI.i("handleClmConfIncoming");
		OpenApiProvider.getInstance().reloadPage();
	}

	@JavascriptInterface
	public void handleConfInfoFromJs(String param)
	{
		HiCarManager.getInstance().handleConfInfo(param);
	}

	@JavascriptInterface
	public void handleUserWasKicked(String data)
	{
		LogUI.i("receive clm sip kick event");
		final CLMNotifyHandler handler = OpenApiProvider.getInstance().getNotifyHandler();
		// With no notify handler registered the kick event is dropped. The payload must be JSON
		// with an int "code" and a string "msg"; bad JSON or a missing key is logged and nothing
		// is delivered.
		if (handler != null)
		{
			try
			{
				JSONObject obj = new JSONObject(data);
				final CLMResult result = new CLMResult();
				result.setCode(obj.getInt("code"));
				result.setMessage(obj.getString("msg"));
				// The handler callback is posted to the main looper, so clmUserWasKickedOut runs
				// on the UI thread, not on the bridge thread.
				new Handler(Looper.getMainLooper())
						.post(new Runnable()
						{
							public void run()
							{
								handler.clmUserWasKickedOut(result);
							}
						});
			}
			catch (JSONException e)
			{
				LogUI.e("plugin receive kick data parse fail");
			}
		}
	}

	@JavascriptInterface
	public void initCallVideo()
	{
		LogUI.i("[WebViewInterface] call initCallVideo");

		// Annotation is marked visible on MeetingShareState before listeners hear that video has
		// started.
		MeetingShareState.getInstance().setAnnotVisible(true);
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100001), null);
	}

	@JavascriptInterface
	public void initJudgeDirExistProve()
	{
		// The branch depends on the conference id stored in AppContext, which initMobileNative
		// clears to "".
		String data = AppContext.getInstance().getConferenceId();
		if (TextUtils.isEmpty(data))
		{
			Context context = ApplicationManager.getApplication();
			CertFileNames certFileNames = FileUtil.loadCertFileNames(context, "impBfcpTLS");
			String mServerPem = certFileNames.getServerCertName();
			String mServerKeyPem = certFileNames.getServerKeyName();
			String mResultCode = certFileNames.getCode();

			Intent intent = new Intent("action_judge_dir_exist_prove");
			// The certificate is reported only when both cert and key names are non-empty and the
			// code is not "0"; otherwise argsServerPem is "". logoutAndFreeLoginInitProve applies
			// the same test.
			if (("".equals(mServerPem)) || ("".equals(mServerKeyPem)) || ("0".equals(mResultCode))) {
				intent.putExtra("argsServerPem", "");
			} else {
				intent.putExtra("argsServerPem", certFileNames.getServerCertName());
			}
			LocalBroadcastManager.getInstance(AppContext.getInstance().context)
					.sendBroadcast(intent);
		}
		else
		{
			Uri uri = Uri.parse(data);
			if (uri == null)
			{
				Intent intent = new Intent("action_m_init_impt_vc_result");
				intent.putExtra("argsFilePath", "");
				LocalBroadcastManager.getInstance(AppContext.getInstance().context)
						.sendBroadcast(intent);
				return;
			}
			// A stored id with no scheme, such as a bare number, yields an empty file path in the
			// result broadcast.
			String scheme = uri.getScheme();
			if (TextUtils.isEmpty(scheme))
			{
				Intent intent = new Intent("action_m_init_impt_vc_result");
				intent.putExtra("argsFilePath", "");
				LocalBroadcastManager.getInstance(AppContext.getInstance().context)
						.sendBroadcast(intent);
				return;
			}
			if ("file".equals(scheme))
			{

				String dir = uri.getPath();

				Intent intent = new Intent("action_m_init_impt_vc_result");
				intent.putExtra("argsFilePath", dir);
				LocalBroadcastManager.getInstance(AppContext.getInstance().context)
						.sendBroadcast(intent);
			}
		}
	}

	@JavascriptInterface
	public void initLog(String path)
	{
		LogUI.i("[WebViewInterface] call initLog ");
		// Only the directory comes from the page; the file name and the other arguments are fixed
		// here.
		LogUtil.initECSLog(true, path, "CloudLink.log", 10485760);
	}

	@JavascriptInterface
	public void initMobileNative()
	{
		LogUI.i("[WebViewInterface] call initMobileNative ");
		// Resets the stored conference id, so later getIntentAction and initJudgeDirExistProve
		// calls see an empty id until something sets it again.
		AppContext.getInstance().setConferenceId("");

		Intent intent = new Intent("action_js_init_finished");
		LocalBroadcastManager.getInstance(AppContext.getInstance().context)
				.sendBroadcast(intent);
	}

	@JavascriptInterface
	public boolean isFileExist(String path)
	{
		// An empty or null path gives false instead of building a File from it.
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		File file = new File(path);
		if (file.exists()) {
			return true;
		}
		return false;
	}

	@JavascriptInterface
	public void isHardDecodeToNative(int hardDecode)
	{
		LogUI.i(
				"[WebViewInterface] [SvcConf_Key_Log] call isHardDecodeToNative. isHard: "
						+ hardDecode);

		// Only 1 sets SpeakerState.recording to true; 0 and any other value clear it.
		SpeakerState.getInstance().recording = (hardDecode == 1);
	}

	@JavascriptInterface
	public boolean isHavePermission(String permission)
	{
		boolean isHavePerm = PermissionUtil.hasPermission(
				ApplicationManager.getApplication().getApplicationContext(),
				permission);

		LogUI.i("[WebViewInterface] isHavePermission: " + permission + " isHavePerm: "
				+ isHavePerm);
		return isHavePerm;
	}

	@JavascriptInterface
	public boolean isHicarMode()
	{
		return HiCarManager.getInstance().isStarted();
	}

	@JavascriptInterface
	public boolean isHuaweiDevice()
	{
		return DeviceUtil.isHuaweiDevice();
	}

	@JavascriptInterface
	public boolean isInFloatWinMode()
	{
		// True when either an audio or a video float window exists.
		return (FloatWindowsManager.getInstance().hasAudioFloatWindow()) || (FloatWindowsManager.getInstance().hasVideoFloatWindow());
	}

	@JavascriptInterface
	public boolean isLaunchFromPush()
	{
		return AppContext.getInstance().isRefresh();
	}

	@JavascriptInterface
	public int isNeedFloatWindowPermision()
	{
		boolean isNeedPermission = FloatWindowsManager.getInstance().checkFloatWindowPermission(
				ApplicationManager.getApplication());
		LogUI.i("[WebViewInterface] call isNeedFloatWindowPermision: " + isNeedPermission);
		// The boolean is turned into an int the other way round: a true result from
		// checkFloatWindowPermission returns 0 and false returns 1.
		return isNeedPermission ? 0 : 1;
	}

	@JavascriptInterface
	public boolean isRoot()
	{
		return DeviceUtil.isRooted();
	}

	@JavascriptInterface
	public boolean isScreenLock()
	{
		// The screen counts as locked whenever the device is not interactive, which also covers a
		// screen that is simply off; "power" is the PowerManager service name.
		PowerManager powerManager = (PowerManager)AppContext.getInstance().context.getSystemService("power");
		boolean isActive = powerManager.isInteractive();

		LogUI.i("[WebViewInterface] screen lock: " + !isActive);
		return !isActive;
	}

	@JavascriptInterface
	public boolean isSimCardCall()
	{
		boolean isCallingSimCard = DeviceUtil.isInCall(ApplicationManager.getApplication());
		LogUI.i("[WebViewInterface] isSimCardCall: " + isCallingSimCard);
		return isCallingSimCard;
	}

	@JavascriptInterface
	public void isSvcToNative(boolean isSvcBigConf, int isCaptureVideo, final boolean isHandUp)
	{
		LogUI.i(
				"[WebViewInterface] [SvcConf_Key_Log] call isSvcToNative. isMultiConf: " + isSvcBigConf
						+ " flag= " + isHandUp);

		// Three kinds of shared state change before any event: the hand-raised flag, the current
		// call id, which takes isCaptureVideo, and then the big-conference event. registerListener
		// on LargeVideoFragment runs last, on every call.
		SpeakerState.getInstance().handRaised = isHandUp;
		AppContext.getInstance().getAppState().setCurrentCallId(isCaptureVideo);

		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100043), Boolean.valueOf(isSvcBigConf));

		LargeVideoFragment.getInstance().registerListener();
	}

	@JavascriptInterface
	public boolean isTV()
	{
		// A large screen counts as TV; the rule is in ScreenUtils.
		return ScreenUtils.isLargeScreen(ApplicationManager.getApplication());
	}

	@JavascriptInterface
	public boolean isWXAppInstalled()
	{
		return WeChatManager.getInstance().getWxApi()
				.isWXAppInstalled();
	}

	@JavascriptInterface
	public void jumpToHomeScreen()
	{
		LogUI.i("[WebViewInterface] call jumpToHomeScreen ");

		DeviceUtil.goToHomeScreen();
	}

	@JavascriptInterface
	public void leaveMobileDataConf()
	{
		LogUI.i("[WebViewInterface] call leaveMobileDataConf");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100028), null);
	}

	@JavascriptInterface
	public void logoutAndFreeLoginInitProve(String selectProve)
	{
		Context context = ApplicationManager.getApplication();
		// The certificate test matches the empty-id branch of initJudgeDirExistProve; selectProve
		// is forwarded unchanged in both branches.
		CertFileNames certFileNames = FileUtil.loadCertFileNames(context, "impBfcpTLS");
		String mServerPem = certFileNames.getServerCertName();
		String mServerKeyPem = certFileNames.getServerKeyName();
		String mResultCode = certFileNames.getCode();

		Intent intent = new Intent("action_logout_and_freelogin");
		if (("".equals(mServerPem)) || ("".equals(mServerKeyPem)) || ("0".equals(mResultCode)))
		{
			intent.putExtra("argsServerPem", "");
			intent.putExtra("argsSelectProve", selectProve);
		}
		else
		{
			intent.putExtra("argsServerPem", certFileNames.getServerCertName());
			intent.putExtra("argsSelectProve", selectProve);
		}
		LocalBroadcastManager.getInstance(AppContext.getInstance().context)
				.sendBroadcast(intent);
	}

	@JavascriptInterface
	public void mImptProve(String argsServerName, String argsProveUrl, String argsKeysUrl, String argsZipUrl)
	{
		try
		{
			LogUI.i("[WebViewInterface] start mImptProve");
			LogUI.i("mProveUrl" + argsProveUrl);
			LogUI.i("mkeysUrl" + argsKeysUrl);
			LogUI.i("mZipUrl" + argsZipUrl);
			Context context = ApplicationManager.getApplication();
			// Import result and code are broadcast whatever code comes back. Any exception during
			// import or broadcast is only logged, and then no broadcast reaches receivers.
			CertFileNames certFileNames = FileUtil.importCertFiles(context, argsServerName, argsProveUrl, argsKeysUrl, argsZipUrl);
			Intent intent = new Intent("action_m_impt_vc_result");
			intent.putExtra("argsServerName", certFileNames.getServerCertName());
			intent.putExtra("argsImptResultCode", certFileNames.getCode());

			LocalBroadcastManager.getInstance(AppContext.getInstance().context)
					.sendBroadcast(intent);
		}
		catch (Exception e)
		{
			LogUI.e(e.getMessage());
		}
	}

	@JavascriptInterface
	public Boolean makeNewDir(String param)
	{
		LogUI.i("[WebViewInterface] makeNewDir");
		if (StringUtils.isEmpty(param)) {
			return Boolean.valueOf(false);
		}
		// Anything already at the path is deleted first; File.delete fails on a non-empty
		// directory, and mkdir then returns false. mkdir does not create parents, so "/a/b/c" with
		// "/a/b" missing also returns false.
		File file = new File(param);
		if (file.exists()) {
			file.delete();
		}
		return Boolean.valueOf(file.mkdir());
	}

	@JavascriptInterface
	public void moveFile(String srcFilePath, String newFilePath)
	{
		// Either path being empty or null ends the call with only a log line.
		if ((StringUtils.isEmpty(srcFilePath)) || (StringUtils.isEmpty(newFilePath)))
		{
			LogUI.i("[WebViewInterface] moveFile path is empty, ignore!");
			return;
		}
		File debugFile = new File(srcFilePath);
		// Only an existing regular file is moved; directories and missing sources are logged and
		// left alone.
		if ((!debugFile.exists()) || (!debugFile.isFile())) {
			LogUI.i("[WebViewInterface] moveFile srcFile is illegal");
		} else if (FileUtil.copyFile(srcFilePath, newFilePath))
		{
			// A move is a copy followed by a delete. If the delete fails, the file stays at both
			// paths and only a log line records it.
			if (!debugFile.delete()) {
				LogUI.i("[WebViewInterface] moveFile deleteFile failed");
			}
		}
		else {
			LogUI.i("[WebViewInterface] moveFile copyFile failed");
		}
	}

	@JavascriptInterface
	public String netInfo()
	{
		String[] netinfo = DeviceUtil.getNetworkDetails(ApplicationManager.getApplication());
		// A null result from DeviceUtil gives "". Otherwise the array is read by position: 0
		// carrier, 1 access, 2 access subtype.
		if (netinfo == null) {
			return "";
		}
		JSONObject netInfo = new JSONObject();
		try
		{
			netInfo.put("carrier", netinfo[0]);
			netInfo.put("access", netinfo[1]);
			netInfo.put("accessSubType", netinfo[2]);
		}
		catch (JSONException ex)
		{
			LogUI.e("JSONException: " + ex.toString());

			return "";
		}
		return netInfo.toString();
	}

	@JavascriptInterface
	public void notifyIsBigConf(int isBigConfInt)
	{
		LogUI.i(
				"[WebViewInterface]  [SvcConf_Key_Log]  notifyIsBigConf  isBigConfInt = " + isBigConfInt);
		// Only 2 counts as a big conference; 0, 1 and other values give false. The flag is stored
		// through SpeakerState.setVideoEnabled before listeners are told.
		boolean isBigConf = 2 == isBigConfInt;
		SpeakerState.getInstance().setVideoEnabled(isBigConf);
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100060), Boolean.valueOf(isBigConf));
	}

	@JavascriptInterface
	public void notifyIsSelfChairMan(int isSelfChairMainInt)
	{
		LogUI.i(
				"[WebViewInterface]  [SvcConf_Key_Log]  notifyIsSelfChairMan  isSelfChairMainInt = "
						+ isSelfChairMainInt);
		// Only 1 means the user is chair; it is stored through SpeakerState.setScreenSharing and
		// then sent to listeners.
		boolean selfPresent = 1 == isSelfChairMainInt;
		SpeakerState.getInstance().setScreenSharing(selfPresent);
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100061), Boolean.valueOf(selfPresent));
	}

	@JavascriptInterface
	public void notifyScreenShareOwner(String conferenceID)
	{
		LogUI.i("[WebViewInterface] notifyScreenShareOwner");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100038), conferenceID);
	}

	@JavascriptInterface
	public void notifyUnreadMsgNum(int num)
	{
		LogUI.i("[WebViewInterface] call notifyUnreadMsgNum : " + num);
		// The unread count is passed straight to BadgeUtil, with no range check here.
		BadgeUtil.setBadgeNumber(AppContext.getInstance().context, num);
	}

	@JavascriptInterface
	public boolean openAppListToSendFiles(String filePath, String title)
	{
		LogUI.i("[WebViewInterface] start openAppListToSendFiles");
		return FileUtil.shareFiles(ApplicationManager.getApplication(), filePath, title);
	}

	@JavascriptInterface
	public boolean openFile(String path)
	{
		return FileUtil.openFile(ApplicationManager.getApplication(), path);
	}

	@JavascriptInterface
	public String osName()
	{
		return "Android";
	}

	@JavascriptInterface
	public String osVersion()
	{
		return Build.VERSION.RELEASE;
	}

	@JavascriptInterface
	public void playAudio(int id, String path)
	{
		LogUI.i("[WebViewInterface] playAudio " + path);
		RingtonePlayer.getInstance().playSound(id, path);
	}

	@JavascriptInterface
	public void playRing(String fileName, int isLoop)
	{
		LogUI.i("[WebViewInterface] call playRing. audioName: " + fileName + " times: " + isLoop);
		// isLoop 0 passes true as the third argument, and any other value passes false. The first
		// argument is false in both calls.
		if (isLoop == 0) {
			RingtonePlayer.getInstance().playRingtoneOrFile(false, fileName, true);
		} else {
			RingtonePlayer.getInstance().playRingtoneOrFile(false, fileName, false);
		}
		try
		{
			// After the ringtone starts, if DeviceUtil reports no active session, the app's main
			// activity is started in a new task; FLAG_ACTIVITY_NEW_TASK is needed when starting an
			// activity from a non-activity context. Failures are only logged.
			boolean hasActiveSession = DeviceUtil.hasActiveSession();
			if (!hasActiveSession)
			{
				Context context = AppContext.getInstance().context;
				if (context != null)
				{
					Intent intentActivity = new Intent(context, WeLinkActivity.class);
					intentActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intentActivity);
				}
			}
		}
		catch (Exception e)
		{
			LogUI.e(e.getMessage());
		}
	}

	@JavascriptInterface
	public String readBytesToBase64(String path)
	{
		LogUI.i("[WebViewInterface] readBytesToBase64");
		File file = new File(path);
		// A missing path or a directory returns "" before FileUtil tries to read it.
		if ((!file.exists()) || (!file.isFile())) {
			return "";
		}
		return FileUtil.readFileToBase64(path);
	}

	@JavascriptInterface
	public String readLangFile(String fileName)
	{
		LogUI.i("[WebViewInterface] readLang:" + fileName);
		return FileUtil.readLangFile(AppContext.getInstance().context, fileName);
	}

	@JavascriptInterface
	public String readP4BFCP(String filePath)
	{
		LogUI.i("[WebViewInterface] readP4BFCP");
		File debugFile = new File(filePath);
		// An existing file at the given path takes priority. Otherwise the bundled asset
		// p4bfcp.txt is returned, so the page gets content even without a local file.
		if ((debugFile.exists()) && (debugFile.isFile())) {
			return FileUtil.readFileContent(filePath);
		}
		return FileUtil.readAssetFile(AppContext.getInstance().context,
				"p4bfcp.txt");
	}

	@JavascriptInterface
	public void recordLog(String jsLog)
	{
		// Text logged by the page goes through LogUI.j, apart from the i/e/w levels the bridge
		// uses for its own messages.
		LogUI.j(jsLog);
	}

	@JavascriptInterface
	public void releaseFrontToLock()
	{
		LogUI.i("[WebViewInterface] call releaseFrontToLock ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100011), null);
	}

	@JavascriptInterface
	public void releaseKeepScreenOn()
	{
		LogUI.i("[WebViewInterface] call releaseKeepScreenOn ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100009), null);
	}

	@JavascriptInterface
	public void removeAllFloatWindows()
	{
		LogUI.i("[WebViewInterface] call removeAllFloatWindows ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100016), null);
	}

	@JavascriptInterface
	public void removeLocalView()
	{
		// Only logs; no event is sent and no view is touched.
		LogUI.i("[WebViewInterface] call removeLocalView");
	}

	@JavascriptInterface
	public void renderLocalVideo(int curCallId)
	{
		LogUI.i("[WebViewInterface] [SvcConf_Key_Log] call renderLocalVideo. curCallId: " + curCallId);
		AppContext.getInstance().getAppState().setCurrentCallId(curCallId);
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100002), Integer.valueOf(curCallId));
	}

	@JavascriptInterface
	public void requestPermissions(String permissions)
	{
		LogUI.i("[WebViewInterface] requestPermissions: " + permissions);

		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100053), permissions);
	}

	@JavascriptInterface
	public void responseDebuggerInfo(String key, String values)
	{
		DebugInfoManager.getInstance().handleDebuggerInfo(key, values);
	}

	@JavascriptInterface
	public void resumeView()
	{
		LogUI.i("[WebViewInterface] call resumeView ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100015), null);
	}

	@JavascriptInterface
	public void saveImgToPhotos(String filePath)
	{
		if (!TextUtils.isEmpty(filePath))
		{
			// The extension is everything from the last dot, dot included: "/a/b/img.jpg" gives
			// ".jpg". The copy goes to a Camera folder under the external storage root, named
			// picture_ plus the current time in milliseconds.
			String type = filePath.substring(filePath.lastIndexOf("."));
			if (!TextUtils.isEmpty(type))
			{
				String outPutFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
						+ File.separator + "Camera" + File.separator + "picture_"
						+ System.currentTimeMillis() + type;
				com.huawei.cloudlink.commonmodule.image.ImageCompressor.copyFile(filePath,
						outPutFilePath);
				// The name given to the media scan builds its own timestamp with a second
				// System.currentTimeMillis call, apart from the one used for the copied file's
				// path.
				TakeCamerActivity.scanMediaFile(outPutFilePath,
						"picture_" + System.currentTimeMillis() + type);
			}
		}
	}

	@JavascriptInterface
	public void sendCMD(int type, String key)
	{
		// type and key go straight to the shared app state's sendCommand; this bridge adds no
		// checks.
		AppContext.getInstance().getAppState().sendCommand(type, key);
	}

	@JavascriptInterface
	public void setCamIndex(int camIndex)
	{
		LogUI.i("[WebViewInterface] call setCamIndex. camIndex: " + camIndex + " (1:Front 0: Back)");
		// The index is stored on CallVideoManager alone; no listener event goes out.
		CallVideoManager.getInstance().setCameraIndex(camIndex);
	}

	@JavascriptInterface
	public void setFrontToLock()
	{
		LogUI.i("[WebViewInterface] call setFrontToLock ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100010), null);
	}

	@JavascriptInterface
	public void setImmersionBarColor(String color)
	{
		// The colour is logged and not applied.
		LogUI.i("[WebViewInterface] call setImmersionBarColor " + color);
	}

	@JavascriptInterface
	public void setIsRecord(int isRecordState)
	{
		// The recording state int is forwarded as is; listeners decide what each value means.
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100082), Integer.valueOf(isRecordState));
	}

	@JavascriptInterface
	public void setKeepScreenOn()
	{
		LogUI.i("[WebViewInterface] call setKeepScreenOn ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100008), null);
	}

	@JavascriptInterface
	public void setKeyBoardMode(String mode)
	{
		LogUI.i("[WebViewInterface] call setKeyBoardMode ");

		Intent intent = new Intent("action_set_keyboard_mode");
		// mode is passed as a string extra, unparsed, to receivers of action_set_keyboard_mode.
		intent.putExtra("mode", mode);
		LocalBroadcastManager.getInstance(AppContext.getInstance().context)
				.sendBroadcast(intent);
	}

	@JavascriptInterface
	public void setNotifitySetting()
	{
		LogUI.i("[WebViewInterface] setNotifitySetting ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100083), null);
	}

	@JavascriptInterface
	public void setScreenPortrait()
	{
		LogUI.i("[WebViewInterface] setScreenPortrait ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100051), null);
	}

	@JavascriptInterface
	public boolean shareToMail(String mailContent, String title)
	{
		LogUI.i("[WebViewInterface] start shareToMail");
		return ShareUtil.shareToMail(mailContent, title);
	}

	@JavascriptInterface
	public boolean shareToMessage(String message)
	{
		LogUI.i("[WebViewInterface] start shareToMail");
		return ShareUtil.shareToMessage(message);
	}

	@JavascriptInterface
	public boolean shareToWeChat(String conferenceInfo, String meetUrl, String title)
	{
		LogUI.i("[WebViewInterface] start shareToWeChat");
		return ShareUtil.shareToWeChat(conferenceInfo, meetUrl, title);
	}

	@JavascriptInterface
	public void showCallNotify(String callTips)
	{
		boolean hasActiveSession = DeviceUtil.hasActiveSession();
		// The call notification, with fixed id -100 and a fixed deep link, is shown only when all
		// three hold: no active session, DeviceUtil's device check is false, and the tip text is
		// non-empty.
		if ((!hasActiveSession) && (!DeviceUtil.isHuaweiDevice()) && (!TextUtils.isEmpty(callTips))) {
			NotificationHelper.showMessageNotification(-100, "welink://welinksoftclient/h5page?page=call", callTips);
		}
	}

	@JavascriptInterface
	public void showCallTips(String data)
	{
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100071), data);
	}

	@JavascriptInterface
	public void showCameraActivity(String data)
	{
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100081), data);
	}

	@JavascriptInterface
	public void showConfDurationTimePop()
	{
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100086), null);
	}

	@JavascriptInterface
	public void showConfSelectTimePop()
	{
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100085), null);
	}

	@JavascriptInterface
	public void showHandUpTips(String param)
	{
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100088), param);
	}

	@JavascriptInterface
	public void showLeaveOrEndConfDialog(boolean isHost)
	{
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100090), Boolean.valueOf(isHost));
	}

	@JavascriptInterface
	public void showMediaActivity(int isVideo, int maxChooseNum, String mediaType, boolean isAll)
	{
		LogUI.i(" showMediaActivity ");
		JSONObject obj = new JSONObject();
		// Only isVideo 0 does anything; other values return silently. The limit goes into static
		// MediaConfig.maxNumber before the event, and the payload looks like
		// {"isVideo":0,"media_type":"image","type":"all"}, with type "" when isAll is false.
		if (isVideo == 0) {
			try
			{
				MediaConfig.maxNumber = maxChooseNum;
				LogUI.i("[WebViewInterface] showMediaActivity isVideo: " + isVideo
						+ " MAX_NUMBER: " + maxChooseNum + " type:" + mediaType + ",isAll = " + isAll);
				obj.put("isVideo", isVideo);
				obj.put("media_type", mediaType);
				if (!isAll) {
					obj.put("type", "");
				} else {
					obj.put("type", "all");
				}
				AppContext.getInstance().getListenerService()
						.notifyListeners(Integer.valueOf(100024), obj.toString());
			}
			catch (JSONException ex)
			{
				LogUI.i(" showMediaActivity " + ex.toString());
			}
		}
	}

	@JavascriptInterface
	public void showMicMutTips(String data)
	{
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100084), data);
	}

	@JavascriptInterface
	public void showNotification(int messageSenderId, String conferenceID, String msg, String conferenceTitle)
	{
		LogUI.i("[WebViewInterface] showNotification ");

		// All four values go to NotificationHelper.notifyImMessage without checks here.
		NotificationHelper.notifyImMessage(messageSenderId, conferenceID, msg, conferenceTitle);
	}

	@JavascriptInterface
	public void showOpenMIUIPermision()
	{
		LogUI.i("[WebViewInterface] call showOpenMIUIPermision");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100030), null);
	}

	@JavascriptInterface
	public void showVideoFrame(int curCallId, int isBigConf)
	{
		LogUI.i("[WebViewInterface] [SvcConf_Key_Log] call showVideoFrame. curCallId: " + curCallId
				+ " isConf: " + isBigConf);
		// The call id is stored before the event, and listeners receive isBigConf as the payload
		// instead of the id.
		AppContext.getInstance().getAppState().setCurrentCallId(curCallId);
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100005), Integer.valueOf(isBigConf));
	}

	@JavascriptInterface
	public void showWebView()
	{
		LogUI.i("[WebViewInterface] call showWebView ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100056), null);
	}

	@JavascriptInterface
	public void startJoinDataconf(String conferenceId)
	{
		LogUI.i("[WebViewInterface] call startJoinDataconf ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100026), conferenceId);
	}

	@JavascriptInterface
	public void startScanQRCode(String tips, boolean isForce)
	{
		LogUI.i("[WebViewInterface] start startScanQRCode, isForce=" + isForce);

		Intent intent = new Intent("action_scan_qr_code");
		// The prompt text and the force flag travel as extras to receivers of action_scan_qr_code.
		intent.putExtra("tips", tips);
		intent.putExtra("isForce", isForce);
		LocalBroadcastManager.getInstance(AppContext.getInstance().context)
				.sendBroadcast(intent);
	}

	@JavascriptInterface
	public void startScreenShare()
	{
		LogUI.i("[WebViewInterface] start screen share ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100072), null);
	}

	@JavascriptInterface
	public void startWhiteBoard()
	{
		LogUI.i("[WebViewInterface] start white board ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100066), null);
	}

	@JavascriptInterface
	public void statusBarDarkFont(int mode)
	{
		LogUI.i("[WebViewInterface] statusBarDarkFont " + mode);

		Intent intent = new Intent("action_status_bar_dark_font");
		// mode 1 becomes true (dark status bar font); every other value becomes false.
		intent.putExtra("key_status_bar_dark_font", mode == 1);
		LocalBroadcastManager.getInstance(AppContext.getInstance().context)
				.sendBroadcast(intent);
	}

	@JavascriptInterface
	public void stayCallMainPageNotify(int stayMainPage)
	{
		LogUI.i("[WebViewInterface] stayCallMainPageNotify " + stayMainPage);

		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100036), Integer.valueOf(stayMainPage));
	}

	@JavascriptInterface
	public void stopPlayAudio()
	{
		LogUI.i("[WebViewInterface] call stopPlayAudio ");
		// Stops whatever RingtonePlayer is playing, whether it was started by playAudio or
		// playRing.
		RingtonePlayer.getInstance().stop();
	}

	@JavascriptInterface
	public void stopScreenShare()
	{
		LogUI.i("[WebViewInterface] stop screen share ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100073), null);
	}

	@JavascriptInterface
	public void stopWhiteBoard()
	{
		LogUI.i("[WebViewInterface] stop white board ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100067), null);
	}

	@JavascriptInterface
	public void switchLocalVideoState(int isCameraOff, int isRemoteVideoOn)
	{
		LogUI.i("[WebViewInterface] call switchLocalVideoState isCoseCam : " + isCameraOff
				+ " isOpen : " + isRemoteVideoOn);
		// Remote video on takes priority over camera off. With (isCameraOff, isRemoteVideoOn) as
		// (1,1) or (0,1) the status is 2, (1,0) gives 1 and (0,0) gives 0. CallVideoManager is
		// enabled only for status 2.
		int status = 0;
		if (isRemoteVideoOn == 1) {
			status = 2;
		} else if (isCameraOff == 1) {
			status = 1;
		} else {
			status = 0;
		}
		CallVideoManager.getInstance().setEnabled(status == 2);
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100022), Integer.valueOf(status));
	}

	@JavascriptInterface
	public void switchToAudioFromVideo(int callId, int isNeedPermission)
	{
		LogUI.i("[WebViewInterface] call switchToAudioFromVideo.callId: " + callId);
		// callId is only logged; listeners receive isNeedPermission as the payload.
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100023), Integer.valueOf(isNeedPermission));
	}

	@JavascriptInterface
	public void toggleKeyBoard(int isShow)
	{
		LogUI.i("[WebViewInterface] call toggleKeyBoard :" + isShow);

		Intent intent = new Intent("action_toggle_keyboard");
		// isShow is sent as an int extra, not converted to a boolean.
		intent.putExtra("isShow", isShow);
		LocalBroadcastManager.getInstance(AppContext.getInstance().context)
				.sendBroadcast(intent);
	}

	@JavascriptInterface
	public void transToConfFromVideo()
	{
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100089), null);
	}

	@JavascriptInterface
	public void unInitCallVideo()
	{
		LogUI.i("[WebViewInterface] call unInitCallVideo ");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100007), null);
	}

	@JavascriptInterface
	public void unzipOfZipPackage(String mZipUrl)
	{
		try
		{
			LogUI.i("[WebViewInterface] start unzipOfZipPackage");
			// Unzip results go out under action_vc_notice along with the original zip path. Any
			// exception is only logged, and then no broadcast is sent.
			CertFileNames certFileNames = FileUtil.unzipCertPackage(mZipUrl);
			String serverPem = certFileNames.getServerCertName();
			String serverKeyPem = certFileNames.getServerKeyName();
			String resultCode = certFileNames.getCode();
			LogUI.i("[WebViewInterface] start unzipOfZipPackage serverPem: " + serverPem
					+ " serverKeyPem:" + serverKeyPem + " resultCode: " + resultCode);
			Intent intent = new Intent("action_vc_notice");
			intent.putExtra("argsServerPem", serverPem);
			intent.putExtra("argsServerKeyPem", serverKeyPem);
			intent.putExtra("argsResultCode", resultCode);
			intent.putExtra("argsZipUrl", mZipUrl);
			LocalBroadcastManager.getInstance(AppContext.getInstance().context)
					.sendBroadcast(intent);
		}
		catch (Exception e)
		{
			LogUI.e(e.getMessage());
		}
	}

	@JavascriptInterface
	public void updateLocalView()
	{
		LogUI.i("[WebViewInterface] [SvcConf_Key_Log] call updateLocalView");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100003), null);
	}

	@JavascriptInterface
	public void updateNativeVideoView(String callIDs, boolean isRecall)
	{
		LogUI.i("[WebViewInterface] [SvcConf_Key_Log] call updateNativeVideoView.isRecall= "
				+ isRecall);
		// isRecall true sends event 100055 carrying true and ignores callIDs. false sends the
		// callIDs string under 100050.
		if (isRecall) {
			AppContext.getInstance().getListenerService()
					.notifyListeners(Integer.valueOf(100055), Boolean.valueOf(isRecall));
		} else {
			AppContext.getInstance().getListenerService()
					.notifyListeners(Integer.valueOf(100050), callIDs);
		}
	}

	@JavascriptInterface
	public void updateRemoteView(int index)
	{
		LogUI.i("[WebViewInterface] call updateRemoteView");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100004), Integer.valueOf(index));
	}

	@JavascriptInterface
	public void updateSvcSpeakerToNative(String speakerInfo)
	{
		LogUI.i("[WebViewInterface] [SvcConf_Key_Log] call updateSvcSpeakerToNative.");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100044), speakerInfo);
	}

	@JavascriptInterface
	public void upgradeSoftVersion()
	{
		// The payload is the bridge object itself, not data from the page.
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100077), this);
	}

	@JavascriptInterface
	public void vibrate(int data)
	{
		LogUI.i("[WebViewInterface] vibrate");
		Intent intent = new Intent("action_vibrate_type");
		// The vibration type is forwarded as an int extra; receivers of action_vibrate_type decide
		// what each value means.
		intent.putExtra("vibrateType", data);
		LocalBroadcastManager.getInstance(AppContext.getInstance().context)
				.sendBroadcast(intent);
	}

	@JavascriptInterface
	public void videoBgDragEvent(int event)
	{
		LogUI.i("[WebViewInterface] videoBgDragEvent");
		AppContext.getInstance().getListenerService()
				.notifyListeners(Integer.valueOf(100025), Integer.valueOf(event));
	}

	@JavascriptInterface
	public void writeDebugInfo(String debugKey, String debugInfo)
	{
		// Both key and info must be non-empty; otherwise a warning is logged and nothing is
		// written.
		if ((!TextUtils.isEmpty(debugKey)) && (!TextUtils.isEmpty(debugInfo)))
		{
			Context context = ApplicationManager.getApplication();
			FileUtil.writeDebugInfo(context, debugKey, debugInfo);
		}
		else
		{
			LogUI.w("[WebViewInterface] param is empty, ignore!");
		}
	}

	@JavascriptInterface
	public void writeFile(String filePath, String fileName, String fileData)
	{
		// The path is built by joining with the platform separator: "/data/x" and "log.txt" give
		// "/data/x/log.txt".
		String datafile = filePath + File.separator + fileName;

		File debugFile = new File(datafile);
		// deleteOnExit only marks an existing file for removal when the VM exits; it is still
		// there when FileUtil.writeFile runs right after.
		if (debugFile.exists()) {
			debugFile.deleteOnExit();
		}
		FileUtil.writeFile(filePath, fileName, fileData);
	}

	@JavascriptInterface
	public Boolean writeStringToFile(String filePath, String fileData)
	{
		LogUI.i("[WebViewInterface] writeStringToFile");
		File file = new File(filePath);
		// Any existing file is deleted first. The path is then split back into parent and name, so
		// "/a/b/c.txt" is written as "/a/b" plus "c.txt", and a bare "c.txt" has a null parent.
		// The result is true in every case.
		if (file.exists()) {
			file.delete();
		}
		FileUtil.writeFile(file.getParent(), file.getName(), fileData);
		return Boolean.valueOf(true);
	}
}
