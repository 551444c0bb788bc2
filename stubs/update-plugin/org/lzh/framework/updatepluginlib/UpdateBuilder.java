// Stand-in for UpdatePlugin's UpdateBuilder: one update run. check() runs the CheckWorker off the main thread,
// parses its reply with the configured UpdateParser and, for a newer version that is not ignored, shows the
// check notifier's dialog. Downloading and installing an apk are not rebuilt: a download request goes straight
// to the install step, and the install step only logs.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.base.CheckWorker;
import org.lzh.framework.updatepluginlib.base.InstallNotifier;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.ActivityManager;
import org.lzh.framework.updatepluginlib.util.SafeDialogHandle;

public class UpdateBuilder {
    private static final String TAG = "UpdateBuilder";
    private static final String PREFS = "update_plugin";
    private static final String KEY_IGNORED = "ignored_version";

    private final UpdateConfig config;
    private Class<? extends CheckWorker> checkWorker;
    private UpdateStrategy updateStrategy;
    private CheckNotifier checkNotifier;
    private InstallNotifier installNotifier;

    private UpdateBuilder(UpdateConfig config) {
        this.config = config;
    }

    public static UpdateBuilder create() {
        return new UpdateBuilder(UpdateConfig.getConfig());
    }

    public UpdateBuilder setCheckWorker(Class<? extends CheckWorker> checkWorker) {
        this.checkWorker = checkWorker;
        return this;
    }

    public UpdateBuilder setUpdateStrategy(UpdateStrategy updateStrategy) {
        this.updateStrategy = updateStrategy;
        return this;
    }

    public UpdateBuilder setCheckNotifier(CheckNotifier checkNotifier) {
        this.checkNotifier = checkNotifier;
        return this;
    }

    public UpdateBuilder setInstallNotifier(InstallNotifier installNotifier) {
        this.installNotifier = installNotifier;
        return this;
    }

    public void check() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String response = checkWorker.newInstance().runCheck(new CheckEntity().setUrl(config.getUrl()));
                    final Update update = config.getUpdateParser().parse(response);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            onChecked(update);
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "update check failed", e);
                }
            }
        }, "update-check").start();
    }

    void onChecked(Update update) {
        Application app = ActivityManager.get().registerSelf();
        if (update == null || app == null || update.getVersionCode() <= installedVersion(app)
                || update.getVersionCode() == prefs(app).getInt(KEY_IGNORED, -1)) {
            return;
        }
        if (updateStrategy.isShowUpdateDialog(update) && checkNotifier != null) {
            checkNotifier.setUpdate(this, update);
            Activity activity = ActivityManager.get().topActivity();
            if (activity != null) {
                SafeDialogHandle.safeShowDialog(checkNotifier.create(activity));
            }
        } else {
            download(update);
        }
    }

    /**
     * The library downloads the apk from the update's URL at this step, before any install. This
     * stub fetches nothing, so no file exists when the install notifier or install() is reached.
     */
    public void download(Update update) {
        if (updateStrategy.isAutoInstall() || installNotifier == null) {
            install(update);
            return;
        }
        installNotifier.setUpdate(this, update);
        Activity activity = ActivityManager.get().topActivity();
        if (activity != null) {
            SafeDialogHandle.safeShowDialog(installNotifier.create(activity));
        }
    }

    public void install(Update update) {
        // The library hands the downloaded apk to the system package installer here. In this stub
        // the log line is the only effect, so the installed version never changes.
        Log.i(TAG, "install of version " + update.getVersionCode() + " from " + update.getUpdateUrl() + " is not performed by this stand-in");
    }

    public void ignore(Update update) {
        Application app = ActivityManager.get().registerSelf();
        if (app != null) {
            prefs(app).edit().putInt(KEY_IGNORED, update.getVersionCode()).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static int installedVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
