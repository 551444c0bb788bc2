/*
 * Response whose Data is a list of DrugEffectModel entries; setData stores the list and getData
 * returns it as is.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.DrugEffectModel;

import java.util.List;

public class ResponseDrugEffectListApi extends ResponseBase {

    private List<DrugEffectModel> Data;

    public List<DrugEffectModel> getData() {
        return Data;
    }

    public void setData(List<DrugEffectModel> dataList) {
        this.Data = dataList;
    }

}
