/*
 * Response whose Data is a list of ConsigneeInfo records, returned alongside the Code and Msg from
 * ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.ConsigneeInfo;

import java.util.List;

public class ResponseConsigneeListApi extends ResponseBase {

    private List<ConsigneeInfo> Data;

    public List<ConsigneeInfo> getData() {
        return Data;
    }

    public void setData(List<ConsigneeInfo> data) {
        Data = data;
    }


}
