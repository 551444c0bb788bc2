/*
 * Shows the user's list of doctors with a swipe-to-delete menu. onCreate binds the views and sets
 * up the adapter, the back button, the swipe menu and the row click. It then calls loadDoctors
 * once to fetch the list as a single GetUserDoctList page. deleteDoctor posts a
 * DeleteUserDoctRelat request for one doctor. Each of the two methods shows a loading dialog
 * before posting and hands the reply to its own callback class.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的医生：列出咨询过的医生，点一位进入 DoctListActivity，左滑删除。
 */
public class MyDoctorActivity extends BaseActivity {
    Toolbar toolbarMyDoctor;
    SwipeMenuListView listViewDoctor;

    AppCompatActivity activity;
    MyDoctorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doctor);
        activity = this;
        toolbarMyDoctor = (Toolbar) findViewById(R.id.toolbarMyDoctor);
        listViewDoctor = (SwipeMenuListView) findViewById(R.id.listViewDoctor);

        adapter = new MyDoctorAdapter(this, activity, R.layout.layout_item_my_doctor);
        toolbarMyDoctor.setNavigationIcon(R.drawable.btn_back);
        toolbarMyDoctor.setNavigationOnClickListener(new MyDoctorBackListener(this));
        listViewDoctor.setAdapter(adapter);
        listViewDoctor.setMenuCreator(new DeleteSwipeMenuCreator(this));
        listViewDoctor.setOnMenuItemClickListener(new MyDoctorSwipeMenuListener(this));
        listViewDoctor.setOnItemClickListener(new DoctorItemClickListener(this));

        // loadDoctors is not private, so classes in this package can call it again to reload the
        // list.
        loadDoctors();
    }

    final void loadDoctors() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", ThisApp.userInfo.getUserId());
        params.put("PageIndex", 1);
        // One page holds the whole list, as UserInfoManagerNew asks for it.
        params.put("PageSize", 500);
        RequestBase request = ThisApp.createRequest("GetUserDoctList", params);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new MyDoctorCallback(this));
    }

    /**
     * Removes the user-doctor relation; DoctorDeleteCallback drops the row at position on success.
     */
    final void deleteDoctor(String doctId, int position) {
        Map<String, Object> params = new HashMap<>();
        // Both the doctor and the user are sent, so the request names only this user's link to
        // that doctor.
        params.put("DoctId", doctId);
        params.put("UserId", ThisApp.userInfo.getUserId());
        RequestBase request = ThisApp.createRequest("DeleteUserDoctRelat", params);
        // Uses the command-running message rather than the loading one, since this request changes
        // data instead of fetching it.
        LoadingDialogUtils.showLoading(activity, R.string.commandExecute);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new DoctorDeleteCallback(this, doctId, position));
    }
}
