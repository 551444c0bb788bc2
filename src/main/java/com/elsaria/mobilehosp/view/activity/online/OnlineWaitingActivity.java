/*
 * Screen that shows the signed-in user's queued bookings as view pager pages, one page per
 * booking. onCreate inflates the layout, binds views, creates empty lists, wires the back and
 * refresh buttons and then calls loadWaitingList, which posts a GetUserConsPatBook request.
 * WaitingListCallback fills fragments and bookModels from the reply and installs a new
 * WaitingPagerAdapter; the refresh button repeats the same request. Picasso requests tagged with
 * this activity are paused, resumed and cancelled along with its lifecycle.
 */
package com.elsaria.mobilehosp.view.activity.online;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.ConsPatBookModel;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.view.activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineWaitingActivity extends BaseActivity {

    /**
     * Set to this in onCreate; the callbacks use it as the context for toasts.
     */
    AppCompatActivity activity;
    WaitingPagerAdapter pagerAdapter;
    /**
     * Pages for the pager; WaitingListCallback clears and refills this list, and the adapter reads
     * this same list object.
     */
    List<Fragment> fragments;
    /**
     * Replaced by the reply's data list on each successful load.
     */
    List<ConsPatBookModel> bookModels;
    @Bind(R.id.toolbarOnlineWaiting) Toolbar toolbar;
    @Bind(R.id.imgOnlineWaitRefresh) ImageView refresh;
    @Bind(R.id.pageOnlineWaiting) ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_waiting);
        activity = this;
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels Picasso loads tagged with this activity so none deliver images after it is
        // destroyed.
        Picasso.with(activity).cancelTag(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        Picasso.with(activity).pauseTag(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        Picasso.with(activity).resumeTag(activity);
    }

    private void initData() {
        // Both lists must exist before the first reply arrives, since WaitingListCallback calls
        // fragments.clear() without a null check.
        fragments = new ArrayList<>();
        bookModels = new ArrayList<>();
    }

    private void initView() {
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new WaitingFinishListener(this));
        refresh.setOnClickListener(new RefreshClickListener(this));
        loadWaitingList();
    }

    final void loadWaitingList() {
        Map<String, Object> params = new HashMap<>();
        // ThisApp.userInfo must already be set; the user id is the only request parameter.
        params.put("UserId", ThisApp.userInfo.getUserId());
        RequestBase requestBase = ThisApp.createRequest("GetUserConsPatBook", params);
        // WaitingListCallback dismisses this dialog on both success and error.
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        // The whole request travels as one form field, requestData, holding the request object's
        // string form.
        OkHttpUtils.post()
                .addParams("requestData", requestBase.toString())
                .url(ThisApp.serverUrl)
                .build()
                .execute(new WaitingListCallback(this));
    }

    /**
     * Serves pages straight from the list it is given, so its count and items follow that list's
     * current contents.
     */
    public class WaitingPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public WaitingPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
