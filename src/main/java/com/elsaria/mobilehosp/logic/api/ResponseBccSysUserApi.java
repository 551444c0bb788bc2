/*
 * Response whose Data is a single BccSysUserInfo; in the sample, hosplogo arrives as an object
 * with an @nil key rather than as a plain value.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.BccSysUserInfo;

public class ResponseBccSysUserApi  extends ResponseBase {

    /**
     * Code : 0
     * Msg : ok
     * Data : {"AccountState":"1","ExpertTitel":"副主任医师","Depart":"呼吸科","hosplogo":{"@nil":true},"ExpertResume":"descrice"}
     */

    private BccSysUserInfo Data;

    public BccSysUserInfo getData() {
        return Data;
    }

    public void setData(BccSysUserInfo Data) {
        this.Data = Data;
    }


}
