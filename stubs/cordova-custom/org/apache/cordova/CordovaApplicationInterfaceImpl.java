// Stands in for the tree's modified Cordova: a CordovaInterface bound to the Application, for a web view that lives outside any activity.
package org.apache.cordova;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;

import com.huawei.cloudlink.openapi.ApplicationManager;

/**
 * Cordova host interface for an application-wide web view. The context is the Application; the
 * activity is the one currently resumed (null when none is, or when it is no AppCompatActivity),
 * so plugins that start activities or ask for permissions work while a screen is shown.
 */
public class CordovaApplicationInterfaceImpl extends CordovaInterfaceImpl {

    private final Application application;

    public CordovaApplicationInterfaceImpl(Application application) {
        super(null);
        this.application = application;
    }

    @Override
    public AppCompatActivity getActivity() {
        Activity current = ApplicationManager.currentActivity == null ? null
                : ApplicationManager.currentActivity.get();
        return current instanceof AppCompatActivity ? (AppCompatActivity) current : null;
    }

    @Override
    public Context getContext() {
        return application;
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        AppCompatActivity current = getActivity();
        if (current == null) {
            LOG.w("CordovaApplicationInterfaceImpl", "no activity to start " + intent);
            return;
        }
        setActivityResultCallback(command);
        current.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean hasPermission(String permission) {
        return Build.VERSION.SDK_INT < 23
                || application.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
        AppCompatActivity current = getActivity();
        if (current == null) {
            LOG.w("CordovaApplicationInterfaceImpl", "no activity to ask for permissions");
            return;
        }
        activity = current;
        super.requestPermissions(plugin, requestCode, permissions);
    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
        requestPermissions(plugin, requestCode, new String[] {permission});
    }

    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }
}
