/*
 * Response whose Data is one ClinRecordPatInfoModel. toString renders the whole response as JSON
 * through ThisApp.gson, including the inherited Code and Msg as well as Data.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.ClinRecordPatInfoModel;

public class ResponseClinRecordPatInfoApi extends ResponseBase {

    private ClinRecordPatInfoModel Data;

    public ClinRecordPatInfoModel getData() {
        return Data;
    }

    public void setData(ClinRecordPatInfoModel Data) {
        this.Data = Data;
    }
    /**
     * Obtains a JSON representation of this object.
     */
    public String toString() {
        return ThisApp.gson.toJson(this);
    }
}
