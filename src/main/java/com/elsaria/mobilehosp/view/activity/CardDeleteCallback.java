/*
 * Handles the server reply to deleting one medical card row in MedCardMzActivity. On success it
 * clears the stored current card if the deleted row was that card. It then removes the same
 * position from three lists: the card list held by UserInfoManagerNew, the activity's
 * checkedStates, and the adapter. This keeps them aligned only if they listed the cards in the
 * same order beforehand. Errors and non-1 codes dismiss the loading dialog and show a toast,
 * leaving all of these lists untouched.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.api.ResponseBase;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

class CardDeleteCallback extends DecryptedStringCallback {

    final MedCardMzActivity activity;
    final String cardNo;
    final int position;

    CardDeleteCallback(MedCardMzActivity activity, String cardNo, int position) {
        this.activity = activity;
        this.cardNo = cardNo;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
        // The user sees the generic timeout text, while the log keeps the actual exception.
        UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_exception_timeout));
    }

    /**
     * Local state is updated only when the reply's Code is 1; any other code shows the reply's Msg
     * and keeps the card.
     */
    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            ResponseBase base = new Gson().fromJson(response, ResponseBase.class);
            if (base.getCode() != 1) {
                JLog.e(this.activity.getString(R.string.service_exception_return) + base.getMsg());
                UiUtils.showToast(this.activity.activity, base.getMsg());
                return;
            }
            UiUtils.showToast(this.activity.activity, "删除成功");
            // This check has to run before the adapter row is removed, because it reads the item
            // at position. The card numbers are compared ignoring case. On a match, both the
            // in-memory user info and the stored "CurrentCard" preference are set to the empty
            // string.
            if (this.activity.cardAdapter.getItem(this.position).getMzCard().equalsIgnoreCase(ThisApp.userInfo.getCurrentCard())) {
                ThisApp.userInfo.setCurrentCard("");
                PreferenceHelper.getInstance().putString("CurrentCard", "");
            }
            // Copies the manager's list, removes from the copy, and hands the shortened copy back
            // through setmCardList rather than editing the returned list in place. Because
            // position is an int, remove drops by index, not by value.
            List<Card> cards = new ArrayList<>();
            cards.addAll(UserInfoManagerNew.getInstance().getmCardList());
            cards.remove(this.position);
            UserInfoManagerNew.getInstance().setmCardList(cards);
            this.activity.checkedStates.remove(this.position);
            this.activity.cardAdapter.remove(this.position);
        } catch (Exception e) {
            JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
            // Unlike onError, this toast omits the exception text.
            UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_access_exception));
        }
    }
}
