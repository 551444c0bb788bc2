/*
 * Extends ResponseBase with one HospListData payload, exposed through a plain getter and setter
 * pair.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.HospListData;

public class ResponseHospListApi extends ResponseBase {

   private HospListData Data;

   public HospListData getData() {
      return Data;
   }

   public void setData( HospListData data ) {
      Data = data;
   }
}
