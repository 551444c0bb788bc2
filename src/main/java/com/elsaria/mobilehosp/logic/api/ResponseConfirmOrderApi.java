/*
 * Same order fields as ResponseConfirmOrder, but Data is a single ConfirmOrderData, and the
 * sample's OrderTime is a word rather than digits.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.ConfirmOrderData;

public class ResponseConfirmOrderApi extends ResponseBase {

    /**
     * Data : {"OrderId":"nt5645451","DepartName":"口腔科","OrderDate":"20180310","OrderTime":"下午"}
     */

    private ConfirmOrderData Data;

    public ConfirmOrderData getData() {
        return Data;
    }

    public void setData(ConfirmOrderData Data) {
        this.Data = Data;
    }

}
