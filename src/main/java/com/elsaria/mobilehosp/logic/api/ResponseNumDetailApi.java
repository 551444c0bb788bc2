/*
 * Extends ResponseBase with one NumInfo payload, reached through the getData and setData pair.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.NumInfo;

public class ResponseNumDetailApi extends ResponseBase {

   private NumInfo Data;

   public NumInfo getData() {
      return Data;
   }

   public void setData( NumInfo data ) {
      Data = data;
   }

}
