/*
 * Response whose Data is a list of FoodDishes entries, alongside the Code and Msg inherited from
 * ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.FoodDishes;

import java.util.List;

public class ResponseFoodDishesApi extends ResponseBase {


    private List<FoodDishes> Data;

    public List<FoodDishes> getData() {
        return Data;
    }

    public void setData(List<FoodDishes> data) {
        Data = data;
    }
}
