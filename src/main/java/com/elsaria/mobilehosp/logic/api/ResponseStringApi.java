/*
 * Response wrapper whose Data payload is a single plain String, over ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

/**
 * 返回了一个字符串
 */

public class ResponseStringApi extends ResponseBase {

   private String Data;

   public String getData() {
      return Data;
   }

   public void setData( String data ) {
      Data = data;
   }

}
