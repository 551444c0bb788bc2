/*
 * Response wrapper for order details, carrying one OrderDet payload in Data on top of
 * ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.OrderDet;

/**
 * 获取订单详情
 */

public class ResponseOrderDetApi extends ResponseBase {

   private OrderDet Data;

   public OrderDet getData() {
      return Data;
   }

   public void setData( OrderDet data ) {
      Data = data;
   }

}
