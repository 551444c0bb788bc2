/*
 * Response whose package-private Data field holds a list of Card entries, alongside the inherited
 * Code and Msg.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.Card;

import java.util.List;

public class ResponseCardListApi extends ResponseBase {

    List<Card> Data;

    public List<Card> getData() {
        return Data;
    }

    public void setData(List<Card> data) {
        Data = data;
    }
}
