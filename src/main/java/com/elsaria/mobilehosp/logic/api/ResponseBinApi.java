/*
 * Response whose Data holds one BinModel; the sample shows it carrying a bank id, a card type and
 * a bank name.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.BinModel;

public class ResponseBinApi extends ResponseBase {

    /**
     * Data : {"BankId":"gsbank","BankType":"借记卡","BankName":"工商银行"}
     */

    private BinModel Data;

    public BinModel getData() {
        return Data;
    }

    public void setData(BinModel data) {
        Data = data;
    }

}
