/*
 * Builds the home tab of the bottom navigation: an image pager fed from the server and a grid of
 * tiles that open hospital service screens. onCreateView inflates the layout, binds the view
 * fields, starts the image request and only then wires every tile to the single onClick. onClick
 * routes each click on the clicked view id. Most tiles go through ThisApp.startActivityChecked,
 * and some first set static ThisApp fields; the guide tiles open WebViewActivity with a title and
 * an address. The image list, the adapter and the cached activity are fields shared with the inner
 * ImagePagerAdapter and with the callback and listener objects that receive this fragment.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.amap.AmapActivity;
import com.elsaria.mobilehosp.amap.AmapIndoorActivity;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.HomeImage;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.view.activity.AppointmentActivity;
import com.elsaria.mobilehosp.view.activity.DoctListActivity;
import com.elsaria.mobilehosp.view.activity.FoodActivity;
import com.elsaria.mobilehosp.view.activity.MedTraceActivity;
import com.elsaria.mobilehosp.view.activity.MzDialyCostActivity;
import com.elsaria.mobilehosp.view.activity.NurseAppointActivity;
import com.elsaria.mobilehosp.view.activity.OnlineCostQueryActivity;
import com.elsaria.mobilehosp.view.activity.QuertReportMzActivity;
import com.elsaria.mobilehosp.view.activity.QueueJZActivity;
import com.elsaria.mobilehosp.view.activity.RechargeActivity;
import com.elsaria.mobilehosp.view.activity.WebViewActivity;
import com.elsaria.mobilehosp.view.activity.ZyRecordActivity;
import com.elsaria.mobilehosp.view.activity.online.OnlineMainActivity;
import com.elsaria.mobilehosp.view.ui.loopviewpager.AutoLoopViewPager;
import com.elsaria.mobilehosp.view.ui.viewpagerindicator.CirclePageIndicator;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 底部导航首页
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    //首页轮播图
    @Bind(R.id.pager)
    AutoLoopViewPager pager;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    @Bind(R.id.layoutFood)
    RelativeLayout layoutFood;
    @Bind(R.id.layoutMedTechnology)
    RelativeLayout layoutMedTechnology;
    @Bind(R.id.layoutNetMz)
    RelativeLayout layoutNetMz;
    @Bind(R.id.layoutNurseAppoint)
    RelativeLayout layoutNurseAppoint;
    @Bind(R.id.layoutZhManualHealth)
    RelativeLayout layoutZhManualHealth;
    @Bind(R.id.layoutSatisfaction)
    RelativeLayout layoutSatisfaction;
    @Bind(R.id.layoutZyCost)
    RelativeLayout layoutZyCost;
    @Bind(R.id.layoutZhInquiry)
    RelativeLayout layoutZhInquiry;
    @Bind(R.id.layoutZhMedicalTrack)
    RelativeLayout layoutZhMedicalTrack;
    @Bind(R.id.layoutZhHospAmap)
    RelativeLayout layoutZhHospAmap;
    @Bind(R.id.layoutZhHospAmapIndoor)
    RelativeLayout layoutZhHospAmapIndoor;
    //住院部分
    @Bind(R.id.layoutZyRecharge)
    RelativeLayout layoutZyRecharge;
    @Bind(R.id.layoutZyReport)
    RelativeLayout layoutZyReport;
    @Bind(R.id.layoutZyManualIn)
    RelativeLayout layoutZyManualIn;
    @Bind(R.id.layoutZyManualOut)
    RelativeLayout layoutZyManualOut;

    @Bind(R.id.layoutEntGallery)
    RelativeLayout layoutEntGallery;

    //门诊部分
    @Bind(R.id.layoutMzAppoint)
    RelativeLayout layoutMzAppoint;
    @Bind(R.id.layoutMzQueueJZ)
    RelativeLayout layoutMzQueueJZ;
    @Bind(R.id.layoutMzRecharge)
    RelativeLayout layoutMzRecharge;
    @Bind(R.id.layoutMzReport)
    RelativeLayout layoutMzReport;
    @Bind(R.id.layoutMzCost)
    RelativeLayout layoutMzCost;
    @Bind(R.id.layoutMzManual)
    RelativeLayout layoutMzManual;
    @Bind(R.id.layoutMzCostQuery)
    RelativeLayout layoutMzCostQuery;

    /**
     * Backing list for the pager. It is created empty in initData, and the adapter's page count is
     * read from its size.
     */
    List<HomeImage> homeImages;
    /**
     * Adapter created in initData. Its count follows homeImages, so it shows no pages while that
     * list is empty.
     */
    ImagePagerAdapter imagePagerAdapter;
    /**
     * Host activity cached in onCreateView. It serves as the context for intents, the survey
     * dialog, the loading dialog and Picasso, and also as the Picasso request tag.
     */
    AppCompatActivity activity;

    /**
     * The order matters here. ButterKnife.bind must run before bindClickListeners, or every tile
     * field is still null and setOnClickListener throws. initData creates homeImages and the
     * adapter before the image request is sent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        activity = (AppCompatActivity) getActivity();
        // Initialize view
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, v);
        // Initialize data
        initData();
        // Bind click listeners
        bindClickListeners();
        return v;
    }

    /**
     * Sends all twenty-two tiles to this fragment's onClick. A tile left out here stays inert. A
     * tile added here also needs a matching case in onClick, because the switch has no default and
     * an unknown id does nothing.
     */
    private void bindClickListeners() {
        layoutMzAppoint.setOnClickListener(this);
        layoutMzQueueJZ.setOnClickListener(this);
        layoutMzRecharge.setOnClickListener(this);
        layoutMzReport.setOnClickListener(this);
        layoutMzCost.setOnClickListener(this);
        layoutNetMz.setOnClickListener(this);
        layoutMzManual.setOnClickListener(this);
        layoutMzCostQuery.setOnClickListener(this);

        layoutZyRecharge.setOnClickListener(this);
        layoutZyReport.setOnClickListener(this);
        layoutZyCost.setOnClickListener(this);
        layoutZyManualIn.setOnClickListener(this);
        layoutZyManualOut.setOnClickListener(this);

        layoutSatisfaction.setOnClickListener(this);
        layoutZhInquiry.setOnClickListener(this);
        layoutZhMedicalTrack.setOnClickListener(this);
        layoutZhHospAmap.setOnClickListener(this);
        layoutZhHospAmapIndoor.setOnClickListener(this);
        layoutNurseAppoint.setOnClickListener(this);
        layoutFood.setOnClickListener(this);
        layoutMedTechnology.setOnClickListener(this);
        layoutZhManualHealth.setOnClickListener(this);
    }

    /**
     * After unbind, every bound field is null again. Code running after the view is destroyed must
     * not touch the tiles or the pager.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Built for every click, but only the guide cases fill in TITLE and URL and start it;
        // every other case ignores it.
        Intent intent = new Intent(activity, WebViewActivity.class);
        switch (v.getId()) {
            //门诊预约
            case R.id.layoutMzAppoint:
                ThisApp.startActivityChecked(AppointmentActivity.class, activity);
                break;

            case R.id.layoutMzQueueJZ:
                ThisApp.startActivityChecked(QueueJZActivity.class, activity);
                break;

            case R.id.layoutMzRecharge:
                // The outpatient and inpatient recharge tiles open the same RechargeActivity. They
                // differ only in the static pushRegId set just before the launch: "MZCost" here,
                // "ZYCost" in the inpatient case.
                ThisApp.pushRegId = "MZCost";
                ThisApp.startActivityChecked(RechargeActivity.class, activity);
                break;

            case R.id.layoutMzReport:
                ThisApp.startActivityChecked(QuertReportMzActivity.class, activity);
                break;

            //门诊缴费记录
            case R.id.layoutMzCost:
                ThisApp.startActivityChecked(MzDialyCostActivity.class, activity);
                break;

            case R.id.layoutNetMz:
                ThisApp.startActivityChecked(OnlineMainActivity.class, activity);
                break;

            case R.id.layoutMzManual:
                intent.putExtra("TITLE","门诊手册");
                intent.putExtra("URL","https://medguide.example:9972/MedicGuide/guide_1.html#");
                startActivity(intent);
                break;

            case R.id.layoutMedTechnology:
                intent.putExtra("TITLE","医技注意事项");
                intent.putExtra("URL","https://medguide.example:9972/MedicGuide/guide_5.html#");
                startActivity(intent);
                break;

            case R.id.layoutMzCostQuery:
                ThisApp.startActivityChecked(OnlineCostQueryActivity.class, activity);
                break;

            //住院病案费用回查
            case R.id.layoutZyCost:
                // The cost tile and the report tile both open ZyRecordActivity. They differ only
                // in isNewInstall, which is false here and true for the report tile.
                ThisApp.isNewInstall = false;
                ThisApp.startActivityChecked(ZyRecordActivity.class, activity);
                break;

            case R.id.layoutZyRecharge:
                ThisApp.pushRegId = "ZYCost";
                ThisApp.startActivityChecked(RechargeActivity.class, activity);
                break;

            case R.id.layoutZyReport:
                ThisApp.isNewInstall = true;
                ThisApp.startActivityChecked(ZyRecordActivity.class, activity);
                break;

            case R.id.layoutZyManualIn:
                intent.putExtra("TITLE","入院手册");
                intent.putExtra("URL","https://medguide.example:9972/MedicGuide/guide_2.html#");
                startActivity(intent);
                break;

            case R.id.layoutZyManualOut:
                intent.putExtra("TITLE","出院手册");
                intent.putExtra("URL","https://medguide.example:9972/MedicGuide/guide_3.html#");
                startActivity(intent);
                break;

            //服务满意度调查
            //问卷调查
            case R.id.layoutSatisfaction:
                // The dialog is created first and given its content afterwards through setView.
                // Each choice listener receives both this fragment and this dialog instance.
                AlertDialog builder   = new AlertDialog.Builder(activity).create();
                // Inflated without a parent because the view is handed to the dialog, not added to
                // the fragment's hierarchy.
                View        dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_choice_satisfaction, null);
                TextView    mzText     = (TextView) dialogView.findViewById(R.id.textViewMz);
                TextView    zyText     = (TextView) dialogView.findViewById(R.id.textViewZy);

                mzText.setOnClickListener(new OutpatientSurveyClickListener(this, builder));
                zyText.setOnClickListener(new InpatientSurveyClickListener(this, builder));

                builder.setView(dialogView);
                builder.show();
                break;

            //知慧——在线问诊
            case R.id.layoutZhInquiry:
                ThisApp.startActivityChecked(DoctListActivity.class, activity);
                break;

            //就诊追踪
            case R.id.layoutZhMedicalTrack:
                ThisApp.startActivityChecked(MedTraceActivity.class, activity);
                break;

            case R.id.layoutZhManualHealth:
                intent.putExtra("TITLE","健康管理手册");
                intent.putExtra("URL","https://medguide.example:9972/MedicGuide/guide_4.html#");
                startActivity(intent);
                break;

            //电子地图
            case R.id.layoutZhHospAmap:
                ThisApp.startActivityChecked(AmapActivity.class, activity);
                break;

            //医院室内解析
            case R.id.layoutZhHospAmapIndoor:
                ThisApp.startActivityChecked(AmapIndoorActivity.class, activity);
                break;

            //预约护士
            case R.id.layoutNurseAppoint:
                ThisApp.startActivityChecked(NurseAppointActivity.class, activity);
                break;

            //健康食谱
            case R.id.layoutFood:
                ThisApp.startActivityChecked(FoodActivity.class, activity);
                break;
        }
    }

    /**
     * Builds a GetSystemImage request with ImgType "0" and posts its string form as the form field
     * requestData to ThisApp.serverUrl. The loading dialog is shown before the request goes out.
     * The response is handled asynchronously by HomeImageCallback, which receives this fragment.
     */
    private void loadHomeImages() {
        Map<String,Object> dicItem = new HashMap<>();
        dicItem.put("ImgType", "0");
        //创建一个Request请求对向
        RequestBase request = ThisApp.createRequest("GetSystemImage", dicItem);
        //使用okHttp网络请求框架，向服务器端请求数据
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new HomeImageCallback(this));
    }

    /**
     * Creates the list and the adapter before loadHomeImages, so both exist by the time the
     * request is sent.
     */
    private void initData() {
        homeImages = new ArrayList<>();
        imagePagerAdapter =new ImagePagerAdapter();
        loadHomeImages();
    }

    /**
     * Adds the user's id, phone and name as uId, uPhone and uName parameters, but only when user
     * info exists and isLoginOut returns false; otherwise urlStr is used unchanged. Each value is
     * joined with "&", so urlStr is expected to already contain a query. For example, "page?a=1"
     * with user id 7 becomes "page?a=1&uId=7&uPhone=…&uName=…".
     */
    final void openWebPage(String urlStr, String titleStr) {
        String url = urlStr;
        if (ThisApp.userInfo != null && !ThisApp.userInfo.isLoginOut()) {
            url = url + "&uId=" + ThisApp.userInfo.getUserId();
            url = url + "&uPhone=" + ThisApp.userInfo.getPhone();
            url = url + "&uName=" + ThisApp.userInfo.getUserName();
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("TITLE", titleStr);
        intent.putExtra("URL", url);
        startActivity(intent);
    }

    /**
     * Inner adapter that reads the enclosing fragment's homeImages and activity. The fragment
     * field gives listener objects a reference to that outer instance.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        final HomeFragment fragment = HomeFragment.this;
        @Override
        public int getCount() {
            return homeImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison is correct here because instantiateItem returns the page view
            // itself as the key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A fresh full-size ImageView is created for each page, and FIT_XY stretches the image
            // to fill the page. Picasso loads the image path for the position, showing the default
            // image both while loading and on error. The activity tag lets Picasso pause or cancel
            // these requests as a group.
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            RequestCreator creator = Picasso.with(activity).load(getCount() == 0 ? null :homeImages.get(position).getImgPath());
            creator.placeholder(R.mipmap.default_image);
            creator.error(R.mipmap.default_image);
            creator.tag(activity);
            creator.into(imageView);
            container.addView(imageView);

            //点击事件
            imageView.setOnClickListener(new HomeImageClickListener(this, position));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added to the container, which keeps the
            // two calls paired.
            View view = (View) object;
            container.removeView(view);
        }
    }
}
