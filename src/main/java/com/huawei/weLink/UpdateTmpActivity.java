package com.huawei.weLink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.ecs.mtk.log.LogUI;

/**
 * Entry from notifications, the foreground service and in-app links: keeps the link the screen
 * was opened with for the page (getIntentAction), brings the meeting screen to the front and
 * closes itself.
 */
public class UpdateTmpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            LogUI.i("UpdateTmpActivity opened with a link, inApp=" + intent.getBooleanExtra("inAppOpen", false));
            AppContext.getInstance().setConferenceId(intent.getData().toString());
        }
        Intent meeting = new Intent(this, WeLinkActivity.class);
        meeting.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(meeting);
        finish();
    }
}
