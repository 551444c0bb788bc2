/*
 * Implements the public SDK calls by turning each one into a script call,
 * window.openClmApi(action, json), loaded through CordovaAdapter, and reports results through
 * completion handlers kept per action name. Each API method first stores its handler under its
 * action name, then checks initialized (logout checks loggedIn) and reports failure through
 * notifyCompletion. The page answers through notifyJs: jsLoaded causes the init configuration to
 * be sent, other commands complete their stored handler, and a successful meeting or call reply
 * brings up WeLinkActivity. clmInit must succeed before the action calls; it runs the
 * ApplicationManager startup, broadcasts an init signal and asks the host activity for
 * permissions.
 */
package com.huawei.cloudlink.openapi;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.huawei.cloudlink.common.clpermission.PermissionCallback;
import com.huawei.cloudlink.common.clpermission.PermissionRationale;
import com.huawei.cloudlink.common.clpermission.PermissionStatus;
import com.huawei.cloudlink.openapi.api.CLMCompleteHandler;
import com.huawei.cloudlink.openapi.api.CLMConfig;
import com.huawei.cloudlink.openapi.api.CLMNotifyHandler;
import com.huawei.cloudlink.openapi.api.CLMParticipant;
import com.huawei.cloudlink.openapi.api.CLMResult;
import com.huawei.cloudlink.openapi.api.ICloudLinkOpenApi;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.WeLinkActivity;
import com.huawei.weLink.util.NotificationHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * notifyJs from NotifyBridge is the return path from the page into this object.
 */
public class CloudLinkOpenApiImpl implements ICloudLinkOpenApi, NotifyBridge {

    /**
     * Holds one pending handler per action name. A second call for the same action before a reply
     * replaces the first handler, and notifyCompletion removes the entry after calling it, so each
     * stored handler fires at most once.
     */
    private HashMap<String, CLMCompleteHandler> completeHandlers = new HashMap<>();

    /**
     * Host context from clmInit, held weakly so the SDK does not keep the host activity alive. It
     * stays null until clmInit gets past its appId check.
     */
    private WeakReference<Context> contextRef = null;

    /**
     * Set to true as the last step of clmInit; nothing in this class sets it back to false.
     */
    private boolean initialized = false;

    /**
     * Set when login or ssoLogin reaches the end of its method, before any reply arrives, and
     * cleared at the end of logout.
     */
    private boolean loggedIn = false;

    private CLMConfig config = null;

    private CLMNotifyHandler notifyHandler = null;

    /**
     * The caller's appId with a fixed suffix. Example: appId abc becomes abc:AndroidUISDK.
     */
    private String sdkAppId;

    private void returnToHost() {
        // When the foreground activity is a WeLinkActivity and the host context is an Activity,
        // this starts a new instance of the host's activity class before sending the task to the
        // back; otherwise it only moves the task back. Requires that an activity has resumed and
        // that clmInit has stored a context.
        Activity activity = ApplicationManager.currentActivity.get();
        if (activity instanceof WeLinkActivity && contextRef.get() instanceof Activity) {
            WeLinkActivity weLinkActivity = (WeLinkActivity) activity;
            weLinkActivity.startActivity(new Intent(weLinkActivity, contextRef.get().getClass()));
            activity.moveTaskToBack(true);
        } else {
            activity.moveTaskToBack(true);
        }
    }

    private void sendInitBroadcast() {
        LocalBroadcastManager locadBroadCast = LocalBroadcastManager
                .getInstance(ApplicationManager.getApplicationContext());
        // Sent through the local broadcast manager of the reflectively found Application, so only
        // in-process receivers see it.
        locadBroadCast.sendBroadcast(new Intent("action_register_open_sdk_init_handle"));
    }

