/*
 * Response wrapper for nearby drug stores with a NearestDrugStoreListData payload; toString
 * serializes the whole object to JSON through the shared ThisApp.gson instance.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.NearestDrugStoreListData;

/**
 * 附近药店列表
 */

public class ResponseNearestDrugStoreListApi extends ResponseBase {

   private NearestDrugStoreListData Data;

   public NearestDrugStoreListData getData() {
      return Data;
   }

   public void setData( NearestDrugStoreListData data ) {
      Data = data;
   }

   @Override public String toString() {
      return ThisApp.gson.toJson( this );
   }
}
