/*
 * Form for adding or editing one delivery address, opened with an OPERATE extra of "add" or
 * "edit"; for edit, the address also comes as a CONSIGNEEINFO parcelable. The region view keeps
 * dash-joined names in its text and the matching dash-joined codes in its tag. fillForm seeds
 * both, the picker is given that view, and submitAddress splits both by position into province,
 * city and county fields. A successful save sends the consignee update broadcast so the address
 * list reloads, then leaves the form.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.api.ResponseBase;
import com.elsaria.mobilehosp.logic.model.ConsigneeInfo;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.ui.procityarea.ProCityAreaPickerPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 收货地址维护页面
 */
public class ConsigneeDetActivity extends BaseActivity {
    @Bind(R.id.textConsigneeDetTitle)
    TextView textConsigneeDetTitle;
    @Bind(R.id.toolbarConsigneeDet)
    Toolbar toolbarConsigneeDet;
    @Bind(R.id.textConsigneeNameLabel)
    TextView textConsigneeNameLabel;
    @Bind(R.id.editTextConsigneeName)
    EditText editTextConsigneeName;
    @Bind(R.id.textConsigneePhoneLabel)
    TextView textConsigneePhoneLabel;
    @Bind(R.id.editTextConsigneePhone)
    EditText editTextConsigneePhone;
    @Bind(R.id.textConsigneeProvinceLabel)
    TextView textConsigneeProvinceLabel;
    @Bind(R.id.textConsigneeProvince)
    TextView textConsigneeProvince;
    @Bind(R.id.textConsigneeZipCodeLabel)
    TextView textConsigneeZipCodeLabel;
    @Bind(R.id.editTextConsigneeZipCode)
    EditText editTextConsigneeZipCode;
    @Bind(R.id.textConsigneeAddressLabel)
    TextView textConsigneeAddressLabel;
    @Bind(R.id.editTextConsigneeAddress)
    EditText editTextConsigneeAddress;
    @Bind(R.id.checkboxIsDefaultAddress)
    CheckBox checkboxIsDefaultAddress;
    @Bind(R.id.btnActionConsignee)
    Button btnActionConsignee;

    AppCompatActivity context;
    private ProCityAreaPickerPopup provincePicker;

