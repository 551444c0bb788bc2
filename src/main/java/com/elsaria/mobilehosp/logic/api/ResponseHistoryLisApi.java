/*
 * Typed response wrapper for historical test result details: it extends ResponseBase and adds one
 * HistoryLisData payload.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.HistoryLisData;

/**
 * 历史检验检查结果明细
 */

public class ResponseHistoryLisApi extends ResponseBase {

   private HistoryLisData Data;

   public HistoryLisData getData() {
      return Data;
   }

   public void setData( HistoryLisData data ) {
      Data = data;
   }


}
