/*
 * Response wrapper for an order list, holding OrdersInfo2 entries as a List in Data over
 * ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.OrdersInfo2;

import java.util.List;

/**
 * 订单列表
 */

public class ResponseOrdersListApi extends ResponseBase {


   private List<OrdersInfo2> Data;

   public List<OrdersInfo2> getData() {
      return Data;
   }

   public void setData( List<OrdersInfo2> data ) {
      Data = data;
   }

}
