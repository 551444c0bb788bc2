/*
 * Response whose Data is a single AskOrderModel; the sample shows room, doctor and prescription
 * counts plus a message inside it.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.AskOrderModel;

public class ResponseAskCountApi extends ResponseBase {

    /**
     * Data : {"roomCount":15,"doctorCount":12,"prescriptionCount":5,"message":"内部错误"}
     */

    private AskOrderModel Data;

    public AskOrderModel getData() {
        return Data;
    }

    public void setData(AskOrderModel Data) {
        this.Data = Data;
    }
}
