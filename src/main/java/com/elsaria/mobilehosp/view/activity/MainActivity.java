/*
 * Runs the app's main screen. A bottom bar of five tabs swaps fragments inside fragment_container,
 * and a message button carries a badge with the total of unread IM messages. onCreate registers
 * the login broadcast receiver, then sets up data and views, starts the update check, attaches the
 * IM message and forced-logout listeners, requests runtime permissions and initialises the
 * CloudLink SDK. onResume refreshes the badge and logs in to the IM server if the client has not
 * started. The static currentTab decides which fragment showFragment displays. Back first returns
 * to the home tab, and on home a second press within two seconds exits.
 */
package com.elsaria.mobilehosp.view.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.huawei.cloudlink.openapi.api.CLMNotifyHandler;
import com.huawei.cloudlink.openapi.api.CloudLinkSDK;
import com.jiongbull.jlog.JLog;
import com.readystatesoftware.viewbadger.BadgeView;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;
import com.tencent.TIMMessageListener;
import com.tencent.TIMUser;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ActivityStack;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.utils.PushUtil;
import com.elsaria.mobilehosp.im.utils.SDKHelper;
import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;
import com.elsaria.mobilehosp.logic.utils.update.InstallDialogCreator;
import com.elsaria.mobilehosp.logic.utils.update.PermissiveUpdateRule;
import com.elsaria.mobilehosp.logic.utils.update.UpdatePromptCreator;
import com.elsaria.mobilehosp.logic.utils.update.VersionChecker;
import com.elsaria.mobilehosp.view.fragment.BlankFragment;
import com.elsaria.mobilehosp.view.fragment.navigation.HealthAssistantFragment;
import com.elsaria.mobilehosp.view.fragment.navigation.HomeFragment;
import com.elsaria.mobilehosp.view.fragment.navigation.MulServerFragment;
import com.elsaria.mobilehosp.view.fragment.navigation.MyHealthFragment;
import com.elsaria.mobilehosp.view.fragment.navigation.PersonalCenterFragment;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity
{
	/**
	 * Log tag used when logging the IM login.
	 */
	static final String TAG = "MainActivity";
	private SDKHelper sdkHelper = new SDKHelper();		//SDK 辅助类

    public static boolean isRunning;

    /**
     * Static, so every MainActivity instance shares it. initData resets it to 0, and it must stay
     * a valid index into fragmentTags (0 to 4).
     */
    static int currentTab;
    private ArrayList<String> fragmentTags;

	TextView titleView;
	private ImageButton messageButton;
    private BadgeView messageBadge;
	private RadioGroup footBar;

    /**
     * Time in milliseconds of the last back press that showed the exit prompt. Starting at 0 means
     * the first press always prompts.
     */
    private long lastBackPressTime = 0;

    AppCompatActivity activity;

    /**
     * Registered in onCreate for "broadcast.message.loginToIMServer" and unregistered in
     * onDestroy.
     */
    BroadcastReceiver loginReceiver = new MainMessageReceiver(this);

    /*
    ** 显示当前选择的 fragment
    */
    final void showFragment()
    {
        // 获取 Fragment 管理类
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Reuses the fragment already registered under the current tab's tag, so returning to a
        // tab keeps its state. A new fragment is created only when none exists.
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTags.get(currentTab));
        if (fragment == null)
        {
            fragment = createFragment(currentTab);
        }

        // Hides every tab fragment already added, including the current one. Only the fragment
        // shown or added below ends up visible.
        for (int i = 0; i < fragmentTags.size(); i++)
        {
            Fragment fragment0 = fragmentManager.findFragmentByTag(fragmentTags.get(i));
            if (fragment0 != null && fragment0.isAdded())
            {
                fragmentTransaction.hide(fragment0);
            }
        }

        // 显示当前选择的 fragment
        if (fragment.isAdded())
        {
            fragmentTransaction.show(fragment);
        }
        else
        {
            // On first display the fragment is added with its tag, so the next findFragmentByTag
            // finds it instead of creating a duplicate.
            fragmentTransaction.add(R.id.fragment_container, fragment, fragmentTags.get(currentTab));
        }

        // commitAllowingStateLoss avoids the exception that commit throws after state has been
        // saved, at the cost of losing this change on restore. executePendingTransactions then
        // applies the change immediately rather than on a later pass.
        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();

    }

    private void LoginToIMServer()
    {
        // The IM identity is the app login name, and the credential is the user signature from
        // ThisApp.userInfo, so userInfo must already be loaded.
        String sdklUserId = ThisApp.loginName;
        String spwd = ThisApp.userInfo.getUserSign();
        JLog.d(TAG, "login:" + sdklUserId);

        TIMUser user = new TIMUser();

        // 用户UserId: 用户登陆操作TIMManager.init后,使用者自行设置的用户名;
        // 用户Sig: 腾讯云服务后台用户登陆凭证,用户登陆鉴权信息;
        user.setIdentifier(sdklUserId);
        user.setAccountType(String.valueOf(4414));
        user.setAppIdAt3rd(String.valueOf(1400008577));
        // Login is asynchronous and ChatHostActivity receives the result. The badge below is
        // refreshed at once from whatever conversations the IM manager already holds.
        TIMManager.getInstance().login(1400008577, user, spwd, new ChatHostActivity(this));

        updateUnreadBadge();
    }

    private void SetForceLogout()
	{
		// ForceOfflineListener is called when the IM server reports that this account was taken
		// offline elsewhere.
		TIMManager.getInstance().setUserStatusListener(new ForceOfflineListener(this));
    }

    /**
     * Kept in a field so that onDestroy removes the same instance SetMessageListener added.
     */
    private TIMMessageListener messageListener = new MainMessageListener(this);
    private void SetMessageListener()
	{
		//设置消息监听器，收到新消息时，通过此监听器回调
		TIMManager.getInstance().addMessageListener(messageListener);
	}

	/**
	 * Passed to clmInit as the notify handler. InitCompleteHandler receives the result of
	 * initialisation.
	 */
	private CLMNotifyHandler notifyHandler = new KickedOutHandler(this);
    private void initCloudLink()
    {
        //执行SDK初始化
        CloudLinkSDK.getOpenApi().clmInit(getApplication(), activity,
                "openSDKDemo", new InitCompleteHandler(this), notifyHandler, null);
    }

    @Override
    public void onBackPressed()
    {
    	// On any tab other than home, back only checks the home radio button and leaves the switch
    	// to footBar's MainTabCheckListener. On home it goes through the double-press exit.
    	if (currentTab != 0)
            footBar.check(R.id.foot_bar_home);
    	else
    	{
            exitApp();
    	}
    }

    private Fragment createFragment(int index)
	{

		// Indexes 0 to 4 map to the five tabs in the same order as fragmentTags. Any other index
		// yields a BlankFragment.
		switch (index)
		{
			case 0:
				return new HomeFragment();

			case 1:
				return new MyHealthFragment();

			case 2:
				return new HealthAssistantFragment();

			case 3:
			    return new MulServerFragment();

			case 4:
				return new PersonalCenterFragment();

			default:
                return new BlankFragment();
        }
    }

	private void initData()
    {
        currentTab = 0;
        // A tag's position in this list is its tab index. The tags identify the fragments inside
        // the FragmentManager, so each one must be distinct.
        fragmentTags = new ArrayList<>(Arrays.asList("HomeFragment","MyHealthFragment","HealthAssistantFragment","CampaignCenterFragment","PersonalCenterFragment"));
    }

    private void initView()
    {
		titleView = (TextView) findViewById(R.id.textHomeTitle);
        messageButton = (ImageButton) findViewById(R.id.btnMyMessage);
        // The badge is attached to messageButton, and updateUnreadBadge sets its text or hides it.
        messageBadge = new BadgeView(this, messageButton);
        messageButton.setOnClickListener(new MainRecentMessageListener(this));

        footBar = (RadioGroup)findViewById(R.id.group);
        footBar.setOnCheckedChangeListener(new MainTabCheckListener(this));

        // Must come after initData, because showFragment reads fragmentTags and currentTab.
        showFragment();
    }

    private boolean checkPermissions()
    {
        // Runtime permissions exist only from API 23. Below that the method requests nothing and
        // returns true.
        if (Build.VERSION.SDK_INT >= 23)
        {
            List<String> mPermissionList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                mPermissionList.add(Manifest.permission.CAMERA);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                mPermissionList.add(Manifest.permission.RECORD_AUDIO);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED)
                mPermissionList.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED)
                mPermissionList.add(Manifest.permission.INTERNET);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                mPermissionList.add(Manifest.permission.READ_PHONE_STATE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED)
                mPermissionList.add(Manifest.permission.BLUETOOTH_ADMIN);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED)
                mPermissionList.add(Manifest.permission.BLUETOOTH);
            // Requests only the missing permissions, all under request code 0x1000, which
            // onRequestPermissionsResult matches. Returns false while any are still pending.
            if (mPermissionList.size() != 0)
            {
                ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[0]), 0x1000);
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before initCloudLink, which passes activity to clmInit.
        activity = MainActivity.this;

        IntentFilter filter = new IntentFilter("broadcast.message.loginToIMServer");
        // Unregistered in onDestroy, so every registration has a matching removal.
        registerReceiver(loginReceiver, filter);

        ShareSDK.initSDK(this);

        //初始化变量
        initData();

        //初始化视图
        initView();

        //版本检查
        UpdateBuilder updateManager = UpdateBuilder.create();
        // VersionChecker performs the check, PermissiveUpdateRule decides whether to offer the
        // update, and the two creators build the prompt and install dialogs.
        updateManager.setCheckWorker(VersionChecker.class);
        updateManager.setUpdateStrategy(new PermissiveUpdateRule());
        updateManager.setCheckNotifier(new UpdatePromptCreator());
        updateManager.setInstallNotifier(new InstallDialogCreator());
        updateManager.check();

        //设置信息监听器，收到新消息时，通过此监听器回调
        SetMessageListener();

        //设置被其他终端踢下线的回调
        SetForceLogout();

        checkPermissions();

        //执行CloudLink SDK 初始化
        initCloudLink();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Both calls undo registrations made in onCreate. Without them the IM manager and the
        // system would keep references to the destroyed activity.
        TIMManager.getInstance().removeMessageListener(messageListener);
        unregisterReceiver(loginReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0x1000)
        {
            // Shows one toast per denied entry, so two denied permissions show the message twice.
            for (int i = 0; i < grantResults.length; i++)
            {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                {
                    Toast.makeText(this, "用户没有允许需要的权限，使用可能会受到限制！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


	@Override
    public void onResume()
	{
        super.onResume();

        // Clears the push notification count each time the screen returns to the foreground.
        PushUtil.resetPushNum();

        updateUnreadBadge();

		//若消息服务未启动则登录
		if(!sdkHelper.getClientStarted()) {
		    LoginToIMServer();
        }
    }

    public void exitApp()
    {
        // Example: a press at 10000 ms shows the toast and stores 10000. The next press at 11500
        // ms differs by 1500, which is within 2000, so the app exits.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000)
        {
            Toast.makeText(this.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }
        else
        {
            // ActivityStack closes the app's activities first, then System.exit ends the process.
            ActivityStack.getInstance().exitApp(ThisApp.appContext);
            System.exit(0);
        }
    }

    // 更新消息
    public void updateUnreadBadge()
    {
        // "IsLoginOut" defaults to true, so when the preference is absent the user counts as
        // logged out and the badge is hidden.
        if(!Boolean.valueOf(PreferenceHelper.getInstance().getBoolean("IsLoginOut", true)))
        {
            long num = 0;
            long count =TIMManager.getInstance().getConversationCount();
            // Sums unread messages across all conversations. For example, three conversations with
            // 2, 0 and 5 unread show a badge of "7".
            for(long i=0; i<count; i++) {
                TIMConversation conv = TIMManager.getInstance().getConversationByIndex(i);
                num = num + conv.getUnreadMessageNum();
            }

            if (num > 0)
            {
                messageBadge.setText(String.valueOf(num));
                messageBadge.setTextSize(12);
                messageBadge.setBadgeMargin(0);
                messageBadge.setBadgePosition(2);
                messageBadge.show();
            }
            else
            {
                messageBadge.hide();
            }
        }
        else
        {
            messageBadge.hide();
        }
    }
}
