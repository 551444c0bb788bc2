/*
 * Response wrapper whose Data is a list of PacsDetail entries, added to the fields inherited from
 * ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.PacsDetail;

import java.util.List;

/**
 * PacsDetail
 */

public class ResponsePacsDetailApi extends ResponseBase {

   private List<PacsDetail> Data;

   public List<PacsDetail> getData() {
      return Data;
   }

   public void setData( List<PacsDetail> data ) {
      Data = data;
   }

}
