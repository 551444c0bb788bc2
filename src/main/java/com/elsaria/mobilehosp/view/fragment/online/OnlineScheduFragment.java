/*
 * Shows one doctor's or team's details taken from the fragment arguments, plus a list of schedule
 * dates with remaining slots that it requests from the server. onCreateView binds views and then
 * calls bindDoctorInfo, which reads the arguments, fills the header, creates the adapter and
 * starts loadConsultNum. Only after that does initToolbarAndRefresh configure the toolbar, the
 * pull-to-refresh frame and the adapter's click listener. The isTeam flag decides whether each
 * value comes from teamInfo or doctInfo, and a team entry of doctor type switches to a second
 * header with price and description. Replies, refresh and clicks are handled by callback classes
 * that receive this fragment.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.squareup.picasso.Picasso;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.base.adapter.recycler.BaseRecyclerAdapter;
import com.elsaria.mobilehosp.base.adapter.recycler.ViewHolder;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.model.ScheduleInfo;
import com.elsaria.mobilehosp.logic.model.TeamInfo;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineScheduFragment extends Fragment {

    @Bind(R.id.textOnlineScheduTitle)
    TextView textTitle;
    @Bind(R.id.imgOnlineScheduDoctHead)
    ImageView imgHead;
    @Bind(R.id.textOnlineScheduHospName)
    TextView textHospName;
    @Bind(R.id.textOnlineScheduDoctName)
    TextView textDoctName;
    @Bind(R.id.textOnlineScheduDoctTitle)
    TextView textDoctTitle;
    @Bind(R.id.textOnlineScheduDeptName)
    TextView textDeptName;
    @Bind(R.id.recyclerOnlineSchedu)
    RecyclerView recyclerView;
    @Bind(R.id.frameLayoutOnlineSchedu)
    PtrClassicFrameLayout mPtrFrame;
    @Bind(R.id.toolbarOnlineSchedu)
    Toolbar toolbar;

    @Bind(R.id.layoutOnlineSchedu)
    RelativeLayout relativeLayout;
    @Bind(R.id.layoutOnlineSchedu2)
    RelativeLayout relativeLayout2;
    @Bind(R.id.imgOnlineScheduDoctHead2)
    ImageView imgHead2;
    @Bind(R.id.textOnlineScheduDoctName2)
    TextView textDoctName2;
    @Bind(R.id.textOnlineScheduTitle2)
    TextView textTitle2;
    @Bind(R.id.textOnlineScheduDeptName2)
    TextView textDeptName2;
    @Bind(R.id.textOnlineScheduPrice)
    TextView textPrice;
    @Bind(R.id.scrollViewDoctDesc)
    ScrollView scrollView;
    @Bind(R.id.expandableTextDoctDetail)
    ExpandableTextView expandableTextView;

    @Bind(R.id.expandable_text)
    TextView textExpandable;
    @Bind(R.id.expand_collapse)
    ImageButton btnExpand;

    /**
     * Taken from getActivity in onCreateView, before any Picasso call or loading dialog uses it.
     */
    AppCompatActivity activity;
    ScheduleAdapter adapter;

    /**
     * isTeam selects which of these two fields is filled from the arguments, and the other stays
     * null. Every read must therefore go through the isTeam check.
     */
    DoctInfo doctInfo;
    TeamInfo teamInfo;
    boolean isTeam;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_online_schedu, container, false);
        activity = (AppCompatActivity) getActivity();
        ButterKnife.bind(this, view);

        // bindDoctorInfo must run first because it creates adapter, which initToolbarAndRefresh
        // then dereferences when attaching the click listener.
        bindDoctorInfo();
        initToolbarAndRefresh();

        return view;
    }

    /**
     * Posts a GetConsDoctNum request for the current doctor or team id as a single requestData
     * form field and shows a loading dialog. ScheduleResponseCallback receives the reply along
     * with this fragment. It needs isTeam and the matching info object to be set already.
     */
    final void loadConsultNum() {
        Map<String, Object> params = new HashMap<>();
        params.put("HospId", "YOUR_HOSP_ID");
        params.put("DoctId", isTeam ? teamInfo.getDoctId() : doctInfo.getDoctId());

        RequestBase requestBase = ThisApp.createRequest("GetConsDoctNum", params);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new ScheduleResponseCallback(OnlineScheduFragment.this));
    }

    private void bindDoctorInfo() {
        // Without arguments, isTeam stays false and doctInfo stays null. The reads below therefore
        // require arguments that carry a DoctInfo entry.
        if (getArguments() != null) {
            isTeam = getArguments().getBoolean("IsTeam", false);
            if (isTeam) {
                // When IsTeam is true, the same DoctInfo key holds a TeamInfo, and the cast
                // follows the flag.
                teamInfo = (TeamInfo) getArguments().getSerializable("DoctInfo");
            } else {
                doctInfo = (DoctInfo) getArguments().getSerializable("DoctInfo");
            }
        }

        String doctHeadImgSrc = !isTeam?doctInfo.getDoctHeadImg():teamInfo.getDoctHeadImg();

        // A blank head image URL falls back to the bundled default image instead of being passed
        // to Picasso.
        if (CommonUtils.isBlank(doctHeadImgSrc)) {
            Picasso.with(activity)
                    .load(R.mipmap.default_image)
                    .into(imgHead);
        } else {
            Picasso.with(activity)
                    .load(!isTeam?doctInfo.getDoctHeadImg():teamInfo.getDoctHeadImg())
                    .into(imgHead);
        }

        textTitle.setText((isTeam ? teamInfo.getDoctName() : doctInfo.getDoctName()) + "医生号源");
        textHospName.setText(isTeam ? teamInfo.getHospName() : doctInfo.getHospName());
        textDoctName.setText( (isTeam?"团队：":"姓名：") + (isTeam?teamInfo.getDoctName():doctInfo.getDoctName()));
        textDoctTitle.setText("职称：" + (isTeam?teamInfo.getDoctTitle():doctInfo.getDoctTitle()));
        textDeptName.setText("科室：" + (isTeam?teamInfo.getDeptName():doctInfo.getDeptName()));

        // Only a team entry whose DoctType equals Doct hides the first header, shows the second
        // one and reveals the description scroller, and getDoctType must be non-null on that path.
        // For example, IsTeam true with DoctType Doct hides layoutOnlineSchedu, while IsTeam false
        // never enters this block.
        if (isTeam && teamInfo.getDoctType().equals("Doct")) {
            relativeLayout.setVisibility(View.GONE);
            relativeLayout2.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);

            if (CommonUtils.isBlank(doctHeadImgSrc)) {
                Picasso.with(activity)
                        .load(R.mipmap.default_image)
                        .into(imgHead2);
            } else {
                Picasso.with(activity)
                        .load(!isTeam?doctInfo.getDoctHeadImg():teamInfo.getDoctHeadImg())
                        .into(imgHead2);
            }

            textDoctName2.setText(teamInfo.getDoctName());
            textTitle2.setText(teamInfo.getDoctTitle());
            textDeptName2.setText("科室：" + teamInfo.getDeptName());
            textPrice.setText("价格：" + teamInfo.getDoctRegChgPaySum());

            expandableTextView.setText(teamInfo.getDoctDrstr());

            // Returns the description scroller to the top once the new text is set.
            scrollView.scrollTo(0,0);
        }

        // The adapter starts with a null list, so the recycler shows no schedule rows until data
        // is supplied.
        adapter = new ScheduleAdapter(R.layout.layout_item_online_schedu, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new ScheduleItemDecoration(this));
        recyclerView.setAdapter(adapter);

        // This runs last so the views and adapter already exist when the request and its callback
        // run.
        loadConsultNum();
    }

    private void initToolbarAndRefresh() {
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        // Pull tuning: resistance 1.7, a refresh when pulled to 1.2 times the header height,
        // refresh on release rather than during the pull, and the header kept visible while
        // refreshing.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new SchedulePtrHandler(this));

        // This depends on adapter having been created in bindDoctorInfo.
        adapter.setOnItemClickListener(new ScheduleItemClickListener(this));
    }

    /**
     * Renders each ScheduleInfo as a date line and a remaining-count line, each with a label
     * prefix.
     */
    class ScheduleAdapter extends BaseRecyclerAdapter<ScheduleInfo, ViewHolder> {

        private ScheduleAdapter(int layoutId, List<ScheduleInfo> list) {
            super(layoutId, list);
        }

        @Override
        protected void convert(ViewHolder viewHolder, ScheduleInfo scheduleInfo) {
            // Keeps the first ten characters of ClinDate, so a value of the form yyyy-MM-dd
            // followed by a time shows only yyyy-MM-dd. A ClinDate shorter than ten characters
            // throws StringIndexOutOfBoundsException.
            viewHolder.setText(R.id.textOnlineScheduClinDate, "日期：" + scheduleInfo.getClinDate().substring(0, 10));
            viewHolder.setText(R.id.textOnlineScheduClinCount, "剩余：" + scheduleInfo.getHaveCount() + "号");
        }
    }
}
