// Stand-in for the HiCar SDK's card service connection listener.
package com.huawei.hicarsdk.callback;

public interface CardListener {
    void onConnected();

    void onFailed();
}
