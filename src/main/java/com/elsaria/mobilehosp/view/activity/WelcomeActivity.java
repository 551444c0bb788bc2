/*
 * Launch screen that chooses between first-run guide pages and an automatic login. onCreate binds
 * views, logs out of IM, initialises the SDK helper and foreground tracking, and starts MyService.
 * On first use, marked by "first-time-use", it shows the swipeable guide and possibly the privacy
 * dialog. Later launches either post a stored-credential login or open MainActivity after 1.5
 * seconds. login's reply goes to WelcomeUserInfoCallback. LoginToIMServer logs into the Tencent IM
 * service and reports to ImLoginCallback. Helper classes in this package read btnHome and
 * welcomeImages directly.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.pay.PrivacyPolicyDialog;
import com.elsaria.mobilehosp.im.utils.Foreground;
import com.elsaria.mobilehosp.im.utils.SDKHelper;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.service.MyService;
import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;
import com.elsaria.mobilehosp.view.ui.viewpagerindicator.CirclePageIndicator;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends FragmentActivity {
    /**
     * Log tag used by the JLog calls.
     */
    static final String TAG = WelcomeActivity.class.getSimpleName();

    @Bind(R.id.guideImage)
    ImageView guideImage;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    @Bind(R.id.btnHome)
    Button btnHome;

    /**
     * Created with the activity but initialised only in onCreate, with the application context.
     */
    private SDKHelper sdkHelper = new SDKHelper();  // 初始化sdk
    private GuidePagerAdapter adapter;
    /**
     * Three guide images. The array's length is both the pager page count and the last-page test
     * that reveals btnHome, so adding an image moves the button to the new last page.
     */
    int[] welcomeImages = new int[]{R.mipmap.welcome_01, R.mipmap.welcome_02, R.mipmap.welcome_03};

    // 登陆im服务器
    final void LoginToIMServer() {
        // Needs ThisApp.loginName and a non-null ThisApp.userInfo to be set first; otherwise
        // getUserSign throws.
        String name = ThisApp.loginName;
        String userSign = ThisApp.userInfo.getUserSign();
        JLog.d(TAG, "login:" + name);
        // 腾讯后台登录的身份，sdkappid 和用户名，用户名密码使用 userSign
        TIMUser user = new TIMUser();
        user.setIdentifier(name);
        // The app id appears twice: as text on the user and as the number passed to login. The two
        // must be changed together.
        user.setAccountType(String.valueOf(4414));
        user.setAppIdAt3rd(String.valueOf(1400008577));
        // 发起登录请求
        TIMManager.getInstance().login(1400008577, user, userSign, new ImLoginCallback(this, name));
    }

    // 延时1.5s跳转到mainActivity
    final void delayToMain() {
        // The Handler uses the calling thread's looper, here the main thread from onCreate; after
        // 1500 ms WelcomeDelayRunnable opens MainActivity and finishes this screen.
        new Handler().postDelayed(new WelcomeDelayRunnable(this), 1500);
    }

    private void showGuidePages() {
        // The fade-in is loaded once and shared with the page listener, which replays it on
        // btnHome each time the last page is selected.
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.fadein);
        btnHome.setOnClickListener(new WelcomeHomeClickListener(this));
        // Only the first-run path shows the pager and indicator; the other path shows guideImage
        // instead.
        pager.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
        adapter = new GuidePagerAdapter();
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        // Page changes are observed through the indicator once it is attached to the pager.
        indicator.setOnPageChangeListener(new WelcomePageChangeListener(this, animation));
    }

    // 检查登录状态
    private void checkLoginState() {
        guideImage.setVisibility(View.VISIBLE);
        String phone = PreferenceHelper.getInstance().getString("Phone", "");
        String pwd = PreferenceHelper.getInstance().getString("Password", "");
        // IsLoginOut defaults to true, so with no stored flag the app skips login and goes to
        // MainActivity after the delay. If IsLoginOut is false, login runs even when the stored
        // phone and password are empty strings.
        Boolean isLoginOut = PreferenceHelper.getInstance().getBoolean("IsLoginOut", true);
        if (isLoginOut == false) {
            login(phone, pwd);
        } else {
            delayToMain();
        }
    }

    // 显示隐私声明对话框
    private void showPrivacyDialog() {
        Dialog privacyPolicyDialog = new PrivacyPolicyDialog(WelcomeActivity.this, "请你务必审慎阅读、充分理解" +
                "“隐私政策”各条款，包括但不限于：为了向你提供即时通讯，内容分享等服务，我们需要收集" +
                "你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息" +
                "并管理你的授权。<br>你可阅读<font color='#1B97D5'>《隐私政策》</font>了解详细信息。如你同意请点击“同意”开始接受我们的服务。",
                "隐私政策");
        // A tap outside the dialog no longer closes it; this setting does not cover the back key.
        privacyPolicyDialog.setCanceledOnTouchOutside(false);
        privacyPolicyDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        // Any IM session is logged out on every launch, before a possible fresh login through
        // LoginToIMServer.
        TIMManager.getInstance().logout();

        // 初始化sdk。
        sdkHelper.init(getApplicationContext());
        // 实现前后台切换的回调监听
        Foreground.init(getApplication());

        // Runs on every creation; if the service is already running, Android just delivers another
        // start command to it.
        this.startService(new Intent(WelcomeActivity.this, MyService.class));

        // This flag stays true until WelcomeHomeClickListener writes false, so the guide returns
        // on each launch until the user leaves through btnHome.
        Boolean isFirstTimeUse = PreferenceHelper.getInstance().getBoolean("first-time-use", true);
        if (isFirstTimeUse) {
            showGuidePages();
            // The privacy flag is checked only on the first-run path, so later launches never show
            // the dialog from here whatever its value.
            Boolean isFirstPrivacyPolicyUse = PreferenceHelper.getInstance().getBoolean("first-privacy-policy", true);
            if (isFirstPrivacyPolicyUse) {
                showPrivacyDialog();
            }
        } else {
            checkLoginState();
        }

    }


    public void login(String phone, String pwd) {
        Map<String, Object> body = new HashMap<String, Object>();
        // These body keys match the preference keys that checkLoginState reads the stored values
        // from.
        body.put("Phone", phone);
        body.put("Password", pwd);
        RequestBase request = ThisApp.createRequest("UserLogin", body);
        // Posts the request's string form as the "requestData" form field to ThisApp.serverUrl.
        // The call is asynchronous, and the reply and both credentials go to
        // WelcomeUserInfoCallback.
        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new WelcomeUserInfoCallback(this, phone, pwd));
    }

    /**
     * Creates one full-page ImageView per welcome image when the pager asks for it, and removes it
     * when the pager discards that page.
     */
    public class GuidePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the ImageView that instantiateItem returned, so this undoes that addView.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The page count follows welcomeImages, the same array the page listener uses to find
            // the last page.
            return welcomeImages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is built on every call with no reuse; CENTER_CROP fills the page and
            // crops the image edges.
            ImageView imageView = new ImageView(WelcomeActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(welcomeImages[position]);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity works because instantiateItem returns the page view itself as the key.
            return view == object;
        }
    }


}
