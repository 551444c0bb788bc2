/*
 * Response wrapper for the current user's payment items, carrying one TransModel object in Data.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.TransModel;

/**
 * 获得当前用户的缴费项目
 */

public class ResponseTransApi extends ResponseBase {

   private TransModel Data;

   public TransModel getData() {
      return Data;
   }

   public void setData( TransModel data ) {
      Data = data;
   }

}
