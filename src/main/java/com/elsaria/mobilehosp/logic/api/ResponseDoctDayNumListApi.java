/*
 * Response whose Data is one NumListData object, alongside the Code and Msg inherited from
 * ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.NumListData;

public class ResponseDoctDayNumListApi extends ResponseBase {
    private NumListData Data;

    public NumListData getData() {
        return Data;
    }

    public void setData(NumListData Data) {
        this.Data = Data;
    }
}
