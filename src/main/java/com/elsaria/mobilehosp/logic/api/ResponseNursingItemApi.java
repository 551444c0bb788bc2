/*
 * Response wrapper whose Data is a list of NursingItem entries, layered on the ResponseBase
 * fields.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.NursingItem;

import java.util.List;

public class ResponseNursingItemApi extends ResponseBase {

   private List<NursingItem> Data;

   public List<NursingItem> getData() {
      return Data;
   }

   public void setData( List<NursingItem> data ) {
      Data = data;
   }

}
