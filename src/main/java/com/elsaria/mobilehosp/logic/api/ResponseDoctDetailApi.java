/*
 * Response whose Data is one DoctInfo; per the class comment, the photo comes as a relative path
 * under HosplogoPaht, and CanService and PatNeedLogin arrive as 0 or 1 strings.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.DoctInfo;

/**
 * Code : 0
 * Msg : ok
 * Data : {"DoctCode":"15570","ExpertTitel":"主任医师","Depart":"骨科 运动医学","HosplogoPaht":"/DoctFile/DoctPhoto/15570/15570-a888a953-40a1-4d2f-a1b7-0342809fb507.png","ExpertResume":"","CanService":"1","PatNeedLogin":"0"}
 */
public class ResponseDoctDetailApi extends ResponseBase {

    private DoctInfo Data;

    public DoctInfo getData() {
        return Data;
    }

    public void setData(DoctInfo Data) {
        this.Data = Data;
    }

}
