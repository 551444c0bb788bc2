/*
 * Extends ResponseBase with one MyMessage payload, kept in Data and exposed by a getter and
 * setter.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.MyMessage;

public class ResponseMyMessageApi extends ResponseBase{

   private MyMessage Data;

   public MyMessage getData() {
      return Data;
   }

   public void setData( MyMessage data ) {
      Data = data;
   }


}
