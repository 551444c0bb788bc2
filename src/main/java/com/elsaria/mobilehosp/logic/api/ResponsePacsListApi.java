/*
 * Extends ResponseBase with a PacsListFather payload in a package-private field that can also be
 * read through getData.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.PacsListFather;

/**
 * PacsListFather
 */

public class ResponsePacsListApi extends ResponseBase {

   PacsListFather Data;

   public PacsListFather getData() {
      return Data;
   }

   public void setData( PacsListFather data ) {
      Data = data;
   }

}
