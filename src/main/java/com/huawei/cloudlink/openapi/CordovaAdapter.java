/*
 * Hosts one shared Cordova web view outside an activity and drives it from local broadcasts.
 * onCreate must run first: it reads the Cordova config (preferences, launch URL, plugin entries),
 * derives the fullscreen flag, builds the application interface and registers the push and TUP
 * receivers. The first loadUrl then builds the web view. It creates the engine, exposes a
 * JavaScript bridge, applies layout and background, and initialises Cordova with the stored
 * plugins and preferences. Push broadcasts load or resume the page, TUP broadcasts are forwarded
 * to page JavaScript, and Cordova error messages are shown as toasts.
 */
package com.huawei.cloudlink.openapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.AppContext;
import com.huawei.weLink.WeLinkWebViewBridge;
import com.huawei.weLink.util.DeviceUtil;

import java.util.ArrayList;

import org.apache.cordova.CordovaCompat;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaApplicationInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.LOG;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CordovaAdapter {
    /**
     * Set by getInstance under a class lock; volatile so that other threads passing the unlocked
     * null check see a fully built object.
     */
    private static volatile CordovaAdapter instance;
    private static String TAG = "CordovaAdapter";

    /**
     * Null until the first loadUrl calls initWebView; every later load reuses the same view.
     */
    protected CordovaWebView webView;

    /**
     * Indicates whether the activity is full screen
     */
    protected boolean fullscreen;

    /**
     * Indicates whether the webView keeps running
     */
    protected boolean keepRunning = true;

    /** Configuration settings for the passed in webview */
    protected CordovaPreferences preferences;

    /** The launch URL read from the config */
    protected String launchUrl;

    /**
     * Filled by loadConfig and passed to webView.init, so it must be set before the first loadUrl.
     */
    protected ArrayList<PluginEntry> pluginEntries;

    protected CordovaApplicationInterfaceImpl appInterface;

    /**
     * Reacts to push broadcasts by loading or resuming the page, and detaches itself when told to
     * unregister.
     */
    BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null || intent.getAction() == null){
                return;
            }
            String action = intent.getAction();
            if("action_register_application_push_handle".equals(action) || "action_register_open_sdk_init_handle".equals(action)){
                DeviceUtil.acquirePushWakeLock(AppContext.getInstance().context);
                AppContext.getInstance().audioOn = true;
                AppContext.getInstance().setVideoRefresh(true);
                // The first register broadcast loads the full page and sets videoOn. Later ones
                // only call sipResume in the page that is already loaded.
                if (!AppContext.getInstance().videoOn) {
                    LogUI.i("receive voip push , do load index.html ");
                    loadUrl("file:///android_asset/www/igcode/mIndex.html");
                    AppContext.getInstance().videoOn = true;
                }else {
                    LogUI.i("receive voip push , do sip resume ");
                    loadUrl("javascript:window.sipResume();");
                }
            }else if("action_unregister_application_push_handle".equals(action) || "action_unregister_open_sdk_init_handle".equals(action)){
                DeviceUtil.releasePushWakeLock();
                // After this, register broadcasts are ignored until registerPushReceiver runs
                // again, and only onCreate calls it.
                LocalBroadcastManager.getInstance(ApplicationManager.getApplicationContext()).unregisterReceiver(pushReceiver);
            }
        }
    };

    private void registerPushReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_unregister_application_push_handle");
            intentFilter.addAction("action_register_application_push_handle");
            intentFilter.addAction("action_register_open_sdk_init_handle");
            intentFilter.addAction("action_unregister_open_sdk_init_handle");
            LocalBroadcastManager.getInstance(ApplicationManager.getApplicationContext()).registerReceiver(pushReceiver, intentFilter);
        } catch (Exception e) {
            LogUI.e(e.getMessage());
        }
    }

    /**
     * Forwards each TUP callback to the page as notifyJsTupCallback(type, payload), and
     * unregisters itself when asked.
     */
    BroadcastReceiver tupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null || intent.getAction() == null){
                return;
            }
            String action = intent.getAction();
            if("action_tup_callback".equals(action)){
                String msg = intent.getStringExtra("key_tup_callback");
                // A missing type extra becomes 0.
                int type = intent.getIntExtra("key_tup_key",0);
                loadUrl("javascript:window.notifyJsTupCallback("+type+","+toJsLiteral(msg)+");");
            } else if("action_unregister_tup_callback".equals(action)){
                unregisterTupReceiver();
            }
        }
    };

    /**
     * Turns a broadcast string into a JavaScript expression. Valid JSON stays as the value it
     * parses to, and anything else becomes a quoted string. Examples: null gives null, "42" gives
     * 42, "{\"a\":1}" gives {"a":1}, and "abc" parses as the string abc and gives "abc".
     */
    private static String toJsLiteral(String msg) {
        if (msg == null) {
            return "null";
        }
        String literal;
        try {
            JSONTokener tokener = new JSONTokener(msg);
            Object value = tokener.nextValue();
            // A non-zero result means text follows the first value. For "hello world", nextValue
            // reads hello and nextClean returns 'w', so the whole input is quoted instead.
            if (tokener.nextClean() != 0) {
                literal = JSONObject.quote(msg);
            } else if (value instanceof String) {
                literal = JSONObject.quote((String) value);
            } else {
                literal = String.valueOf(value);
            }
        } catch (JSONException e) {
            literal = JSONObject.quote(msg);
        }
        return literal.replace("%", "\\u0025").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    private void unregisterTupReceiver(){
        try {
            LocalBroadcastManager.getInstance(ApplicationManager.getApplicationContext()).unregisterReceiver(tupReceiver);
        } catch (Exception e) {
            LogUI.e(e.getMessage());
        }
    }

    /**
     * Sets preferences and appInterface, both needed by loadUrl and initWebView, so this must run
     * before any load or broadcast.
     */
    public void onCreate() {
        loadConfig();

        //get the desired log level from the config preferences
        LOG.setLogLevel(preferences.getString("loglevel", "ERROR"));

        LOG.i(TAG, "Apache Cordova native platform version 6.2.3 is starting");
        LOG.d(TAG, "CordovaActivity.onCreate()");

        // The old SetFullscreen key is copied onto Fullscreen, so the check below covers both
        // keys.
        if (preferences.getBoolean("SetFullscreen", false)) {
            LOG.d(TAG, "The SetFullscreen configuration is deprecated in favor of Fullscreen, "
                    + "and will be removed in a future version.");
            preferences.set("Fullscreen", true);
        }

        if (preferences.getBoolean("Fullscreen", false)){
            // fullscreen is true only on API 19 or higher, when Fullscreen is on and
            // FullscreenNotImmersive is off.
            if (Build.VERSION.SDK_INT >= 19 && !preferences.getBoolean("FullscreenNotImmersive", false)) {
                fullscreen = true;
            }
        }

        appInterface = createAppInterface();
        registerPushReceiver();
        registerTupReceiver();

    }

    public void registerTupReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_tup_callback");
            intentFilter.addAction("action_unregister_tup_callback");
            LocalBroadcastManager.getInstance(ApplicationManager.getApplicationContext()).registerReceiver(tupReceiver, intentFilter);
        } catch (Exception e) {
            LogUI.e(e.getMessage());
        }
    }

    /**
     * Build order matters. The bridge and view setup happen before webView.init, and the plugin
     * manager handed to onCordovaInit exists only after init.
     */
    protected void initWebView() {
        webView = createWebView();
        ((SystemWebView)webView.getView()).addJavascriptInterface(new WeLinkWebViewBridge(),"webView");
        setupWebView();
        // Guards against initialising Cordova twice on a view that is already set up.
        if (!webView.isInitialized()) {
            webView.init(appInterface, pluginEntries, preferences);
        }
        appInterface.onCordovaInit(webView.getPluginManager());
    }

    protected void setupWebView() {

        webView.getView().setId(100);
        webView.getView().setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A BackgroundColor value that cannot be parsed is logged and the default background
        // stays.
        if (preferences.contains("BackgroundColor")) {
            try {
                int backgroundColor = preferences.getInteger("BackgroundColor", Color.BLACK);
                webView.getView().setBackgroundColor(backgroundColor);
            } catch (NumberFormatException e) {
                LogUI.e(e.getMessage());
            }
        }

        webView.getView().requestFocusFromTouch();
    }

    protected CordovaWebView createWebView() {
        return CordovaCompat.getWebView(createWebViewEngine());
    }

    protected CordovaWebViewEngine createWebViewEngine() {
        return CordovaWebViewImpl.createEngine(ApplicationManager.getApplicationContext(), preferences);
    }

    /**
     * Besides filling the fields, registers the parser with CordovaCompat for code that reads
     * configuration from there.
     */
    protected void loadConfig() {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(ApplicationManager.getApplicationContext());
        preferences = parser.getPreferences();
        launchUrl = parser.getLaunchUrl();
        pluginEntries = parser.getPluginEntries();
        CordovaCompat.setConfigParser(parser);
    }

    /**
     * Creates the application interface that forwards Cordova messages to handleMessage.
     */
    protected CordovaApplicationInterfaceImpl createAppInterface() {
        return new CordovaApplicationInterfaceImpl(ApplicationManager.getApplication()) {
            @Override
            public Object onMessage(String id, Object data) {
                return handleMessage(id, data);
            }
        };
    }

    /**
     * The shared web view, or null before the first loadUrl built it.
     */
    public CordovaWebView getWebView() {
        return webView;
    }

    /**
     * Double-checked locking: the synchronised block is entered only while instance is null, and
     * the inner check stops a second construction.
     */
    public static CordovaAdapter getInstance() {
        if (instance == null) {
            synchronized (CordovaAdapter.class) {
                if (instance == null) {
                    instance = new CordovaAdapter();
                }
            }
        }
        return instance;
    }

    public void loadUrl(String url) {
        if (webView == null)
            initWebView();
        // KeepRunning is reread on every load, defaulting to true.
        keepRunning = this.preferences.getBoolean("KeepRunning", true);
        this.webView.loadUrlIntoView(url, true);
    }

    /**
     * Only onReceivedError is handled. data must be a JSONObject with errorCode, description and
     * url. A missing key is logged and no toast appears. Every id returns null.
     */
    public Object handleMessage(String id, Object data) {
        if ("onReceivedError".equals(id)) {
            JSONObject d = (JSONObject) data;
            try {
                showError(d.getInt("errorCode"), d.getString("description"), d.getString("url"));
            } catch (JSONException e) {
                LogUI.e(e.getMessage());
            }
        }
        return null;
    }

    /**
     * failingUrl is not shown. For example, code -2 with description "net error" shows the toast
     * "net error errorCode:-2".
     */
    public void showError(int errorCode, String description, String failingUrl) {
        Toast.makeText(ApplicationManager.getApplicationContext(), description + " errorCode:" + errorCode, Toast.LENGTH_LONG).show();
    }

}
