/*
 * Response wrapper whose Data is a list of ShoppingCart entries, layered over the ResponseBase
 * fields.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.ShoppingCart;

import java.util.List;

public class ResponseShoppingCartApi extends ResponseBase {

   private List<ShoppingCart> Data;

   public List<ShoppingCart> getData() {
      return Data;
   }

   public void setData( List<ShoppingCart> data ) {
      Data = data;
   }

}
