/*
 * Shows the blackview layout full screen, with no title bar and dimmed, and closes itself in three
 * cases: when it is paused, when a local broadcast with the finish action arrives, or on resume
 * while the static shouldFinish flag is false. onCreate registers the finish receiver and
 * onDestroy unregisters it, so the receiver lives for the activity's lifetime.
 */
package com.huawei.weLink.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.cloudlink.R;

public class BlackActivity extends Activity {
    /**
     * Static, so every instance shares one value and the value outlives them. It is true by
     * default, and false makes the next onResume finish the activity.
     */
    private static boolean shouldFinish = true;
    private FinishBroadcastReceiver finishReceiver;

    public static void setShouldFinish(boolean z) {
        shouldFinish = z;
    }

    private void unregisterFinishReceiver() {
        if (this.finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.finishReceiver);
        }
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        // Window features must be requested before any content is added, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.blackview);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Brightness is a fraction from 0 to 1. It overrides the system setting only while this
        // window is shown.
        attributes.screenBrightness = 0.1F;
        getWindow().setAttributes(attributes);
        registerFinishReceiver();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        unregisterFinishReceiver();
        super.onDestroy();
    }

    @Override // android.app.Activity
    protected void onPause() {
        // Leaving the screen in any way ends the activity. Passing zero for both transitions
        // suppresses the closing animation.
        finish();
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        if (!shouldFinish) {
            finish();
        }
    }

    private void registerFinishReceiver() {
        // The null check keeps a repeated call from registering a second receiver.
        if (this.finishReceiver == null) {
            this.finishReceiver = new FinishBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.huawei.blackActivityFinish");
            LocalBroadcastManager.getInstance(this).registerReceiver(this.finishReceiver, intentFilter);
        }
    }

    private class FinishBroadcastReceiver extends BroadcastReceiver {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            // Only the finish action closes the activity, and a null intent is ignored.
            if (intent != null && "com.huawei.blackActivityFinish".equals(intent.getAction())) {
                BlackActivity.this.finish();
            }
        }
    }
}
