/*
 * Handles the reply to the dishes request for the food screen. On a code of 1 it replaces the
 * activity's dish list and its adapter contents, then rebuilds the activity's orderList with one
 * entry per dish, in the same order. A transport error shows a timeout toast, an unparseable body
 * shows an access-error toast, and a non-1 code toasts the server message.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseFoodDishesApi;
import com.elsaria.mobilehosp.logic.model.FoodDishes;
import com.elsaria.mobilehosp.logic.model.FoodOrderChild;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class FoodDishesCallback extends DecryptedStringCallback {
    final FoodActivity activity;

    FoodDishesCallback(FoodActivity mFoodActivity) {
        activity = mFoodActivity;
    }

    @Override
    public void onError(Call call, Exception e) {
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        // The raw body is logged at error level whether or not the request succeeded.
        JLog.e(response);
        try {
            ResponseFoodDishesApi api = new Gson().fromJson(response, ResponseFoodDishesApi.class);
            if (api.getCode() == 1) {
                activity.dishes = api.getData();
                activity.adapter.clear();
                activity.adapter.addAll(activity.dishes);

                // orderList is cleared first so it never keeps entries for dishes from an earlier
                // reply. Each new entry gets a fresh random id, its dish's id and a count of "0";
                // for example, three dishes give three such entries.
                activity.orderList.clear();
                FoodOrderChild foodOrderChild = null;
                for (FoodDishes item : activity.dishes) {
                    foodOrderChild = new FoodOrderChild();
                    foodOrderChild.setId(CommonUtils.randomUuid()); // ID
                    foodOrderChild.setDishesId(item.getId());
                    foodOrderChild.setDishesNum("0");
                    activity.orderList.add(foodOrderChild);
                }
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_return) + api.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
