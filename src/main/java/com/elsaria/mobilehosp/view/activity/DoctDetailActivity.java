/*
 * Shows one doctor's profile and a paged list of comments about that doctor, and offers a button
 * to start a consultation. The doctor id, hospital id and online flag come from the launching
 * intent's extras. initData turns them into two posted requests, GetAskDoctDetail and
 * GetDoctCommentList, each answered by a callback object that is given this activity. Picasso
 * requests tagged with this activity follow its pause, resume and destroy lifecycle.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.squareup.picasso.Picasso;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMFriendshipManager;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.DoctCommentModel;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医生详情
 */
public class DoctDetailActivity extends BaseActivity {
    @Bind(R.id.toolbarDoctInfo)
    Toolbar toolbarDoctInfo;//标题工具条
    @Bind(R.id.imgDoctHead)
    ImageView imgDoctHead;//头像
    @Bind(R.id.textDoctName)//医生名称
            TextView textDoctName;
    @Bind(R.id.textDeptAndTitle)//医生职位
            TextView textDeptAndTitle;
    @Bind(R.id.textYearAndCost)//从业年限、在线问诊费用
            TextView textYearAndCost;
    @Bind(R.id.textHospName)//医院名称
            TextView textHospName;
    @Bind(R.id.expandable_text)
    TextView expandableText;
    @Bind(R.id.expand_collapse)
    ImageButton expandCollapse;
    @Bind(R.id.expandableTextDoctDetail)
    ExpandableTextView expandableTextDoctDetail;//医生简介
    @Bind(R.id.scrollViewDoctInfo)
    ScrollView scrollViewDoctInfo;
    @Bind(R.id.listViewComment)
    LoadMoreListView listViewComment;//评价列表
    @Bind(R.id.LinearLayoutComment)
    LinearLayout LinearLayoutComment;//评价信息
    @Bind(R.id.btnStartVisits)
    Button btnStartVisits;//开始问诊

    /**
     * Filled only from the intent extras; when the intent has no extras it stays null, and null is
     * sent as DoctId.
     */
    String doctId;
    private String hospId;
    /**
     * Read with Bundle.getInt, so a missing ISONLINE extra gives 0, which selects the doct_det_ly
     * button text.
     */
    private int isOnline;
    AppCompatActivity activity;

    DoctInfo doctInfo;
    CommonAdapter<DoctCommentModel> commentAdapter;
    int pageOffset;
    /**
     * pageIndex is 1-based: the first comment request asks for page 1 with a pageSize of 10 items.
     */
    int pageIndex;
    private int pageSize;

    private void initData() {
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            doctId = bundle.getString("DOCTID");
            hospId = bundle.getString("HOSPID");
            isOnline = bundle.getInt("ISONLINE");
        }

        pageOffset = 0;
        pageIndex = 1;
        pageSize = 10;
        // The adapter is given activity, which onCreate assigns before calling initData; building
        // it any earlier would pass null.
        commentAdapter = new DoctCommentAdapter(this, activity, R.layout.layout_item_doct_evaluate);

        // Both requests are started back to back and complete asynchronously, so the detail and
        // the first comment page may arrive in either order.
        loadDoctDetail();
        loadComments();
    }

    final void initView() {
        toolbarDoctInfo.setNavigationIcon(R.drawable.btn_back);
        toolbarDoctInfo.setNavigationOnClickListener(new DoctDetailBackListener(this));

        listViewComment.setDrawingCacheEnabled(true);
        listViewComment.setAdapter(commentAdapter);
        listViewComment.setOnLoadMoreListener(new DoctDetailLoadMoreListener(this));

        // Exactly 0 picks doct_det_ly; any other value, for example 1, picks doct_det_wz.
        btnStartVisits.setText(getString(isOnline == 0 ? R.string.doct_det_ly : R.string.doct_det_wz));
        btnStartVisits.setOnClickListener(new DoctDetailClickListener(this));
    }

    private void loadDoctDetail() {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("HospId", hospId);
        dataMap.put("DoctId", doctId);
        // ThisApp.createRequest wraps the map, and the request's string form is posted as the
        // single form field requestData.
        RequestBase requestBase = ThisApp.createRequest("GetAskDoctDetail", dataMap);

        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", requestBase.toString()).build().execute(new DoctDetailCallback(this));
    }

    final void loadComments() {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("DoctId", doctId);
        // The current pageIndex is sent as is, so it must be advanced before the next call; two
        // calls without changing it ask for the same page.
        dataMap.put("PageIndex", pageIndex);
        dataMap.put("PageSize", pageSize);
        RequestBase requestBase = ThisApp.createRequest("GetDoctCommentList", dataMap);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", requestBase.toString()).build().execute(new DoctCommentCallback(this));
    }

    final void updateAskCount() {
        Map<String, Object> dataMap = new HashMap<>();
        // ThisApp.userInfo and doctInfo are dereferenced without a null check, so a logged-in user
        // and a loaded doctor detail are preconditions.
        dataMap.put("UserId", ThisApp.userInfo.getUserId());
        dataMap.put("AskDoctId", doctInfo.getDoctId());
        RequestBase requestBase = ThisApp.createRequest("UpdateCrmUserAskCount", dataMap);

        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", requestBase.toString()).build().execute(new AskCountCallback(this));
    }

    final void addDoctorFriend() {
        UserInfo userInfo = ThisApp.userInfo;
        // A missing or logged-out user opens LoginActivity, and the method returns without sending
        // any friend request.
        if (userInfo == null || userInfo.isLoginOut()) {
            startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        List<TIMAddFriendRequest> reqlist = new ArrayList<>();
        TIMAddFriendRequest req = new TIMAddFriendRequest();//好友请求类
        req.setAddrSource("AddSource_Type_Android");
        req.setAddWording("add me");//设置请求好友的验证信息

        // The identifier is the doctor id with a ys_ prefix: doctId "123" gives "ys_123", and a
        // null doctId gives "ys_null".
        req.setIdentifier("ys_" + doctId);//设置请求添加好友的identifier
        // doctInfo must already be set, since the remark is the doctor's name from the loaded
        // detail.
        req.setRemark(doctInfo.getDoctName());

        reqlist.add(req);
        //发起添加好友请求
        TIMFriendshipManager.getInstance().addFriend(reqlist, new AddFriendCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doct_detail);
        // activity must be set before initData, which hands it to the adapter and the loading
        // dialog. ButterKnife.bind comes after setContentView because the views exist only once
        // the layout is inflated.
        activity = this;
        ButterKnife.bind(this);

        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every Picasso request tagged with this activity, so none completes into a
        // destroyed screen; onPause and onResume pause and resume the same tag.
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
}
