/*
 * Response wrapper for service order data with a ServiceOrderListData payload; toString delegates
 * to the shared ThisApp.gson instance, so the text is the object's JSON form.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.ServiceOrderListData;

/**
 * 项目数据
 */

public class ResponseServiceOrderListApi extends ResponseBase {

   private ServiceOrderListData Data;

   public ServiceOrderListData getData() {
      return Data;
   }

   public void setData( ServiceOrderListData data ) {
      Data = data;
   }

   @Override public String toString() {
      return ThisApp.gson.toJson( this );
   }
}
