/*
 * Response wrapper for outpatient daily cost totals that adds a single MzDailyCostSumData payload
 * to ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.MzDailyCostSumData;

/**
 * 门诊每日费用的总数
 */

public class ResponseMzDailyCostSumApi  extends ResponseBase {


   private MzDailyCostSumData Data;

   public MzDailyCostSumData getData() {
      return Data;
   }

   public void setData( MzDailyCostSumData data ) {
      Data = data;
   }


}
