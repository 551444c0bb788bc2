/*
 * Serves as the common parent of the app's screens. onCreate records the activity in
 * ThisApp.currentActivity, pushes it onto ActivityStack and, on API 19 and up, tints the status
 * bar. onStart installs the activity as the process-wide default uncaught exception handler.
 * onDestroy hands it back to ActivityStack.finishActivity. The default handler is a single static
 * slot, so the activity started most recently is the one that handles a crash. It also offers
 * fragment helpers that differ in whether they tag the fragment and whether they record a back
 * stack entry.
 */
package com.elsaria.mobilehosp.view.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.jiongbull.jlog.JLog;
import com.tencent.TIMManager;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ActivityStack;
import com.elsaria.mobilehosp.app.ThisApp;

public class BaseActivity extends AppCompatActivity implements Thread.UncaughtExceptionHandler{


    /**
     * Adds the fragment without a back stack entry, so Back does not remove it and it cannot be
     * found by popBackStack.
     */
    protected void addFragment(int containerViewId,Fragment fragment)
    {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(containerViewId,fragment);
        ft.commit();
    }

    /**
     * Records the transaction on the back stack under the same tag. Back then removes the
     * fragment, and replaceFragment(id, fragment, tag) can pop back to it.
     */
    protected void addFragment(int containerViewId,Fragment fragment,String tag)
    {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(containerViewId,fragment,tag);
        ft.addToBackStack(tag);
        ft.commit();
    }
    /**
     * If a fragment with this tag already exists, the passed fragment is ignored and the back
     * stack is unwound to that tag's entry instead. For example, with entries A, B, C and tag A, B
     * and C are popped and A is shown again.
     */
    public void replaceFragment(int contenterViewId, Fragment fragment,String tag) {
        Fragment fr = getSupportFragmentManager().findFragmentByTag(tag);
        if (fr == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(contenterViewId, fragment,tag);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.addToBackStack(tag);
            ft.commit();
        }
        else
        {
            // Flag 0 (no POP_BACK_STACK_INCLUSIVE) pops only the entries above the named one, so
            // the tagged fragment itself stays.
            getSupportFragmentManager().popBackStack(tag,0);

        }

    }
    /**
     * The back stack entry has no name, so only Back or an unnamed pop removes it.
     */
    protected void replaceFragment(int contenterViewId, Fragment fragment){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(contenterViewId, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and again in onResume, so it follows the activity that was last created or
        // resumed.
        ThisApp.currentActivity = this;
        ActivityStack.getInstance().push(this);

        // FLAG_TRANSLUCENT_STATUS exists only from API 19. The tint manager then paints
        // R.color.main_color behind the now translucent status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.main_color);
        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Paired with the push in onCreate, so ActivityStack no longer holds this activity.
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-registered on every start. A crash therefore builds its dialog with the activity
        // started last.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        ThisApp.currentActivity = this;
        String className = ThisApp.currentActivity.getClass().getSimpleName();
        JLog.i(className);
    }


    /**
     * Runs on the crashing thread. The dialog is shown only on the main thread, where it can be
     * made. It logs out of IM, closes all screens and always ends the process with exit code 0.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // 弹出对话框
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new AlertDialog.Builder(this).setTitle("异常").setMessage("很抱歉，程序异常，即将退出")
                    .setNegativeButton("确定", new NoOpDialogListener(this))
                    .create().show();
        }

        // Prints the trace before logout, finishAll and exit run, so it appears even if one of
        // them fails.
        ex.printStackTrace();

        //注销IM
        TIMManager.getInstance().logout();
        //关闭全部页面
        ActivityStack.getInstance().finishAll();
        System.exit(0);
    }

    /**
     * 设置状态栏是否透明
     * */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // The flag must be written back with setAttributes to take effect. on=true ORs
        // FLAG_TRANSLUCENT_STATUS in; false clears only that bit and keeps every other flag.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

}
