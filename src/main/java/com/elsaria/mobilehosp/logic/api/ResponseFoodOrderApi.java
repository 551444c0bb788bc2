/*
 * Response whose Data is a list of FoodOrder entries, alongside the Code and Msg inherited from
 * ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.FoodOrder;

import java.util.List;

public class ResponseFoodOrderApi extends ResponseBase {

    private List<FoodOrder> Data;

    public List<FoodOrder> getData() {
        return Data;
    }

    public void setData(List<FoodOrder> data) {
        Data = data;
    }

}
