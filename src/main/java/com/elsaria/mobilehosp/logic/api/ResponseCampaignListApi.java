/*
 * Response whose Data is one CampaignListData object rather than a bare list, alongside the
 * inherited Code and Msg.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.CampaignListData;

public class ResponseCampaignListApi extends ResponseBase {

    private CampaignListData Data;

    public CampaignListData getData() {
        return Data;
    }

    public void setData(CampaignListData data) {
        Data = data;
    }
}
