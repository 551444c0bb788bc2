/*
 * Extends ResponseBase with a LisListFather payload, held in a package-private field that
 * same-package code can read directly.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.LisListFather;

public class ResponseLisListApi extends ResponseBase {

   LisListFather Data;

   public LisListFather getData() {
      return Data;
   }

   public void setData( LisListFather data ) {
      Data = data;
   }

}
