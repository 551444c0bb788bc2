/*
 * Response wrapper that adds a single UserInfo payload, Data, to the fields it inherits from
 * ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.UserInfo;

public class ResponseUserInfoApi extends ResponseBase {
    private UserInfo Data;

    public UserInfo getData() {
        return Data;
    }

    public void setData(UserInfo Data) {
        this.Data = Data;
    }
}
