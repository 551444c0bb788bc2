/*
 * Response wrapper for outpatient cost line items that holds one MzDailyCostDetailData payload in
 * addition to the ResponseBase fields.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.MzDailyCostDetailData;

/**
 * 门诊的具体费用项目
 */

public class ResponseMzDailyCostDetailApi  extends ResponseBase {

   private MzDailyCostDetailData Data;

   public MzDailyCostDetailData getData() {
      return Data;
   }

   public void setData( MzDailyCostDetailData data ) {
      Data = data;
   }

}
