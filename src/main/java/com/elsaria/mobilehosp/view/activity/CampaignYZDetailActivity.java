/*
 * Shows one doctor's details from a CampaignYz passed in the launching intent, with a list of
 * entries loaded from the server for that doctor. onCreate sets the layout and binds the views,
 * then initData reads the extra, creates the YzAdapter and starts the GetDoctYzListDtl request,
 * and initView fills the header and attaches the adapter. The request is handed to
 * CampaignYzDetailCallback, which holds this activity. addUserYz is not called in this class; it
 * posts AddUserYZ for a date, an AmOrPm value and a row index, and passes the index on to
 * RefreshBookNumCallback.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.CampaignYz;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.view.ui.onscrollview.OnScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class CampaignYZDetailActivity extends BaseActivity {
    @Bind(R.id.toolbarCampaignYZDetail)
    Toolbar toolbarCampaignYZDetail;
    @Bind(R.id.imgDoctHead)
    ImageView imgDoctHead;
    @Bind(R.id.textDoctName)
    TextView textDoctName;
    @Bind(R.id.textDeptAndTitle)
    TextView textDeptAndTitle;
    @Bind(R.id.textHospName)
    TextView textHospName;
    @Bind(R.id.expandable_text)
    TextView expandableText;
    @Bind(R.id.expand_collapse)
    ImageButton expandCollapse;
    @Bind(R.id.expandableTextDoctDetail)
    ExpandableTextView expandableTextDoctDetail;
    @Bind(R.id.scrollViewDoctInfo)
    ScrollView scrollViewDoctInfo;
    @Bind(R.id.listViewCampaignDetail)
    OnScrollListView listViewCampaignDetail;
    @Bind(R.id.LinearLayout)
    LinearLayout LinearLayout;

    /**
     * Stays null when the intent has no extras or no DoctInfo parcel. In that case initView leaves
     * the header untouched and loadDoctYzDetail sends nothing.
     */
    private CampaignYz doctInfo;
    /**
     * Set to this in onCreate before initData runs, because the adapter, Picasso and the loading
     * dialog all receive it.
     */
    AppCompatActivity activity;
    CommonAdapter<CampaignYz> adapter;

    private void initData() {
        if (getIntent().getExtras() != null) {
            doctInfo = getIntent().getExtras().getParcelable("DoctInfo");
        }

        // The adapter is created before initView and before the request is sent. This gives
        // setAdapter a non-null adapter and gives the callback, which holds this activity, an
        // adapter to fill.
        adapter = new YzAdapter(this, activity, R.layout.layout_item_campaign_yzdetail);
        loadDoctYzDetail();
    }

    private void initView() {
        toolbarCampaignYZDetail.setNavigationIcon(R.drawable.btn_back);
        toolbarCampaignYZDetail.setNavigationOnClickListener(new CampaignYzDetailFinishListener(this));

        if (doctInfo != null) {
            //头像
            RequestCreator picasso = Picasso.with(activity).load(doctInfo.getDoctUrl());
            picasso.placeholder(R.mipmap.default_image);
            picasso.error(R.mipmap.default_image);
            // Tagging with the activity groups this load under that tag, so Picasso can pause or
            // cancel it together with other loads carrying the same tag.
            picasso.tag(activity);
            picasso.into(imgDoctHead);
            textDoctName.setText(doctInfo.getDoctName());
            // Joins the two values with a bar, e.g. dept "Surgery" and post "Chief" display as
            // "Surgery | Chief".
            textDeptAndTitle.setText(doctInfo.getDeptName()+" | "+doctInfo.getPostName());
            textHospName.setText(doctInfo.getHospName());
            expandableTextDoctDetail.setText(doctInfo.getDoctDrstr());

        }
        // The adapter is attached whether or not doctInfo was found. Without a doctor no request
        // is sent, so the list stays as the adapter was created.
        listViewCampaignDetail.setAdapter(adapter);
        listViewCampaignDetail.setDrawingCacheEnabled(true);
    }

    private void loadDoctYzDetail() {
        // Without a doctor there are no HospId and DoctId values to send. The method returns
        // before the loading dialog is shown.
        if (doctInfo == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("HospId", doctInfo.getHospId());
        params.put("DoctId", doctInfo.getDoctId());

        RequestBase request = ThisApp.createRequest("GetDoctYzListDtl", params);

        LoadingDialogUtils.showLoading(activity, R.string.commandExecute);
        // The whole request is converted to a string and sent as one requestData form field to
        // ThisApp.serverUrl.
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new CampaignYzDetailCallback(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_yz_detail);
        activity = this;
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * Unlike loadDoctYzDetail, this method does not check doctInfo, so it needs the DoctInfo extra
     * to have been present. It also reads ThisApp.userInfo. The index is not sent to the server;
     * it is kept only for RefreshBookNumCallback.
     */
    final void addUserYz(String yzDate, String take, int index) {
        Map<String, Object> params = new HashMap<>();
        params.put("HospId", doctInfo.getHospId());
        params.put("DeptCode", doctInfo.getDeptCode());
        params.put("DoctId", doctInfo.getDoctId());
        params.put("DoctName", doctInfo.getDoctName());
        params.put("YZDate", yzDate);
        params.put("AmOrPm", take);
        params.put("UserId", ThisApp.userInfo.getUserId());
        params.put("UserAccout", ThisApp.userInfo.getPhone());

        RequestBase request = ThisApp.createRequest("AddUserYZ", params);

        LoadingDialogUtils.showLoading(activity, R.string.commandExecute);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new RefreshBookNumCallback(this, index));
    }


}
