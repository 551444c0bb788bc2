/*
 * Shows one online clinic booking in detail and offers to cancel it while it is still booked.
 * initData reads the OnlineClinicInfo parcelable from the launching intent and turns its status
 * code into a label. initView then fills the text views, shows the cancel button only for status
 * "1", and adds one thumbnail per image URL. calcAge turns the birth date into whole years.
 * cancelBooking shows a loading dialog and posts the cancel request, and CancelClinicCallback
 * handles the reply.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.OnlineClinicInfo;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.BitmapUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OnlineClinicHistoryDtlActivity extends BaseActivity {

    AppCompatActivity activity;

    @Bind(R.id.toolbarOnlineClinicHistoryDtl)
    Toolbar toolbarOnlineClinicHistoryDtl;
    @Bind(R.id.btnCancle)
    Button btnCancle;
    @Bind(R.id.textPatName)
    TextView textPatName;
    @Bind(R.id.textPatAge)
    TextView textPatAge;
    @Bind(R.id.textPatSex)
    TextView textPatSex;
    @Bind(R.id.textMzCard)
    TextView textMzCard;
    @Bind(R.id.textDeptName)
    TextView textDeptName;
    @Bind(R.id.textDoctName)
    TextView textDoctName;
    @Bind(R.id.textClinDate)
    TextView textClinDate;
    @Bind(R.id.textClinStatus)
    TextView textClinStatus;
    @Bind(R.id.textDiagName)
    TextView textDiagName;
    @Bind(R.id.textPastHistory)
    TextView textPastHistory;
    @Bind(R.id.textFamilyHistory)
    TextView textFamilyHistory;
    @Bind(R.id.textAllergicHistory)
    TextView textAllergicHistory;
    @Bind(R.id.textPersonHistory)
    TextView textPersonHistory;
    @Bind(R.id.textNoImage)
    TextView textNoImage;
    @Bind(R.id.layoutImages)
    LinearLayout layoutImages;

    /**
     * If the intent has no extras, these defaults stay in place: an empty label and an empty
     * OnlineClinicInfo, which initView still reads.
     */
    private String clinStatusText = "";
    private OnlineClinicInfo clinicInfo = new OnlineClinicInfo();


    private void initData() {
        if (getIntent().getExtras() != null) {
            clinicInfo = getIntent().getParcelableExtra("OnlineClinicInfo");
            // Codes "0" to "5" map to labels. Any other code leaves clinStatusText empty, so the
            // status line shows only its prefix.
            switch (clinicInfo.getClinStatus()) {
                case "0":
                    clinStatusText = "已取消";
                    break;
                case "1":
                    clinStatusText = "已预约";
                    break;
                case "2":
                    clinStatusText = "已就诊";
                    break;
                case "3":
                    clinStatusText = "已停诊";
                    break;
                case "4":
                    clinStatusText = "已过期";
                    break;
                case "5":
                    clinStatusText = "已确认";
                    break;
            }
        }
    }

    private void initView() {
        //返回按钮
        toolbarOnlineClinicHistoryDtl.setNavigationIcon(R.drawable.btn_back);
        toolbarOnlineClinicHistoryDtl.setNavigationOnClickListener(new CloseClickListener(this));

        // Only status "1", the booked state, offers cancelling. Any other status hides the button
        // with GONE, so it takes no space.
        btnCancle.setVisibility("1".equals(clinicInfo.getClinStatus()) ? View.VISIBLE : View.GONE);
        btnCancle.setOnClickListener(new OnlineClinicRefreshClickListener(this));

        textPatName.setText("姓名: " + clinicInfo.getPatName());
        textPatAge.setText("年龄: " + calcAge(clinicInfo.getPatBirthday()));
        // Only "1", in any letter case, shows male; every other value shows female.
        textPatSex.setText("性别: " + ("1".equalsIgnoreCase(clinicInfo.getPatSex()) ? "男" : "女"));
        textMzCard.setText("门诊卡号: " + clinicInfo.getMzCard());
        textDeptName.setText("科室: " + clinicInfo.getDeptName());
        textDoctName.setText("医生: " + clinicInfo.getDoctName());
        textClinDate.setText("门诊时间: " + clinicInfo.getClinDate() + " " +
                clinicInfo.getClinTime());
        textClinStatus.setText("状态: " + clinStatusText);
        textDiagName.setText(clinicInfo.getDiagName());
        textPastHistory.setText(clinicInfo.getPastHistory());
        textFamilyHistory.setText(clinicInfo.getFamilyHistory());
        textAllergicHistory.setText(clinicInfo.getAllergicHistory());
        textPersonHistory.setText(clinicInfo.getPersonHistory());
        // Image URLs arrive as one semicolon-separated string. split drops trailing empty parts,
        // so "a;b;" gives two thumbnails. When there are no images, the "no image" text replaces
        // the image row.
        if (!CommonUtils.isBlank(clinicInfo.getImageList())) {
            String[] images = clinicInfo.getImageList().split(";");
            ArrayList<String> imageList = new ArrayList<>();
            for (int i = 0; i < images.length; i++) {
                imageList.add(images[i]);
                ImageView img = new ImageView(this.activity);
                // Each thumbnail takes its loop index as its view id. It is an 80 dp square with
                // 10 dp top and left margins, cropped to fill.
                img.setId(i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(BitmapUtils.dpToPx(this.activity, 80.0F), BitmapUtils.dpToPx(this.activity, 80.0F));
                params.topMargin = BitmapUtils.dpToPx(this.activity, 10.0F);
                params.leftMargin = BitmapUtils.dpToPx(this.activity, 10.0F);
                img.setLayoutParams(params);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // default_image is shown while loading and on failure. Tagging the request with
                // this activity groups its requests, so Picasso can pause or cancel them together.
                RequestCreator request = Picasso.with(this.activity).load(images[i]);
                request.placeholder(R.mipmap.default_image);
                request.error(R.mipmap.default_image);
                request.tag(this);
                request.into(img);
                // The same imageList object goes to every listener. The loop fills it completely
                // before any click can happen.
                img.setOnClickListener(new ImageClickListener(this, img, imageList));
                layoutImages.addView(img);
            }
        } else {
            textNoImage.setVisibility(View.VISIBLE);
            layoutImages.setVisibility(View.GONE);
        }
    }

    /**
     * Returns an empty string for a blank or unparsable birth string; otherwise returns the whole
     * years between that date and today.
     */
    private String calcAge(String birth) {
        if (CommonUtils.isBlank(birth)) {
            return "";
        }
        try {
            // Expects a yyyy-MM-dd date in the default time zone; DateFormat.parse ignores any
            // text after the date.
            Date birthDate = new SimpleDateFormat("yyyy-MM-dd").parse(birth);
            //获取当前系统时间
            Calendar calendar = Calendar.getInstance();
            int yearNow = calendar.get(Calendar.YEAR);  //当前年
            int monthNow = calendar.get(Calendar.MONTH);//当前月份
            int dayNow = calendar.get(Calendar.DAY_OF_MONTH);
            //设置生日
            calendar.setTime(birthDate);
            int yearBirth = calendar.get(Calendar.YEAR);
            int monthBirth = calendar.get(Calendar.MONTH);
            int dayBirth = calendar.get(Calendar.DAY_OF_MONTH);
            //计算整岁数
            int age = yearNow - yearBirth;
            // Calendar months count from 0 on both sides, so comparing them still works. Example:
            // born on the 15th of a month and checked on the 10th of that month 30 years later,
            // age starts at 30, the months match and 10 < 15, so the result is 29; from the 15th
            // on it stays 30.
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    //monthNow==monthBirth
                    if (dayNow < dayBirth) {
                        age--;//当前日期在生日之前，年龄减一
                    }
                } else {
                    //monthNow<monthBirth
                    age--;//当前月份在生日之前，年龄减一
                }
            }
            return String.valueOf(age);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 取消预约
     */
    final void cancelBooking() {
        // Sends the user id and the BookId of the booking shown on this screen. The loading dialog
        // opens before the post starts.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", ThisApp.userInfo.getUserId());
        map.put("BookId", clinicInfo.getBookId());

        RequestBase request = ThisApp.createRequest("CancelConsPatBook", map);
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString())
                .build().execute(new CancelClinicCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initView writes to them. initData must run first because
        // initView reads clinicInfo and clinStatusText.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_clinic_history_dtl);
        activity = this;
        ButterKnife.bind(this);

        initData();

        initView();
    }

}
