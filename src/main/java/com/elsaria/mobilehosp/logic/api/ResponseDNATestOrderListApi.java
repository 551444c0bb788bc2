/*
 * Response whose Data is one DNATestOrderListData; toString renders the full response as JSON
 * through ThisApp.gson, including the inherited Code and Msg.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.DNATestOrderListData;

public class ResponseDNATestOrderListApi extends ResponseBase {

    private DNATestOrderListData Data;

    public DNATestOrderListData getData() {
        return Data;
    }

    public void setData(DNATestOrderListData Data) {
        this.Data = Data;
    }

    /**
     * Obtains a JSON representation of this object.
     */
    public String toString() {
        return ThisApp.gson.toJson(this);
    }
}
