/*
 * Response wrapper for an order's details, holding a single OrderPrstrDetail object in Data over
 * ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.OrderPrstrDetail;

/**
 * 订单详情
 */

public class ResponseOrderPrstrDetailApi extends ResponseBase {

   private OrderPrstrDetail Data;

   public OrderPrstrDetail getData() {
      return Data;
   }

   public void setData( OrderPrstrDetail data ) {
      Data = data;
   }

}
