/*
 * Response whose Data is one CampaignYzListData wrapper object, not a list, alongside the
 * inherited Code and Msg.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.CampaignYzListData;

public class ResponseCampaignYzListApi extends ResponseBase {

    private CampaignYzListData Data;

    public CampaignYzListData getData() {
        return Data;
    }

    public void setData(CampaignYzListData data) {
        Data = data;
    }
}