    private void sendInitConfig() {
        try {
            // Example: sdkAppId abc:AndroidUISDK with no config gives
            // javascript:window.openClmApi("init",{"appId":"abc:AndroidUISDK"});. The script is
            // posted to the main looper, so it loads on the main thread whatever thread notifyJs
            // ran on.
            final JSONObject json = new JSONObject();
            json.put("appId", sdkAppId);
            // config is added only when the CLMConfig exists and its string is non-empty.
            if (config != null && !TextUtils.isEmpty(config.config)) {
                json.put("config", config.config);
            }
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CordovaAdapter.getInstance().loadUrl("javascript:window."
                            + "openClmApi" + "(\"" + "init" + "\"," + json + ");");
                }
            });
        } catch (JSONException e) {
            LogUI.i("handle open sdk config create json exception");
            // A JSON failure completes the pending init handler with -1.
            notifyCompletion("init", -1, "config json handle exception");
        }
    }

    private void requestPermissions() {
        Context context = contextRef.get();
        // Runs only when the context given to clmInit is an Activity. The result is only logged,
        // and clmInit does not wait for it.
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        // The request is skipped when all five permissions are already held.
        if (!hasPermissions(activity)) {
            PermissionRationale
                    .with(activity)
                    .permissions(android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.RECORD_AUDIO,
                            android.Manifest.permission.CAMERA)
                    .request(new PermissionCallback() {
                        @Override
                        public void onPermissionsResult(Map<String, PermissionStatus> result,
                                                        int resultType) {
                            LogUI.i("openSdk on grant permission result :" + result.toString());
                        }
                    });
        }
    }

    @Override
    public CLMNotifyHandler getNotifyHandler() {
        return notifyHandler;
    }

    @Override
    public void clearSession() {
        // Brings the host's screen forward through returnToHost.
        returnToHost();
    }

    @Override
    public void reloadPage() {
        // Reopens WeLinkActivity with no command and no parameters.
        openWeLinkActivity(null, null);
    }

    @Override
    public void clmCall(String number, String account, boolean isVideo,
                        CLMCompleteHandler completeHandler) {
        // The handler is stored before the init check so that notifyCompletion can deliver the
        // failure to it.
        completeHandlers.put("call", completeHandler);
        if (!initialized) {
            LogUI.d(
                    "send call has not init");
            notifyCompletion("call", -1, "no init");
            return;
        }

        try {
            JSONObject o = new JSONObject();
            o.put("number", number);
            o.put("account", account);
            o.put("isVideo", isVideo);
            // Loads a script with number, account and isVideo fields. The handler is completed
            // later, when the page replies through notifyJs with the action name call.
            CordovaAdapter.getInstance().loadUrl("javascript:window."
                    + "openClmApi" + "(\"" + "call" + "\"," + o + ");");
        } catch (Exception e) {
            notifyCompletion("call", -1, e.getMessage());
        }
    }

    @Override
    public void clmCreateMeeting(String confSubject, int mediaType, boolean needPassword,
                                 CLMCompleteHandler completeHandler) {
        completeHandlers.put("createMeeting", completeHandler);
        if (!initialized) {
            LogUI.d("create meeting has not init");
            // Same pattern as clmCall, under the action name createMeeting.
            notifyCompletion("createMeeting", -1, "no init");
            return;
        }

        try {
            JSONObject o = new JSONObject();
            o.put("confSubject", confSubject);
            o.put("mediaType", mediaType);
            o.put("needPassword", needPassword);
            CordovaAdapter.getInstance().loadUrl("javascript:window."
                    + "openClmApi" + "(\"" + "createMeeting" + "\"," + o + ");");
        } catch (Exception e) {
            notifyCompletion("createMeeting", -1, e.getMessage());
        }
    }

    @Override
    public void clmCreateMeetingWithMembers(String confSubject, int mediaType,
                                            boolean needPassword, Set<CLMParticipant> members,
                                            CLMCompleteHandler completeHandler) {
        completeHandlers.put("createMeetingWithParticipants", completeHandler);

        if (!initialized) {
            LogUI.d(
                    "create meeting has not init");
            notifyCompletion("createMeetingWithParticipants", -1, "no init");
            return;
        }

        try {
            JSONObject o = new JSONObject();
            o.put("confSubject", confSubject);
            o.put("mediaType", mediaType);
            o.put("needPassword", needPassword);

            // Each member becomes a map with name and number. Because they are collected in a
            // HashSet, members with equal name and number collapse into one entry, and the JSON
            // array order is not fixed.
            HashSet<Map<String, String>> list = new HashSet<>();
            for (CLMParticipant p : members) {
                Map<String, String> participant = new HashMap<String, String>();
                participant.put("name", p.getName());
                participant.put("number", p.getNumber());
                list.add(participant);
            }
            o.put("participants", new JSONArray(list));

            CordovaAdapter.getInstance().loadUrl("javascript:window."
                    + "openClmApi" + "(\"" + "createMeetingWithParticipants" + "\"," + o + ");");
        } catch (Exception e) {
            notifyCompletion("createMeetingWithParticipants", -1,
                    e.getMessage());
        }
    }

    @Override
    public void clmInit(Application application, Context context, String appId,
                        CLMCompleteHandler initComplete, CLMNotifyHandler notifyHandler,
                        CLMConfig clmConfig) {
        completeHandlers.put("init", initComplete);
        // A repeat call completes the new handler with code 0 and does nothing else, so a later
        // appId, context, config or handler is ignored.
        if (initialized) {
            LogUI.d("has init");
            notifyCompletion("init", 0, "has init");
            return;
        }

        // A null or empty appId fails with -1 and leaves every field unchanged.
        if (TextUtils.isEmpty(appId)) {
            notifyCompletion("init", -1, "appId require");
            return;
        }

        // keep the host context as a weak reference
        this.contextRef = new WeakReference<>(context);
        this.config = clmConfig;
        this.notifyHandler = notifyHandler;
        sdkAppId = appId + ":" + "AndroidUISDK";

        // initSdk runs the full ApplicationManager startup synchronously on this thread.
        // appContext is set only after it returns.
        initSdk(application);
        ApplicationManager.setAppContext(application.getApplicationContext());
        sendInitBroadcast();
        requestPermissions();
        // Set last, so an exception thrown above leaves initialized false and clmInit can be
        // called again.
        this.initialized = true;
    }

    @Override
    public void clmJoinMeetingById(String meetingId, String accessCode, String nickName,
                                   CLMCompleteHandler completeHandler) {
        completeHandlers.put("joinMeetingById", completeHandler);
        if (!initialized) {
            LogUI.d("join meeting has not init");
            notifyCompletion("joinMeetingById", -1, "no init");
            return;
        }

        // When not logged in, an empty nick name falls back to the bluetooth device name
        if (!loggedIn) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Without a bluetooth adapter, deviceName is null, so an empty nickName becomes null
            // and JSONObject.put then drops the nickName key.
            String deviceName = adapter != null ? adapter.getName() : null;
            if (TextUtils.isEmpty(nickName)) {
                nickName = deviceName;
            }
        }

        try {
            JSONObject o = new JSONObject();
            o.put("meetingID", meetingId);
            o.put("accessCode", accessCode);
            o.put("nickName", nickName);
            CordovaAdapter.getInstance().loadUrl("javascript:window."
                    + "openClmApi" + "(\"" + "joinMeetingById" + "\"," + o + ");");
        } catch (Exception e) {
            notifyCompletion("joinMeetingById", -1, e.getMessage());
        }
    }

    @Override
    public void clmLogin(String account, String password,
                         CLMCompleteHandler completeHandler) {
        completeHandlers.put("login", completeHandler);
        if (!initialized) {
            LogUI.d("has not init");
            notifyCompletion("login", -1, "no init");
            return;
        }

        try {
            JSONObject o = new JSONObject();
            o.put("account", account);
            o.put("password", password);
            CordovaAdapter.getInstance().loadUrl("javascript:window."
                    + "openClmApi" + "(\"" + "login" + "\"," + o + ");");
        } catch (Exception e) {
            notifyCompletion("login", -1, e.getMessage());
        }

        // Reached whether the try block succeeded or not.
        loggedIn = true;
    }

    @Override
    public void clmLogout(CLMCompleteHandler completeHandler) {
        completeHandlers.put("logout", completeHandler);
        if (!loggedIn) {
            LogUI.d("has not login");
            notifyCompletion("logout", -1, "no login");
            return;
        }

        try {
            // Only the action name is passed; no data object is sent.
            CordovaAdapter.getInstance().loadUrl("javascript:window."
                    + "openClmApi" + "(\"" + "logout" + "\",);");
        } catch (Exception e) {
            notifyCompletion("logout", -1, e.getMessage());
        }

        loggedIn = false;
    }

    @Override
    public void clmSSOLogin(String domain, String userTicket,
                            CLMCompleteHandler completeHandler) {
        completeHandlers.put("ssoLogin", completeHandler);
        if (!initialized) {
            LogUI.d("has not init");
            notifyCompletion("ssoLogin", -1, "no init");
            return;
        }
        try {
            JSONObject o = new JSONObject();
            o.put("domain", domain);
            o.put("userTicket", userTicket);
            CordovaAdapter.getInstance().loadUrl("javascript:window."
                    + "openClmApi" + "(\"" + "ssoLogin" + "\"," + o + ");");
        } catch (Exception e) {
            notifyCompletion("ssoLogin", -1, e.getMessage());
        }
        // Same pattern as clmLogin: loggedIn is set once the method reaches this point.
        loggedIn = true;
    }

    /**
     * Wires the Application into ApplicationManager, creates the notification channel and starts
     * CordovaAdapter, then runs startApp. setApplication and setContext must come before startApp,
     * because its callback registration and file setup read them.
     */
    public void initSdk(Application application) {
        ApplicationManager applicationManager = ApplicationManager.getInstance();
        ApplicationManager.setApplication(application);
        ApplicationManager.setContext(application.getApplicationContext());
        CordovaAdapter cordovaAdapter = CordovaAdapter.getInstance();
        NotificationHelper.createNotificationChannel(application.getApplicationContext());
        cordovaAdapter.onCreate();
        applicationManager.startApp();
    }

    private void openWeLinkActivity(String cmd, JSONObject data) {
        LogUI.i("openCloudLinkActivity,cmd:" + cmd);
        // Uses the host context if clmInit stored one, otherwise the current activity; with
        // neither, the intent is built on the Application.
        Context context = contextRef != null ? contextRef.get() : null;
        if (context == null && ApplicationManager.currentActivity != null) {
            context = ApplicationManager.currentActivity.get();
        }
        if (context == null) {
            LogUI.i("openCloudLink,current is null!");
        }
        // Returns without starting anything when the chosen context is already a WeLinkActivity.
        if (context instanceof WeLinkActivity) {
            LogUI.i("openCloudLink,current is WeLinkActivity!");
            return;
        }

        Intent intent = new Intent(context != null ? context
                : ApplicationManager.getApplicationContext(), WeLinkActivity.class);
        // NEW_TASK is required because the intent is started from the Application context below.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (cmd != null) {
            intent.putExtra("cmd", cmd);
        }
        if (data != null) {
            // data travels as the params string extra, and cmd as the cmd extra.
            intent.putExtra("params", data.toString());
        }
        ApplicationManager.getApplicationContext().startActivity(intent);
        LogUI.i("start welink activity");
    }

    @Override
    public void notifyJs(String cmd, String data) {
        LogUI.i("receive open sdk callback,cmd =" + cmd + " and data = "
                + data);
        // data must be JSON with an integer code and a string msg. Any parse failure, including a
        // missing field, gives code -1 and the exception message.
        int code = -1;
        String msg = "";

        try {
            JSONObject json = new JSONObject(data);
            code = json.getInt("code");
            msg = json.getString("msg");
        } catch (JSONException e) {
            msg = e.getMessage();
            code = -1;
        }

        switch (cmd) {
            case "jsLoaded":
                // jsLoaded only sends the init configuration; it completes no handler.
                sendInitConfig();
                return;
            default:
                break;
        }

        // Completes and removes the handler stored for cmd. If no handler is stored for cmd,
        // nothing happens here.
        notifyCompletion(cmd, code, msg);

        // Only successful meeting and call replies open WeLinkActivity. Example: joinMeetingById
        // with code 0 maps to type 2 and opens it with cmd joinMeetingById and no params. init,
        // login, ssoLogin and logout replies map to -1 and open nothing.
        if (code == 0) {
            int type = -1;
            switch (cmd) {
                case "createMeeting":
                    type = 0;
                    break;
                case "createMeetingWithParticipants":
                    type = 1;
                    break;
                case "joinMeetingById":
                    type = 2;
                    break;
                case "call":
                    type = 3;
                    break;
                default:
                    break;
            }

            if (type == 0 || type == 1 || type == 2 || type == 3) {
                openWeLinkActivity(cmd, null);
            }
        }
    }

    private void notifyCompletion(String act, int code, String msg) {
        // Builds a CLMResult from act, code and msg, calls the handler, then removes the entry. An
        // unknown action or one already completed is skipped silently.
        CLMCompleteHandler handler = completeHandlers.get(act);
        if (handler != null) {
            handler.onCompleted(new CLMResult(act, code, msg));
            completeHandlers.remove(act);
        }
    }

    /**
     * 判断是否有指定权限.
     *
     * @param paramActivity 当前Activity
     * @return 是否拥有权限
     */
    private boolean hasPermissions(Activity paramActivity) {
        return PermissionRationale.hasPermissions(paramActivity,
                new String[] {android.Manifest.permission.READ_PHONE_STATE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.RECORD_AUDIO});
    }
}
