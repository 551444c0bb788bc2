/*
 * Response whose Data is a DoctListData; the sample nests the doctors in a List array and gives
 * their count under Record, which is 1 for its single entry.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.DoctListData;

public class ResponseDoctListApi extends ResponseBase {

    /**
     * Data : {"List":[{"DoctCode":"4","DoctTitle":"主治医生","SpecialSkill":"专业","Qualifications":"本科"}],"Record":1}
     */

    private DoctListData Data;

    public DoctListData getData() {
        return Data;
    }

    public void setData(DoctListData data) {
        Data = data;
    }

}
