/*
 * Holds only a Data list of FoodOrderChild entries; it does not extend ResponseBase, so it has no
 * Code or Msg fields.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.FoodOrderChild;

import java.util.List;

public class ResponseFoodOrderChildApi {


    private List<FoodOrderChild> Data;

    public List<FoodOrderChild> getData() {
        return Data;
    }

    public void setData(List<FoodOrderChild> data) {
        Data = data;
    }

}
