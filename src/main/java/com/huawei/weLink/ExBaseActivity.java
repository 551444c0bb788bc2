/*
 * Provides a base for fragment activities whose subclasses supply initViews, initData and
 * releaseResources. onCreate hides the title bar, registers with ActivityStackManager using
 * trackingEnabled, and sets up the status bar. It then runs initViews, initData and initLeftButton
 * only when there is no saved state; a restored instance is finished instead. onDestroy dismisses
 * any back-press popup, unregisters, calls releaseResources and destroys the status-bar helper.
 * The title and button helpers look up views by id and silently skip any that are absent, and
 * LanguageUtil wraps the base context.
 */
package com.huawei.weLink;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.commonmodule.util.ThrottleChecker;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.util.LanguageUtil;
import com.huawei.weLink.view.barlibrary.FlymeOSStatusBarFontUtils;
import com.huawei.weLink.view.barlibrary.ImmersionBar;
import com.huawei.weLink.view.barlibrary.OSUtils;
import com.huawei.weLink.widget.BackPressHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ExBaseActivity extends FragmentActivity {

    /**
     * Read in onCreate at registration, so a subclass must give it its value before super.onCreate
     * runs, for example in a field initialiser.
     */
    protected boolean trackingEnabled = false;
    private ImmersionBar immersionBar;

    /**
     * Called from onDestroy on every instance, including instances finished by handleLowMemory
     * whose initViews never ran, so implementations must cope with uninitialised fields.
     */
    public abstract void releaseResources();

    public abstract void initViews();

    public abstract void initData();

    /**
     * Called once from onCreate. Dark status-bar font, fitsSystemWindows false.
     */
    private void initImmersionBar() {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarDarkFont(true)
                    .fitsSystemWindows(false)
                    .init();
        }

    }

    private void releaseImmersionBar() {
        if (null != immersionBar) {
            immersionBar.destroy();
        }
    }

    /**
     * Non-null saved state means the activity is being restored. It is finished, and the false
     * result stops onCreate from building views. A fresh launch returns true.
     */
    protected boolean handleLowMemory(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            LogUI.d("low memory!");
            ActivityStackManager.getInstance().finishActivity(ExBaseActivity.this);
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        LogUI.i("PictureBaseActivity enter attachBaseContext");
        // LanguageUtil.onAttach replaces the context before the framework sees it, so resources
        // resolve through whatever context that call returns.
        super.attachBaseContext(LanguageUtil.onAttach(base));
    }

    /**
     * Uses the Resources.getColor(int) form, which does not apply the activity theme.
     */
    public int getColor2(int resId) {
        return getResources().getColor(resId);
    }

    public String getSimpleClassName() {
        return getClass().getSimpleName();
    }

    /**
     * 防止按钮连续点击
     */
    private ThrottleChecker clickGuard;
    /**
     * Unlike BaseActivity, no interval is set here, so ThrottleChecker's own default applies.
     */
    public boolean checkClickAllowed() {
        if (clickGuard == null) {
            clickGuard = new ThrottleChecker();
        }
        return clickGuard.isWithinInterval();
    }

    protected void initLeftButton() {
        bindBackClickListener(R.id.left_layout);
    }

    /**
     * bindBackClickListener routes left_layout clicks here, so overriding this changes the
     * title-bar back action.
     */
    protected void onLeftButtonClicked() {
        ActivityStackManager.getInstance().finishActivity(ExBaseActivity.this);
    }

    @Override
    public void onBackPressed() {
        // When dismissIfShowing returns true, the press only closes that popup and the activity
        // stays open.
        if (BackPressHandler.getInstance().dismissIfShowing()) {
            return;
        }
        // The stack manager finishes the activity, and the framework's onBackPressed also runs.
        ActivityStackManager.getInstance().finishActivity(ExBaseActivity.this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUI.i(" " + getSimpleClassName() + " task no: " + getTaskId());
        super.onCreate(savedInstanceState);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityStackManager.getInstance().addActivity(this, trackingEnabled);
        initImmersionBar();
        // initLeftButton runs after initViews, so the left_layout view from the subclass layout
        // can exist by then.
        if (handleLowMemory(savedInstanceState)) {
            LogUI.i("[Login]-----> handleLowMemory ...");
            // 初始化Views
            initViews();
            // 初始化数据
            initData();
            initLeftButton();
        }
    }

    @Override
    protected void onDestroy() {
        LogUI.i(" " + getSimpleClassName());
        // Cleanup runs before super.onDestroy, so views and the window are still available to
        // releaseResources and the status-bar helper.
        BackPressHandler.getInstance().dismissIfShowing();
        ActivityStackManager.getInstance().removeActivity(this);
        releaseResources();
        releaseImmersionBar();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 修改MIUI V6以上版本状态栏颜色
     */
    private void setMiuiStatusBarDarkFont(boolean darkFont)
    {
        Class<? extends Window> clazz = getWindow().getClass();
        try 
        {
            // Same reflection lookup as in BaseActivity. Devices without the class only log
            // ClassNotFoundException.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (darkFont) 
            {
                extraFlagField.invoke(getWindow(), darkModeFlag, darkModeFlag);
            } else 
            {
                extraFlagField.invoke(getWindow(), 0, darkModeFlag);
            }
        } catch (ClassNotFoundException e) 
        {
            LogUI.e("setMIUIStatusBarDarkFont ClassNotFoundException: " + e.toString());
        } catch (IllegalAccessException e)
        {
            LogUI.e("setMIUIStatusBarDarkFont IllegalAccessException: " + e.toString());
        } catch (IllegalArgumentException e)
        {
            LogUI.e("setMIUIStatusBarDarkFont IllegalArgumentException: " + e.toString());
        } catch (InvocationTargetException e)
        {
            LogUI.e("setMIUIStatusBarDarkFont InvocationTargetException: " + e.toString());
        } catch (NoSuchFieldException e)
        {
            LogUI.e("setMIUIStatusBarDarkFont NoSuchFieldException: " + e.toString());
        } catch (NoSuchMethodException e)
        {
            LogUI.e("setMIUIStatusBarDarkFont NoSuchMethodException: " + e.toString());
        } catch (SecurityException e)
        {
            LogUI.e("setMIUIStatusBarDarkFont SecurityException: " + e.toString());
        } 
    }

    /**
     * This is an overload, not an override. Calls with a String argument come here and fill
     * R.id.title_text instead of the window title.
     */
    protected void setTitle(String title) {
        setTitleText(title, R.id.title_text);
    }

    protected void setTitleText(String title, int rid) {
        TextView titleText = (TextView)findViewById(rid);
        // A missing view is skipped silently, so layouts without a title bar can still call this.
        if (titleText != null) {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }
    }
    protected void bindBackClickListener(int rid) {
        View view = findViewById(rid);
        if(view == null){
            return;
        }
        view.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                onLeftButtonClicked();
            }
        });
    }

    protected void setRightButton(int rid, View.OnClickListener listener) {
        // The view is always R.id.right_btn. rid is the string resource for its text, not a view
        // id.
        TextView rbutton = (TextView)findViewById(R.id.right_btn);
        if (rbutton != null) {
            rbutton.setText(rid);
            rbutton.setOnClickListener(listener);
            rbutton.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Sets status bar dark font for M.
     */
    public void setStatusBarDarkFont(boolean isDarkFont) {
        if (Build.VERSION.SDK_INT >= 19) {
            int systemUiVisibility;
            // Same flag rule as BaseActivity: LAYOUT_FULLSCREEN always, plus LIGHT_STATUS_BAR only
            // on API 23+ for dark text when isEMUI3_1 is false.
            if (Build.VERSION.SDK_INT >= 21 && !OSUtils.isEMUI3_1() && Build.VERSION.SDK_INT >= 23
                    && isDarkFont) {
                systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            } else {
                systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
        if (OSUtils.isMIUI6Later()) {
            setMiuiStatusBarDarkFont(isDarkFont);
        }

        if (OSUtils.isFlymeOS4Later()) {
            if (Build.VERSION.SDK_INT < 23) {
                FlymeOSStatusBarFontUtils.setStatusBarDarkIcon(getWindow(), isDarkFont);
            }
        }
    }
}
