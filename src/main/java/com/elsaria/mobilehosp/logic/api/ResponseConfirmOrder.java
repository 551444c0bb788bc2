/*
 * Response whose Data is a list of ConfirmOrder entries; in the sample, each entry carries an
 * order id, a department name and digit-only date and time strings.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.ConfirmOrder;

import java.util.List;

public class ResponseConfirmOrder extends ResponseBase {

    /**
     * Code : 0
     * Msg : ok
     * Data : [{"OrderId":"4121251","DepartName":"常规牙科","OrderDate":"20180311","OrderTime":"1415"}]
     */

    private List<ConfirmOrder> Data;

    public List<ConfirmOrder> getData() {
        return Data;
    }

    public void setData(List<ConfirmOrder> Data) {
        this.Data = Data;
    }

}
