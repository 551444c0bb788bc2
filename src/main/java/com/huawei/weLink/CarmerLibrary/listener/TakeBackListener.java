package com.huawei.weLink.CarmerLibrary.listener;

/**
 * The camera view's back control was used.
 */
public interface TakeBackListener {
    void onBack();
}
