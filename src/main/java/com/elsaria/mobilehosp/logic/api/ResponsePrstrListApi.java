/*
 * Response wrapper for all published prescriptions, carrying one PrstrList payload in Data over
 * ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.PrstrList;

/**
 * 获取所有已发布处方
 */

public class ResponsePrstrListApi extends ResponseBase {

   private PrstrList Data;

   public PrstrList getData() {
      return Data;
   }

   public void setData( PrstrList data ) {
      Data = data;
   }

}
