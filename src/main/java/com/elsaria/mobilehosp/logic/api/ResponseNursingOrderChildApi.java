/*
 * Response wrapper for a patient's nursing sub-items, holding a list of NursingOrderChild entries
 * in Data over ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.NursingOrderChild;

import java.util.List;

/**
 * 病人护理子项
 */

public class ResponseNursingOrderChildApi extends ResponseBase {

   private List<NursingOrderChild> Data;

   public List<NursingOrderChild> getData() {
      return Data;
   }

   public void setData( List<NursingOrderChild> data ) {
      Data = data;
   }


}
