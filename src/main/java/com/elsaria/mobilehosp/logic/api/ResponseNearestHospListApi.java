/*
 * Response wrapper for a hospital list with a NearestHospListData payload; toString returns the
 * JSON form that the shared ThisApp.gson instance produces for this object.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.NearestHospListData;

/**
 * 医院列表
 */

public class ResponseNearestHospListApi extends ResponseBase {

   private NearestHospListData Data;

   public NearestHospListData getData() {
      return Data;
   }

   public void setData( NearestHospListData data ) {
      Data = data;
   }

   @Override public String toString() {
      return ThisApp.gson.toJson( this );
   }
}
