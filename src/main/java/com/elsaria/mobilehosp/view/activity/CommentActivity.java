/*
 * Shows the screen where a user reviews a doctor after an appointment: the launching intent
 * supplies the appointment and doctor details, which fill the header, and a listener object on the
 * submit button handles sending. onCreate runs its steps in a fixed order: inflate the layout,
 * bind the views, read the extras, then fill the views. submitComment joins the stored ids with
 * the logged-in user's details from ThisApp, posts them as an AddDoctComment request and hands the
 * reply to a callback object.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

// 预约评价界面
public class CommentActivity extends BaseActivity {
    @Bind(R.id.toolbarComment)
    Toolbar toolbarComment;
    @Bind(R.id.imgDoctImage)
    ImageView imgDoctImage;
    @Bind(R.id.textDoctName)
    TextView textDoctName;
    @Bind(R.id.textDoctDeptTitle)
    TextView textDoctDeptTitle;
    @Bind(R.id.textHospName)
    TextView textHospName;
    @Bind(R.id.textContent)
    EditText textContent;
    @Bind(R.id.ratingbar)
    RatingBar ratingbar;
    @Bind(R.id.checkboxIsHide)
    CheckBox checkboxIsHide;
    @Bind(R.id.btnSumit)
    Button btnSumit;

    private String hospId;
    private String deptId;
    private String doctId;
    private String bookId;
    private String doctName;
    private String deptName;
    private String doctTitle;
    private String hospName;
    private String doctImage;

    /**
     * Same object as this, set in onCreate; serves as the context for Picasso and the loading
     * dialog.
     */
    AppCompatActivity activity;

    private void initData() {
        // Each missing extra becomes an empty string, but with no extras at all every field stays
        // null.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            hospId = bundle.getString("HospId", "");
            deptId = bundle.getString("DeptId", "");
            doctId = bundle.getString("DoctId", "");
            bookId = bundle.getString("BookId", "");
            doctName = bundle.getString("DoctName", "");
            deptName = bundle.getString("DeptName", "");
            doctTitle = bundle.getString("DoctTitle", "");
            hospName = bundle.getString("HospName", "");
            doctImage = bundle.getString("DoctImage", "");
        }
    }

    private void initView() {
        toolbarComment.setNavigationIcon(R.drawable.btn_back);
        toolbarComment.setNavigationOnClickListener(new CommentCloseListener(this));

        // An empty or missing image path is turned into null, which Picasso accepts by showing the
        // placeholder, whereas an empty string would be rejected.
        final RequestCreator requestCreator = Picasso.with(activity)
                .load(doctImage == null || doctImage.isEmpty() ? null : doctImage);
        requestCreator.placeholder(R.mipmap.default_image);
        requestCreator.error(R.mipmap.default_image);
        requestCreator.into(imgDoctImage);

        textDoctName.setText(doctName);
        textDoctDeptTitle.setText(deptName + " | " + doctTitle);
        textHospName.setText(hospName);

        btnSumit.setOnClickListener(new CommentSubmitListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        activity = this;

        // Must follow setContentView so the views exist, and precede initView, which dereferences
        // the bound fields.
        ButterKnife.bind(this);

        // initData must run first because initView reads the fields it fills.
        initData();
        initView();
    }

    /**
     * api:AddDoctComment
     * 添加医生评论信息
     */
    final void submitComment(String isHide, String level, String content) {
        // The keys are the parameter names of the AddDoctComment call; the booking id goes out as
        // BookRegId, and isHide and level arrive already as strings.
        Map<String, Object> map = new HashMap<>();
        map.put("HospId", hospId);// 所在医院编码
        map.put("DeptId", deptId);// 科室编码
        map.put("DoctId", doctId);// 所务医生编码
        map.put("BookRegId", bookId);// 预约就诊编号
        map.put("UserId", ThisApp.userInfo.getUserId());// 评论人编号
        map.put("UserName", ThisApp.userInfo.getUserName());// 评论人账号
        map.put("UserPhone", ThisApp.userInfo.getPhone());// 评论人联系电话
        map.put("IsHide", isHide);// 是否匿名评论
        map.put("CommentLevel", level);// 评论等级
        map.put("CommentContent", content);// 评论内容
        RequestBase request = ThisApp.createRequest("AddDoctComment", map);

        // The loading dialog appears before the post starts.
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        // The whole request is turned into one string, sent as the single form parameter
        // requestData in a POST to ThisApp.serverUrl; execute does not wait, and the reply goes to
        // CommentCallback.
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new CommentCallback(this));
    }
}
