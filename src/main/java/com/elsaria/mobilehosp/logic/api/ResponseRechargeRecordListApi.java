/*
 * Response wrapper for a recharge record table that adds one RechargeRecordListData payload to the
 * ResponseBase fields.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.RechargeRecordListData;

/**
 * 充值记录表
 */

public class ResponseRechargeRecordListApi extends ResponseBase {

   private RechargeRecordListData Data;

   public RechargeRecordListData getData() {
      return Data;
   }

   public void setData( RechargeRecordListData data ) {
      Data = data;
   }

}
