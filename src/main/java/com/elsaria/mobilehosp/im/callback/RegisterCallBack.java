package com.elsaria.mobilehosp.im.callback;

/**
 * Description : 注册回调接口
 */
public interface RegisterCallBack {

    /**
     * En-注册成功回调 Cn-注册成功回调
     */
    void onSuccess();

    /**
     * En-注册错误回调 Cn-注册错误回调
     */
    void onFailure();
}
