/*
 * Keeps one shared Navigation that holds the caller's context, identity and page flags. Initialize
 * records these and starts the map data update. ShowMainPage, ShowMapPage and StartNavigation then
 * each take the common keys from pageBundle, add a page name and target, and pass the bundle to
 * open, which starts NaviPageActivity. The setters change flags that are read on the next page
 * open, and goBackApp returns to the package that StartNavigation recorded.
 */
package com.velsanix.navigation.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.velsanix.navigation.indoor.library.BundleHelper;
import com.velsanix.navigation.indoor.library.DownloadUtils;

import java.io.File;

/**
 * Entry to indoor navigation: Initialize brings the building's map data up to date (status
 * messages below go to the caller's handler), then the Show/Start methods open the web pages.
 * The vendor's server addresses are not in the source: they stay empty until a run sets them,
 * and an empty address means no server (map data is then only what is on the device).
 */
public class Navigation {
    public static final int DATA_LOAD_FROM_LOCAL = 1001;
    public static final int DATA_NOT_EXIST = 1002;
    public static final int DATA_UPDATING = 1003;
    public static final int NETWORK_CONNECTING_ERROR = 1004;

    public static final String SEPARATOR = File.separator;

    public static String strMapUrl = "file:///android_asset/LocationSDK.bundle/index.html";
    public static String strMapDataServer = "";
    public static String strMapDataVerServer = "";
    public static String strDeviceLocationHeaderServer = "";
    public static String strDeviceLocationHeaderServerForTrain = "";
    public static String[] strMapDataServerForTrainArray = new String[0];
    public static String[] strMapDataVerServerForTrainArray = new String[0];
    /** 1: production servers, 0: the "train" lists. */
    public static int mIpMode = 1;

    private static Navigation mInstance = null;

    /**
     * Created on the first call and returned on every later one, so flags set through the setters
     * stay in effect for every later page open.
     */
    public static Navigation getInstance() {
        if (mInstance == null) {
            mInstance = new Navigation();
        }
        return mInstance;
    }

    /**
     * Set by Initialize to the same handler that is passed to DownloadUtils.updateMapData.
     */
    public Handler mHandle;
    Context mContext;
    String mAppName = "";
    String mCode = "";
    String mPhone = "";
    String mBdid = "";
    String mToken = "";
    String mAppPkg = "";
    int mActivityId = 0;
    int mLogLevel = 0;
    /**
     * These flags reach the page as the text "true" or "false" through pageBundle.
     */
    boolean mAutoNavigation = false;
    boolean mDepend = true;
    boolean mIsCrypt = false;
    boolean mIsSimulate = false;
    boolean mIsWebRes = false;

    /**
     * Must run before any Show or Start method, because open builds its Intent from mContext.
     * Calling it again replaces the context and identity and starts another update.
     */
    public void Initialize(Context context, String appName, String code, String phone, String bdid, Handler handler) {
        mContext = context;
        mAppName = appName;
        mCode = code;
        mPhone = phone;
        mBdid = bdid;
        mHandle = handler;
        DownloadUtils.updateMapData(bdid, handler);
    }

    public void ShowMainPage(String page) {
        Bundle p = pageBundle();
        // A null or empty page falls back to the default, so ShowMainPage("") opens with
        // page=MainPage.
        p.putString("page", page == null || page.length() == 0 ? "MainPage" : page);
        open(p);
    }

    public void ShowMapPage(String targetId) {
        Bundle p = pageBundle();
        p.putString("page", "MapPage");
        // targetID is added only when non-empty, so the page gets no key at all rather than an
        // empty one.
        if (targetId != null && targetId.length() > 0) {
            p.putString("targetID", targetId);
        }
        open(p);
    }

    public void StartNavigation(String targetId, String appPkg) {
        // A null package is stored as "", which makes goBackApp's empty check return without
        // launching anything.
        mAppPkg = appPkg == null ? "" : appPkg;
        Bundle p = pageBundle();
        p.putString("page", "NavigationPage");
        p.putString("targetID", targetId);
        p.putString("app_pkg", mAppPkg);
        open(p);
    }

    /**
     * Numbers and booleans become text via String.valueOf: for example, mLogLevel 2 gives "2" and
     * mIsSimulate false gives "false". The token is added only when one was set and is non-empty.
     */
    Bundle pageBundle() {
        Bundle p = new Bundle();
        p.putString("bdid", mBdid);
        p.putString("platform", "android");
        p.putString("auto", String.valueOf(mAutoNavigation));
        p.putString("simulate", String.valueOf(mIsSimulate));
        p.putString("wbrs", String.valueOf(mIsWebRes));
        p.putString("depend", String.valueOf(mDepend));
        p.putString("logLevel", String.valueOf(mLogLevel));
        p.putString("iscrypt", String.valueOf(mIsCrypt));
        if (mToken != null && mToken.length() > 0) {
            p.putString("token", mToken);
        }
        return p;
    }

    /** From an activity the page opens for result with the activity id as request code. */
    void open(Bundle p) {
        Intent intent = new Intent(mContext, NaviPageActivity.class);
        intent.putExtra(NaviPageActivity.EXTRA_URL, BundleHelper.bundleToUrl(p));
        // From an Activity, the result comes back to its onActivityResult with request code
        // mActivityId (0 unless setActivityId ran). Other contexts have no task of their own, so
        // they need FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, mActivityId);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /** Back to the app that asked for navigation (StartNavigation's package), if any. */
    public void goBackApp(Context context) {
        if (mAppPkg == null || mAppPkg.length() == 0) {
            return;
        }
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity; nothing is started then.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(mAppPkg);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void setActivityId(int activityId) {
        mActivityId = activityId;
    }

    public void setAutoNavigation(boolean auto) {
        mAutoNavigation = auto;
    }

    public void setDepend(boolean depend) {
        mDepend = depend;
    }

    /**
     * mIpMode is static, so this instance setter changes the mode for all code that reads
     * Navigation.mIpMode.
     */
    public void setIpMode(int ipMode) {
        mIpMode = ipMode;
    }

    /** Encrypted pages are read from android_crypt_asset. */
    public void setIsCrypt(boolean isCrypt) {
        mIsCrypt = isCrypt;
        strMapUrl = isCrypt ? strMapUrl.replace("/android_asset/", "/android_crypt_asset/")
                : strMapUrl.replace("/android_crypt_asset/", "/android_asset/");
    }

    public void setIsSimulate(boolean simulate) {
        mIsSimulate = simulate;
    }

    public void setIsWebRes(boolean webRes) {
        mIsWebRes = webRes;
    }

    public void setLogLevel(int logLevel) {
        mLogLevel = logLevel;
    }

    public int getLogLevel() {
        return mLogLevel;
    }

    public void setToken(String token) {
        mToken = token;
    }
}
