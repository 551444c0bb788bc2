/*
 * Handles a card-info lookup for the card-binding screen; the loading dialog is dismissed on every
 * outcome. On a success code with data, it stores the mz and soc card numbers and the patient's
 * name and phone on the activity. It writes one of the two card numbers into its field, chosen by
 * fillSocCard, and shows the name and phone masked. A failure code clears the chosen card field
 * and the name and phone fields, then shows the server message.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.logic.api.ResponseCardInfoApi;
import com.elsaria.mobilehosp.logic.model.CardInfo;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

import okhttp3.Call;

class MedCardInfoCallback extends DecryptedStringCallback {

    final MedCardMzBindActivity activity;
    /**
     * True when the lookup fills the soc card field and false when it fills the mz card field; it
     * picks which field is set or cleared.
     */
    final boolean fillSocCard;

    MedCardInfoCallback(MedCardMzBindActivity activity, boolean fillSocCard) {
        this.activity = activity;
        this.fillSocCard = fillSocCard;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so the dialog closes even if parsing throws.
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseCardInfoApi responseJson = gson.fromJson(response, ResponseCardInfoApi.class);
            if (responseJson.getCode() == 1) {
                CardInfo card = responseJson.getData();
                // A success code with null data leaves the screen and the activity fields
                // unchanged.
                if (card != null) {
                    activity.mzCardNo = card.getMzCard();
                    activity.socCardNo = card.getSocCard();
                    if (fillSocCard) {
                        activity.textSocCard.setText(activity.socCardNo);
                    } else {
                        activity.textCardNo.setText(activity.mzCardNo);
                    }
                    activity.patName = card.getPatName();
                    activity.patPhone = card.getPatPhone();
                    // A null name or phone throws here and is reported by the catch below, after
                    // the card numbers have already been stored.
                    activity.textPatName.setText(activity.maskText(activity.patName, 1, activity.patName.length()));
                    // For phones of 11 or more characters the end is length minus 4, otherwise
                    // length minus 2; for example, length 11 gives the range 3 to 7 and length 8
                    // gives 3 to 6.
                    activity.textPatPhone.setText(activity.maskText(activity.patPhone, 3, (activity.patPhone.length() < 11) ? activity.patPhone.length() - 2 : activity.patPhone.length() - 4));
                }
            } else {
                if (fillSocCard) {
                    activity.textSocCard.setText("");
                } else {
                    activity.textCardNo.setText("");
                }
                activity.textPatName.setText("");
                activity.textPatPhone.setText("");
                JLog.e(activity.getString(R.string.service_exception_return) + responseJson.getMsg());
                UiUtils.showToast(activity.activity, responseJson.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
