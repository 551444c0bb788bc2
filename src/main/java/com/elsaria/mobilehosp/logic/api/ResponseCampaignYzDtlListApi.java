/*
 * Response whose Data is a list of CampaignYz entries; in the sample, each entry has a service
 * code, an item, an integer quantity, content text and a numeric YzType.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.CampaignYz;

import java.util.List;

public class ResponseCampaignYzDtlListApi extends ResponseBase {

    /**
     * Code : 0
     * Msg : 查询成功
     * Data : [{"ServiceCode":"CNPC","ExecItem":"生长抑素注射","Quantity":1,"Content":"静脉推注","YzType":1},{"ServiceCode":"CNPC","ExecItem":"复方锑剂注射","Quantity":2,"Content":"静脉推注","YzType":1}]
     */

    private List<CampaignYz> Data;

    public List<CampaignYz> getData() {
        return Data;
    }

    public void setData(List<CampaignYz> Data) {
        this.Data = Data;
    }
}
