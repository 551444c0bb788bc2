/*
 * Receives the doctor-detail response for DoctDetailActivity, stores the parsed doctor on the
 * activity and fills the head image, name, department and title, years and fee, hospital and
 * introduction views before calling initView. The loading dialog is dismissed first on every path.
 * Only a code of 1 with non-null data updates the screen; other codes, null data, parse failures
 * and network errors each log and show a toast.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.api.ResponseDoctDetailApi;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class DoctDetailCallback extends DecryptedStringCallback {
    final DoctDetailActivity activity;

    DoctDetailCallback(DoctDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();

        JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
        // The toast shows a generic timeout message, while the log keeps the actual exception
        // text.
        UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);

        try {
            ResponseDoctDetailApi api = new Gson().fromJson(response, ResponseDoctDetailApi.class);
            if (api.getCode() == 1) {

                // The result is assigned before the null check, so a null payload also replaces
                // any earlier doctor on the activity.
                this.activity.doctInfo = api.getData();
                if (this.activity.doctInfo != null) {
                    // Picasso loads the head image from the URL built by ViewHolder.buildImageUrl;
                    // the default image appears while loading and on error, and the request is
                    // tagged with the activity.
                    RequestCreator requestCreator = Picasso.with(this.activity.activity).load(ViewHolder.buildImageUrl(this.activity.doctInfo.getDoctHeadImg()));
                    requestCreator.placeholder(R.mipmap.default_image);
                    requestCreator.error(R.mipmap.default_image);
                    requestCreator.tag(this.activity.activity);
                    requestCreator.into(this.activity.imgDoctHead);

                    this.activity.textDoctName.setText(this.activity.doctInfo.getDoctName());
                    // A blank department or title becomes a single space, so the separator still
                    // shows; for example, a blank department with title X gives two spaces, the
                    // bar, a space and X.
                    this.activity.textDeptAndTitle.setText(
                            (CommonUtils.isBlank(this.activity.doctInfo.getDeptName()) ? " " : this.activity.doctInfo.getDeptName())
                                    +
                                    " | "
                                    +
                                    (CommonUtils.isBlank(this.activity.doctInfo.getDoctTitle()) ? " " : this.activity.doctInfo.getDoctTitle()));
                    // An empty year or fee becomes a space inside the fixed labels; years 10 and
                    // fee 50 render as 工龄:10年 问诊费:￥50.
                    this.activity.textYearAndCost.setText(
                            "工龄:" + (CommonUtils.isEmpty(this.activity.doctInfo.getClinicalYear()) ? " " : this.activity.doctInfo.getClinicalYear())
                                    +
                                    "年 " +
                                    "问诊费:￥" + (CommonUtils.isEmpty(this.activity.doctInfo.getInterrogationCost()) ? " " : this.activity.doctInfo.getInterrogationCost())
                    );
                    this.activity.textHospName.setText(CommonUtils.isBlank(this.activity.doctInfo.getHospName()) ? "" : this.activity.doctInfo.getHospName());
                    this.activity.expandableTextDoctDetail.setText(CommonUtils.isBlank(this.activity.doctInfo.getAskIntroduce()) ? "" : this.activity.doctInfo.getAskIntroduce());
                    // Scrolls the content back to the top so the new doctor is shown from its
                    // start.
                    this.activity.scrollViewDoctInfo.scrollTo(0, 0);

                    // initView is reached only after the views are filled, never for a failed or
                    // empty response.
                    this.activity.initView();
                } else {
                    JLog.e(this.activity.getString(R.string.service_exception_return) + "无医生信息");
                    UiUtils.showToast(this.activity.activity, "无医生信息");
                }
            } else {
                JLog.e(this.activity.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(this.activity.activity, api.getMsg());
            }
        } catch (Exception e) {
            JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_access_exception));
        }
    }
}