    /**
     * Null when adding; submitAddress then sends an empty AddressId under the same UpdateAddress
     * request used for edits.
     */
    private ConsigneeInfo consigneeInfo;
    private String operateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consignee_det);

        context = this;
        ButterKnife.bind(this);

        initData();
        initView();

        // fillForm runs after initData because it branches on operateType and, when editing, reads
        // consigneeInfo.
        fillForm();
    }

    private void initData() {
        // Without extras, both operateType and consigneeInfo stay null.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            operateType = bundle.getString("OPERATE");
            consigneeInfo = bundle.getParcelable("CONSIGNEEINFO");
        }
    }

    private void initView() {
        // 标题
        toolbarConsigneeDet.setNavigationIcon(R.drawable.btn_back);
        toolbarConsigneeDet.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        textConsigneeProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProvincePicker();
            }
        });

        textConsigneeProvince.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whenever the region text becomes non-empty, the label gets a listener that
                // reopens the picker; clearing the text passes null to setValidator instead.
                if (!UiUtils.getTextViewValue(textConsigneeProvince).isEmpty()) {
                    UiUtils.setValidator(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showProvincePicker();
                        }
                    }, textConsigneeProvinceLabel);
                } else {
                    UiUtils.setValidator(null, textConsigneeProvinceLabel);
                }
            }
        });

        btnActionConsignee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAddress();
            }
        });

    }

    /**
     * 初始化省市区选择
     */
    final void showProvincePicker() {
        // A new popup is built on every tap, and each is given the region view whose text and tag
        // submitAddress later reads.
        provincePicker = new ProCityAreaPickerPopup(context, textConsigneeProvince);
        provincePicker.showAsDropDown(textConsigneeProvince);
    }

    /**
     * 提交地址信息
     */
    final void submitAddress() {
        // If validation fails, the form stays as it is and nothing is sent.
        if (validateInput()) {

            // FullAddress joins the region text and the detail with one dash; for example, "A-B-C"
            // and "Room 5" give "A-B-C-Room 5", and fillForm relies on this shape to split them
            // again.
            String address = UiUtils.getTextViewValue(textConsigneeProvince) + "-" +
                    UiUtils.getEditTextValue(editTextConsigneeAddress);

            // 构造请求公共参数
            Map<String, Object> reqData = new HashMap<String, Object>();
            reqData.put("UserId", ThisApp.userInfo.getUserId());
            reqData.put("AddressId", consigneeInfo == null ? "" : consigneeInfo.getAddressId());
            reqData.put("ReceiveUser", UiUtils.getEditTextValue(editTextConsigneeName));
            reqData.put("ReceivePhone", UiUtils.getEditTextValue(editTextConsigneePhone));
            // Codes come from the tag and names from the text, taken at the same index, so both
            // must have the same number of parts; for example, a two-part region gives null for
            // both county fields.
            reqData.put("ProvinceCode", splitRegionPart(textConsigneeProvince.getTag().toString(), 0));
            reqData.put("CityCode", splitRegionPart(textConsigneeProvince.getTag().toString(), 1));
            reqData.put("CountyCode", splitRegionPart(textConsigneeProvince.getTag().toString(), 2));
            reqData.put("ProvinceName", splitRegionPart(UiUtils.getTextViewValue(textConsigneeProvince), 0));
            reqData.put("CityName", splitRegionPart(UiUtils.getTextViewValue(textConsigneeProvince), 1));
            reqData.put("CountyName", splitRegionPart(UiUtils.getTextViewValue(textConsigneeProvince), 2));
            reqData.put("FullAddress", address);
            // The flag is sent as Y or N, the same values the list adapter checks for the default
            // marker.
            reqData.put("IsDefault", checkboxIsDefaultAddress.isChecked() ? "Y" : "N");
            reqData.put("ZipCode", UiUtils.getEditTextValue(editTextConsigneeZipCode));
            RequestBase requestData = ThisApp.createRequest("UpdateAddress", reqData);

            LoadingDialogUtils.showLoading(context, R.string.progress_loading);

            OkHttpUtils.post()
                    .url(ThisApp.serverUrl)
                    .addParams("requestData", requestData.toString())
                    .build()
                    .execute(new DecryptedStringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LoadingDialogUtils.dismissLoading();
                            JLog.e(getString(R.string.service_access_exception) + e.toString());
                            UiUtils.showAlert(context, getString(R.string.service_access_exception) + e.toString());
                        }

                        @Override
                        public void onResponse(String response) {
                            LoadingDialogUtils.dismissLoading();
                            JLog.e(response);

                            try {
                                Gson gson = new Gson();
                                ResponseBase responseData = gson.fromJson(response, ResponseBase.class);
                                // Success broadcasts the update that ConsigneeActivity listens
                                // for, so its list reloads before the form goes back.
                                if (responseData.getCode() == 1) {
                                    Intent intent = new Intent("broadcast.consignee.data.update");
                                    sendBroadcast(intent);
                                    onBackPressed();
                                } else {
                                    JLog.e(getString(R.string.service_exception_return) + responseData.getMsg());
                                    UiUtils.showAlert(context, responseData.getMsg());
                                }

                            } catch (Exception e) {
                                // Errors while parsing or reading the reply are caught here and
                                // shown, and the form stays open.
                                JLog.e(getString(R.string.service_access_exception) + e.toString());
                                UiUtils.showAlert(context, getString(R.string.service_access_exception) + e.toString());
                            }
                        }
                    });
        }
    }

    /**
     * 验证输入
     */
    private boolean validateInput() {
        // The tags are reset on every validation to each field's Chinese name.
        editTextConsigneeName.setTag("收货人姓名");
        editTextConsigneePhone.setTag("手机号码");
        editTextConsigneeZipCode.setTag("邮编");

        // Only name and phone go to validateRequired, so the zip code and detail address may be
        // left empty.
        if (!UiUtils.validateRequired(editTextConsigneeName, editTextConsigneePhone))
            return false;

        return true;
    }

    private void fillForm() {
        // operateType must be "add" or "edit"; any other value leaves the form blank, and a null
        // one throws here.
        if (operateType.equals("add")) {
            textConsigneeDetTitle.setText("新增收货地址");
            // The add default sets a three-part name text and a three-part code tag, so the split
            // in submitAddress yields all three levels.
            textConsigneeProvince.setText("福建省-福州市-鼓楼区");
            textConsigneeProvince.setTag("350000-350100-350102");
        } else if (operateType.equals("edit")) {
            textConsigneeDetTitle.setText("修改收货地址");
            editTextConsigneeName.setText(consigneeInfo.getReceiveUser());
            editTextConsigneePhone.setText(consigneeInfo.getReceivePhone());
            String province = consigneeInfo.getProvinceName();
            String provinceCode = consigneeInfo.getProvinceCode();
            // City and county are appended only when their names are non-empty, and the county
            // only after a city; for example, province P and city C with no county give the text
            // "P-C" and a tag of the two codes.
            if (!consigneeInfo.getCityName().isEmpty()) {
                province = province + "-" + consigneeInfo.getCityName();
                provinceCode = provinceCode + "-" + consigneeInfo.getCityCode();
                if (!consigneeInfo.getCountyName().isEmpty()) {
                    province = province + "-" + consigneeInfo.getCountyName();
                    provinceCode = provinceCode + "-" + consigneeInfo.getCountyCode();
                }
            }
            textConsigneeProvince.setText(province);
            textConsigneeProvince.setTag(provinceCode);
            editTextConsigneeZipCode.setText(consigneeInfo.getZipCode());
            // Keeps the text after the region and its dash in FullAddress, undoing the join done in
            // submitAddress; otherwise keeps the text after the last dash.
            String fullAddress = consigneeInfo.getFullAddress();
            // For example, region "P-C" and FullAddress "P-C-Road-5" give "Road-5", while
            // "X-Road-5" gives only "5".
            editTextConsigneeAddress.setText(fullAddress.startsWith(province + "-")
                    ? fullAddress.substring(province.length() + 1)
                    : fullAddress.substring(fullAddress.lastIndexOf("-") + 1));
            // Only "Y" checks the box; any other value leaves the checkbox in its layout state.
            if (consigneeInfo.getIsDefault().equals("Y")) {
                checkboxIsDefaultAddress.setChecked(true);
            }
        }
    }

    /**
     * 拆分全地址的一部分
     */
    private String splitRegionPart(String s, int n) {
        // Returns part n of the dash-split string only when the string has one to three parts and
        // n is below the part count. For example, "1-2" gives "1" for 0, "2" for 1 and null for 2,
        // and a four-part string gives null for every n.
        String[] arrs = s.split("-");
        if (arrs.length == 1 && n < 1) {
            return arrs[n];
        } else if (arrs.length == 2 && n < 2) {
            return arrs[n];
        } else if (arrs.length == 3 && n < 3) {
            return arrs[n];
        } else
            return null;
    }

}
