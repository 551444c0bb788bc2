/*
 * Response wrapper that carries a list of NursingOrder entries in Data, on top of the ResponseBase
 * fields.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.NursingOrder;

import java.util.List;

public class ResponseNursingOrderApi  extends ResponseBase {

   private List<NursingOrder> Data;

   public List<NursingOrder> getData() {
      return Data;
   }

   public void setData( List<NursingOrder> data ) {
      Data = data;
   }

}
