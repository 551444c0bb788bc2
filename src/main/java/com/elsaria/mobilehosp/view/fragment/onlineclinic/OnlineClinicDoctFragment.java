/*
 * Shows one doctor's profile and a paged list of that doctor's comments. onCreateView binds the
 * views; then initData reads the doctor from the arguments, creates the comment adapter and starts
 * the first comment request, and only after that does initView fill the header and attach the
 * adapter and listeners. The doctor arrives as either TeamInfo or DoctInfo under the same
 * "DoctInfo" key, chosen by the "IsTeam" flag, and both paths supply doctId for loadComments. The
 * paging fields are package-private, so the helper classes that receive this fragment can reach
 * them.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.elsaria.mobilehosp.logic.model.DoctCommentModel;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.model.TeamInfo;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.StyledTextBuilder;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 互联网号源医生详情
 */
public class OnlineClinicDoctFragment extends Fragment {

    @Bind(R.id.toolbarOnlineClinicDoct)
    Toolbar toolbarOnlineClinicDoct;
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
    @Bind(R.id.listViewComment)
    LoadMoreListView listViewComment;
    @Bind(R.id.LinearLayoutComment)
    LinearLayout LinearLayoutComment;
    @Bind(R.id.textCost)
    TextView textCost;
    @Bind(R.id.LayoutAppoint)
    RelativeLayout LayoutAppoint;

    /**
     * Taken in onCreateView; the comment adapter and Picasso use it as their context.
     */
    AppCompatActivity activity;
    DoctInfo doctInfo;
    TeamInfo teamInfo;
    CommonAdapter<DoctCommentModel> commentAdapter;
    /**
     * Set from the "IsTeam" argument. It decides whether teamInfo or doctInfo is filled, and
     * initView reads only the matching one.
     */
    boolean isTeam;
    boolean fromBack;

    /*********************传入数据****************************/

    private String doctId;

    /**
     * Page numbers start at 1 and are sent as PageIndex. loadComments reads the field at call
     * time, so a helper that advances it before calling again gets the next page.
     */
    int pageIndex;
    private int pageSize;

    int pageOffset;

