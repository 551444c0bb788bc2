/*
 * Response whose Data is one ConfirmOrder. In the sample, Data holds patient, bank and service
 * details plus a nested CareOrderItem with a numeric Price, while QianFeiZe is a string and
 * drugInfo sits beside Data at top level.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.ConfirmOrder;

public class ResponseConfirmAskOrderApi extends ResponseBase {

    /**
     * Code : 0
     * Msg : 查询完成
     * Data : {"AdmId":"160","CatName":"结算卡","BankId":"HXBank","Name":"张三","Sex":"男","Birthday":"2001年3月26日","QianFeiZe":"116.00","LinChuangMuDi":"否","HuaYanCheckName":"否","RiskLevel":"删<低","ServiceCode":"CNPC","ServiceName":"互联网诊疗","CareOrderItem":{"ItemCode":"1313","ItemName":"診察費","Price":20,"Quantity":1,"ItemType":"体检项","ItemId":"1313"}},"drugInfo":[{"ItemCode":"G4","ItemName":"布洛芬650缓释片(特美力)","Price":126,"Quantity":1,"ItemType":"药品","ItemId":"防风通圣丸"}]}
     */

    private ConfirmOrder Data;

    public ConfirmOrder getData() {
        return Data;
    }

    public void setData(ConfirmOrder Data) {
        this.Data = Data;
    }

}
