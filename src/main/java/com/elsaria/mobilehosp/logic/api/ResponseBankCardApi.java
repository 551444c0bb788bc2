/*
 * Response listing bank cards in Data; per the sample, each entry has a bank code, a name, a
 * MobileHasSwiped2 flag and a logo URL.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.BankCard;

import java.util.List;

public class ResponseBankCardApi extends ResponseBase {
    /**
     * Code : 0
     * Msg : ok
     * Data : [{"BankNo":"ICBC","BankName":"中国工商银行","MobileHasSwiped2":"1","BankLogoUrl":""}]
     */

    private List<BankCard> Data;

    public List<BankCard> getData() {
        return Data;
    }

    public void setData(List<BankCard> Data) {
        this.Data = Data;
    }

}
