/*
 * Response wrapper whose Data is a list of LisDetail rows, added on top of the ResponseBase
 * fields.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.LisDetail;

import java.util.List;

public class ResponseLisDetailApi  extends ResponseBase {

   private List<LisDetail> Data;

   public List<LisDetail> getData() {
      return Data;
   }

   public void setData( List<LisDetail> data ) {
      Data = data;
   }

}