    /**
     * 生成fragment碎片
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_online_clinic_doct, container, false);
        activity = (AppCompatActivity) getActivity();
        // Binding must come before initView, which writes to the bound views. initData runs before
        // initView so that commentAdapter exists when initView attaches it.
        ButterKnife.bind(this, rootView);
        initData();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null until onCreateView binds again.
        ButterKnife.unbind(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //取得从listview页面传来的参数
        if (getArguments() != null) {
            // Without arguments, doctId and both info fields stay null, so initView needs
            // arguments that hold a "DoctInfo" entry of the type "IsTeam" selects.
            isTeam = getArguments().getBoolean("IsTeam", false);
            if (isTeam) {
                // The team entry travels under the same "DoctInfo" key. DoctItemClickListener
                // never sets "IsTeam", so entries from the doctor list take the else branch.
                teamInfo = (TeamInfo) getArguments().getSerializable("DoctInfo");
                doctId = teamInfo.getDoctId();
            } else {
                doctInfo = (DoctInfo) getArguments().getSerializable("DoctInfo");
                doctId = doctInfo.getDoctId();
            }
            //是否为返回
            fromBack = getArguments().getBoolean("ISBACK", false);
        }
        // Paging restarts on every onCreateView, so returning to this screen reloads from page 1
        // with 10 comments per page.
        pageOffset = 0;
        pageIndex = 1;
        pageSize = 10;
        commentAdapter = new DoctCommentAdapter(this, activity, R.layout.layout_item_doct_evaluate);
        loadComments();
    }

    /**
     * 初始化View控件
     */
    private void initView() {
        toolbarOnlineClinicDoct.setNavigationIcon(R.drawable.btn_back);
        toolbarOnlineClinicDoct.setNavigationOnClickListener(new BackClickListener(this));
        if (isTeam) {
            //加载头像
            RequestCreator request = Picasso.with(activity).load(teamInfo.getDoctHeadImg());
            request.placeholder(R.mipmap.default_image);
            request.error(R.mipmap.default_image);
            request.into(imgDoctHead);
            //设置医生信息
            textDoctName.setText(teamInfo.getDoctName());
            textDeptAndTitle.setText(teamInfo.getDeptName() + " | " + teamInfo.getDoctTitle());
            textHospName.setText(teamInfo.getHospName());
            //设置专长
            expandableTextDoctDetail.setText(CommonUtils.isEmpty(teamInfo.getDoctDrstr()) ? "" : teamInfo.getDoctDrstr());
            expandableText.setText(CommonUtils.isEmpty(teamInfo.getDoctDrstr()) ? "" : teamInfo.getDoctDrstr());
            textCost.setVisibility(View.GONE);
            //设置挂号费
            StyledTextBuilder costBuilder = new StyledTextBuilder();
            // With a pay sum of 20 and a charge sum of 30, the built text reads "20元   30元". Style
            // calls follow each append, and setStrikethrough is called after the second amount. In
            // this team branch the cost view is already hidden.
            costBuilder.append(teamInfo.getDoctRegChgPaySum() + "元   ");
            costBuilder.setAbsoluteSize(16, true);
            costBuilder.setForegroundColor(Color.RED);
            costBuilder.append(teamInfo.getDoctRegChgSum() + "元");
            costBuilder.setAbsoluteSize(14, true);
            costBuilder.setForegroundColor(Color.LTGRAY);
            costBuilder.setStrikethrough();
            textCost.setText(costBuilder.build());
        } else {
            //加载头像
            RequestCreator request = Picasso.with(activity).load(doctInfo.getDoctHeadImg());
            request.placeholder(R.mipmap.default_image);
            request.error(R.mipmap.default_image);
            request.into(imgDoctHead);
            //设置医生信息
            textDoctName.setText(doctInfo.getDoctName());
            textDeptAndTitle.setText(doctInfo.getDeptName() + " | " + doctInfo.getDoctTitle());
            textHospName.setText(doctInfo.getHospName());
            //设置专长
            expandableTextDoctDetail.setText(CommonUtils.isEmpty(doctInfo.getDoctDrstr()) ? "" : doctInfo.getDoctDrstr());
            expandableText.setText(CommonUtils.isEmpty(doctInfo.getDoctDrstr()) ? "" : doctInfo.getDoctDrstr());
            //设置挂号费
            StyledTextBuilder costBuilder = new StyledTextBuilder();
            costBuilder.append(doctInfo.getDoctRegChgPaySum() + "元   ");
            costBuilder.setAbsoluteSize(16, true);
            costBuilder.setForegroundColor(Color.RED);
            costBuilder.append(doctInfo.getDoctRegChgSum() + "元");
            costBuilder.setAbsoluteSize(14, true);
            costBuilder.setForegroundColor(Color.LTGRAY);
            costBuilder.setStrikethrough();
            textCost.setText(costBuilder.build());
        }
        listViewComment.setDrawingCacheEnabled(true);
        //设置adapter
        listViewComment.setAdapter(commentAdapter);
        //增加加载更多
        listViewComment.setOnLoadMoreListener(new LoadMoreListener(this));
        //设置预约
        LayoutAppoint.setOnClickListener(new DoctDetailClickListener(this));
    }

    /**
     * 加载列表
     */
    final void loadComments() {
        //设置参数
        Map<String, Object> requestBody = new HashMap<String, Object>();
        // doctId is null if the arguments were missing; the page number and size are taken from
        // the fields as they are at this moment.
        requestBody.put("DoctId", doctId);
        requestBody.put("PageIndex", pageIndex);
        requestBody.put("PageSize", pageSize);
        //进行请求
        final RequestBase request = ThisApp.createRequest("GetDoctCommentList", requestBody);
        // The wrapped request is posted as the form field requestData to ThisApp.serverUrl. Unlike
        // loadDoctors, no loading dialog is shown, and DoctCommentResponseCallback receives the
        // reply.
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build()
                .execute(new DoctCommentResponseCallback(this));
    }
}
