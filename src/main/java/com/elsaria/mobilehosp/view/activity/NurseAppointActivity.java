/*
 * Screen for booking a nursing service. onCreate sets the layout and binds views with ButterKnife.
 * It then sends the nursing-item request, whose reply goes to NurseAppointCallback with this
 * activity, and wires the toolbar, item picker, pay and cancel listeners. Name and phone are
 * prefilled once from ThisApp.userInfo. onResume clears the address, remark, chosen-item text and
 * price whenever the screen comes to the foreground, including right after onCreate.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.NursingItem;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NurseAppointActivity extends BaseActivity {

    @Bind(R.id.toolbarNurseAppoint)
    Toolbar toolbar;
    @Bind(R.id.layoutNurseContent)
    LinearLayout layoutNurseContent;
    @Bind(R.id.textNurseContext)
    TextView textNurseContext;
    @Bind(R.id.textNurseMoney)
    TextView textNurseMoney;
    @Bind(R.id.editNurseName)
    EditText editNurseName;
    @Bind(R.id.editNursePhone)
    EditText editNursePhone;
    @Bind(R.id.editNurseAddress)
    EditText editNurseAddress;
    @Bind(R.id.editNurseRemark)
    EditText editRemark;
    @Bind(R.id.btnNursingAppoint)
    Button btnNursingAppoint;
    @Bind(R.id.btnNursingCancel)
    Button btnNursingCancel;

    /**
     * Holds this activity so listeners and callbacks can use it as a context.
     */
    AppCompatActivity activity;

    List<String> itemNames = new ArrayList<>();
    List<NursingItem> nursingItems = new ArrayList<>();
    /**
     * selectedNurseItem and selectedNurseRemark start as null and are not assigned in this class.
     */
    String selectedNurseItem;
    String selectedNurseRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks views up in the
        // content layout. initView then dereferences those bound fields.
        setContentView(R.layout.activity_nurse_appoint);
        activity = this;
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        editNurseAddress.setText("");
        editRemark.setText("");
        // Resets the item prompt and empties the price, so a returning user must pick a nursing
        // item again.
        textNurseContext.setText("请选择护理项");
        textNurseMoney.setText("");
    }

    private void initData() {
        loadNursingItems();
    }

    private void initView() {
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new NurseAppointFinishClickListener(this));
        editNurseName.setText(ThisApp.userInfo.getUserName());
        editNursePhone.setText(ThisApp.userInfo.getPhone());
        layoutNurseContent.setOnClickListener(new NursingItemPickClickListener(this));
        btnNursingAppoint.setOnClickListener(new NursePayClickListener(this));
        btnNursingCancel.setOnClickListener(new NurseFinishClickListener(this));
    }

    private void loadNursingItems() {
        // Builds a "GetNursingItem" request with an empty parameter map. Its string form is posted
        // as the form field requestData to ThisApp.serverUrl.
        RequestBase requestBaseYTY = ThisApp.createRequest("GetNursingItem", new HashMap());
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData",
                requestBaseYTY.toString()).build().execute(new NurseAppointCallback(this));
    }
}
