/*
 * Response whose Data is a list of OnlineCostQueryData entries, alongside the Code and Msg
 * inherited from ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.OnlineCostQueryData;

import java.util.List;

public class ResponseCostQueryApi extends ResponseBase {

    private List<OnlineCostQueryData> Data;

    public List<OnlineCostQueryData> getData() {
        return Data;
    }

    public void setData(List<OnlineCostQueryData> data) {
        Data = data;
    }
}
