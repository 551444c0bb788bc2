/*
 * Response whose Data is one DeptListData wrapper object, alongside the inherited Code and Msg.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.DeptListData;

public class ResponseDeptListApi extends ResponseBase {

    private DeptListData Data;

    public DeptListData getData() {
        return Data;
    }

    public void setData(DeptListData data) {
        Data = data;
    }
}
