package com.elsaria.mobilehosp.im.callback;

import com.elsaria.mobilehosp.im.model.ErrorCode;
import com.elsaria.mobilehosp.im.model.LoginSession;

/**
 * Description : 登录回调接口
 */
public interface LoginCallBack {

    /**
     * 登录成功回调
     */
    void onSuccess(LoginSession loginResult);

    /**
     * 登录错误回调
     */
    void onFailure(ErrorCode code, String msg);
}
