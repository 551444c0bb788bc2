/*
 * Drug counterpart of ResponseDoctCommentListApi: Data is a DrugCommentListData whose sample holds
 * a List of content and datetime strings plus a Recored total.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.DrugCommentListData;

public class ResponseDrugCommentListApi extends ResponseBase {

    /**
     * Data : {"List":[{"ReReContent":"关注安全就医","ReReDatetime":"2017/9/19 9:59:35"},{"ReReContent":"你看什么看","ReReDatetime":"2017/9/18 11:54:10"}],"Recored":2}
     */

    private DrugCommentListData Data;

    public DrugCommentListData getData() {
        return Data;
    }

    public void setData(DrugCommentListData data) {
        Data = data;
    }


}
