/*
 * Response wrapper for an outpatient card balance, carrying one MzCardBalance object in Data over
 * ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.MzCardBalance;

/**
 * 门诊卡余额
 */

public class ResponseMzCardBalanceApi extends ResponseBase {

   private MzCardBalance Data;

   public MzCardBalance getData() {
      return Data;
   }

   public void setData( MzCardBalance data ) {
      Data = data;
   }

}
