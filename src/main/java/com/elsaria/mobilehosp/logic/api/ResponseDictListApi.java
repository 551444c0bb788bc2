/*
 * Response whose Data is a list of Dict entries; note that the setter is named setDictList, not
 * setData.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.Dict;

import java.util.List;

public class ResponseDictListApi extends ResponseBase {



    private List<Dict> Data;

    public List<Dict> getData() {
        return Data;
    }

    public void setDictList(List<Dict> data) {
        Data = data;
    }

}
