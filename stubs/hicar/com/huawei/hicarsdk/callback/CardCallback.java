// Stand-in for the HiCar SDK's card creation callback.
package com.huawei.hicarsdk.callback;

public interface CardCallback {
    void onSuccess(int cardId);

    void onFailed();
}
