/*
 * Cordova activity with two paths. When opened by a view intent whose URI carries a usable
 * building id, it configures the shared Navigation instance from the query parameters and calls
 * Initialize with mHandler. Otherwise it loads the building-selector page from assets on resume.
 * Navigation reports its data state through messages, and the handler either opens the page named
 * by the page parameter or shows a toast. isSchema chooses between the two paths: it is set true
 * for view intents and cleared when bdid is missing.
 */
package com.velsanix.navigation.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.velsanix.navigation.indoor.library.LocatingConfig;
import org.apache.cordova.CordovaActivity;

public class BuildListActivity extends CordovaActivity {

    private static final String LOG_TAG = "WebViewDemo";

	Navigation navi = null;
	Context mContext = null;
	boolean isSchema = false;
	String tgid = "";
	String page = "";
	String app_pkg = "";
	/**
	 * Passed to Navigation through setActivityId; when a result arrives with this code,
	 * onActivityResult finishes this activity.
	 */
	int schemaActivityId = 1030;
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A page is chosen only once data is loaded locally. A null or empty page, or
			// MainPage, shows the main page, and NavigationPage starts navigation to tgid. An
			// unrecognised page name does nothing.
			if (msg.what == Navigation.DATA_LOAD_FROM_LOCAL) {
				if (page == null) {
					navi.ShowMainPage("");
				} else if (page.equalsIgnoreCase("")) {
					navi.ShowMainPage("");
				} else if (page.equalsIgnoreCase("NavigationPage")) {
					navi.StartNavigation(tgid,app_pkg);
				} else if (page.equalsIgnoreCase("MainPage")) {
					navi.ShowMainPage("");
				} else if (page.equalsIgnoreCase("MapPage")) {
					// A missing target, including the literal undefined in any case, opens the map
					// with no target.
					if (tgid == null || tgid.equals("") || tgid.equalsIgnoreCase("undefined")) {
						navi.ShowMapPage("");
					} else {
						navi.ShowMapPage(tgid);
					}
				}
			} else if (msg.what == Navigation.DATA_NOT_EXIST) {
				// The remaining three message codes only show a toast, short or long, and open no
				// page.
				Toast.makeText(mContext, "\ufffd\ufffd\u7248\ufffd\ufffd\ufffd\ufffd\ufffd\u675e\u85c9\u3051\u7490\ufffd", Toast.LENGTH_SHORT).show();
			} else if (msg.what == Navigation.DATA_UPDATING) {
				Toast.makeText(mContext, "\ufffd\ufffd\u7248\ufffd\ufffd\ufffd\ufffd\ufffd\u675e\u6212\u8151...", Toast.LENGTH_LONG).show();
			} else if (msg.what == Navigation.NETWORK_CONNECTING_ERROR) {
				Toast.makeText(mContext, "\u7f03\ufffd\u7f01\ufffd\ufffd\ufffd\u70ac\ufffd\u30e5\u3051\u7490\ufffd...", Toast.LENGTH_LONG).show();
			}
		}
	};
	
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data); 
		Log.d(LOG_TAG, "Buildlist requestCode:"+requestCode+",resultCode:"+resultCode+",data:"+data);
		// A result for request 1030 finishes regardless of resultCode, while 1020 finishes only
		// when resultCode is 0, which is RESULT_CANCELED.
		if(requestCode == 1030) {
			finish();
		}
		else if(requestCode == 1020&&resultCode==0)
			finish();
		
	} 

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mContext = this;
		Intent intent = this.getIntent();
		String action = intent.getAction();
		Log.d(LOG_TAG, "action:"+action);
		// Only view intents are parsed; any other action leaves isSchema false, so onResume loads
		// the local selector page.
		if (Intent.ACTION_VIEW.equals(action)) {
			isSchema = true;
			Uri uri = intent.getData();
			if (uri != null) {
				uri.getQueryParameter("action");
				String bdid = uri.getQueryParameter("bdid");
				String simulate = uri.getQueryParameter("simulate");
				String auto = uri.getQueryParameter("auto");
				String wbrs =uri.getQueryParameter("wbrs");
				String token = uri.getQueryParameter("token");
				page = uri.getQueryParameter("page");
				app_pkg = uri.getQueryParameter("app");
				tgid = uri.getQueryParameter("targetID");
				uri.getQueryParameter("speed");
		        String logLevel = uri.getQueryParameter("logLevel");
		        String depend = uri.getQueryParameter("depend");
				String ip_mode= uri.getQueryParameter("ipMode");
		        // targetID takes precedence; the shorter tgid parameter is read only when targetID
		        // is null, empty or exactly undefined (case-sensitive here).
		        if (tgid==null || tgid.equals("") || tgid.equals("undefined")) {
		        	tgid = uri.getQueryParameter("tgid");
		        }
				// Without a building id, isSchema is cleared so that onResume loads the building
				// selector instead.
				if (bdid==null || bdid.equals("") || bdid.equals("undefined")) {
					isSchema = false;
				} else {
					// Normalised to empty because it is later passed to StartNavigation.
					if (app_pkg == null)
						app_pkg = "";
					try {
						Integer.valueOf(logLevel);
					}catch(Exception e) {
						
					}
					navi = Navigation.getInstance();
					// Boolean.parseBoolean gives false for null or for any text other than true in
					// any case, so absent flags mean false.
					navi.setIsWebRes(Boolean.parseBoolean(wbrs));
					navi.setIsSimulate(Boolean.parseBoolean(simulate));
					navi.setAutoNavigation(Boolean.parseBoolean(auto));
					navi.setToken(token);
					if (LocatingConfig.mIsCrypt)							
						navi.setIsCrypt(true);
					else
						navi.setIsCrypt(false);
					navi.setLogLevel(0);
					navi.setActivityId(schemaActivityId);
					// depend defaults to true, and only the value false in any case disables it.
					if(depend!=null&&depend.equalsIgnoreCase("false"))
						navi.setDepend(false);
					else
						navi.setDepend(true);
					int ipMode;
					// A missing or non-numeric ipMode falls back to 1, since Integer.valueOf
					// throws NumberFormatException for null or bad text.
					try{
						ipMode = Integer.valueOf(ip_mode);
						}catch(Exception e){
							ipMode = 1;
						}
					navi.setIpMode(ipMode);
					// Passing mHandler lets Navigation report load results back to handleMessage
					// above.
					navi.Initialize(this, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd","00100102","13512345678", bdid, mHandler);
				}
			}
		}
	}
	
	/**
	 * Logs the JavaScript alert text and confirms it at once; returning true tells the WebView the
	 * alert was handled, so no dialog appears.
	 */
	final class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.d(LOG_TAG, message);
            result.confirm();
            return true;
        }
    }

	@Override
	protected void onPause(){
		super.onPause();
		Log.d(LOG_TAG, "Buildlist onPause");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.d(LOG_TAG, "Buildlist onResume");
        // Outside schema mode the selector page is reloaded on every resume, and the crypt flag
        // picks which asset root it comes from.
        if (isSchema == false)
        	super.loadUrl(LocatingConfig.mIsCrypt
					? "file:///android_crypt_asset/LocationSDK.bundle/building_selector/build.html#platform=android&logLevel=10"
					: "file:///android_asset/LocationSDK.bundle/building_selector/build.html#platform=android&logLevel=10");
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		Log.d(LOG_TAG, "Buildlist onStop");
	}
}
