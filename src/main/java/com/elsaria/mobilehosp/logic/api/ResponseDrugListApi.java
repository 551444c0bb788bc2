/*
 * Response whose Data is one DrugListData wrapper rather than a bare list, alongside the inherited
 * Code and Msg.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.DrugListData;

public class ResponseDrugListApi extends ResponseBase {

    private DrugListData Data;

    public DrugListData getData() {
        return Data;
    }

    public void setData(DrugListData data) {
        Data = data;
    }

}
