/*
 * Server response whose Data field holds a list of addresses; the ReList getter and setter read
 * and write that field.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.AddressModel;

import java.util.List;

public class ResponseAddressApi extends ResponseBase {
    List<AddressModel> Data;

    public List<AddressModel> getReList() {
        return Data;
    }

    public void setReList(List<AddressModel> reList) {
        this.Data = reList;
    }
}
