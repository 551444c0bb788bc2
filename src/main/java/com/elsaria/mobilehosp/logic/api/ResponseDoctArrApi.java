/*
 * Response whose Data is a DoctArrList wrapper; per the sample, the doctors sit in its List array,
 * each with code, name, title, skill and qualifications.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.DoctArrList;

public class ResponseDoctArrApi extends ResponseBase {

    /**
     * Data : {"List":[{"DoctCode":"3","DoctName":"张三","DoctTitle":"主任医师","SpecialSkill":"专业","Qualifications":"大学"}]}
     */

    private DoctArrList Data;

    public DoctArrList getData() {
        return Data;
    }

    public void setData(DoctArrList data) {
        Data = data;
    }

}
