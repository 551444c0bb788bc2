package com.elsaria.mobilehosp.im;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.TIMCallBack;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMManager;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the IM tests share. The IM SDK is one object for the whole test JVM, as on a device: each test signs in a
 * fresh account (the SDK keeps its conversations per account) and destroys the screens it opened, so their
 * message listeners go.
 */
public class ImTests {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    public void signIn() {
        TIMUser user = new TIMUser();
        user.setIdentifier("patient_" + System.nanoTime());
        TIMManager.getInstance().login(1400008577, user, "sig", new TIMCallBack() {
            @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
            @Override public void onSuccess() { }
        });
        topScreen(Activity.class);
    }

    public <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls));
        opened.add(c);
        return c.setup().get();
    }

    public void closeAll() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
    }

    /** The screen the device reports on top; the IM screens reload on a push only when they are on top. */
    public static void topScreen(Class<?> cls) {
        Context ctx = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(ctx, cls);
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    public static TIMElem text(String s) {
        TIMTextElem e = new TIMTextElem();
        e.setText(s);
        return e;
    }

    public static TIMElem custom(String json) {
        TIMCustomElem e = new TIMCustomElem();
        e.setData(json.getBytes(StandardCharsets.UTF_8));
        return e;
    }
}
