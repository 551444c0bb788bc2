/*
 * Typed response wrapper that extends ResponseBase with a single HistoryPacsData payload, reached
 * through getData and setData.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.HistoryPacsData;

/**
 * 历史检验检查结果明细
 */

public class ResponseHistoryPacsApi extends ResponseBase {

   private HistoryPacsData Data;

   public HistoryPacsData getData() {
      return Data;
   }

   public void setData( HistoryPacsData data ) {
      Data = data;
   }


}
