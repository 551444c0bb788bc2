/*
 * Extends ResponseBase with one TipsNewsDetail payload, a type taken from the im.model package.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.im.model.TipsNewsDetail;

public class ResponseTipNewsDetailApi extends ResponseBase {

   private TipsNewsDetail Data;

   public TipsNewsDetail getData() {
      return Data;
   }

   public void setData( TipsNewsDetail data ) {
      Data = data;
   }
}
