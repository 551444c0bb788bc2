/*
 * Response whose Data is a list of DNATestItemModel entries, alongside the Code and Msg inherited
 * from ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.DNATestItemModel;

import java.util.List;

public class ResponseDNATestItemApi extends ResponseBase {

    private List<DNATestItemModel> Data;

    public List<DNATestItemModel> getData() {
        return Data;
    }

    public void setData(List<DNATestItemModel> Data) {
        this.Data = Data;
    }

}
