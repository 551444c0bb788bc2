/*
 * Response whose Data is a single CardInfo; per the class comment, each date arrives twice, once
 * as a plain date string and once as a timestamp with offset.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.CardInfo;

/**
 * Code : 0
 * Msg : ok
 * Data : {"CardNo":"9000160","CardType":"000","Status":"0","BankNo":"ICBC","CreateTimeStr":"1900-01-01","CreateTimeDate":"1900-01-01T00:00:00+08:00","RegisteCuid":"1","RegisteTimeDate":"1900-01-01T00:00:00+08:00","RegisteTimeStr":"1900-01-01"}
 */
public class ResponseCardInfoApi extends ResponseBase{

    private CardInfo Data;

    public CardInfo getData() {
        return Data;
    }

    public void setData(CardInfo data) {
        Data = data;
    }
}
