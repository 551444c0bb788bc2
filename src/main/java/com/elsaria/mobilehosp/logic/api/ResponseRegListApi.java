/*
 * Extends ResponseBase with one RegListData payload, held in Data behind a getter and setter.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.RegListData;

public class ResponseRegListApi extends ResponseBase {

   private RegListData Data;

   public RegListData getData() {
      return Data;
   }

   public void setData( RegListData data ) {
      Data = data;
   }

}
