/*
 * Response wrapper for a trace query that adds one MedTraceListData payload to ResponseBase
 * through getData and setData.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.MedTraceListData;

/**
 * 查询追溯
 */

public class ResponseMedTraceApi extends ResponseBase {

   private MedTraceListData Data;

   public MedTraceListData getData() {
      return Data;
   }

   public void setData( MedTraceListData data ) {
      Data = data;
   }


}
