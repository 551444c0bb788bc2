/*
 * Response wrapper for news data that adds one NewsListData payload in Data on top of
 * ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.NewsListData;

/**
 * 资讯数据
 */

public class ResponseNewsApi extends ResponseBase {

   private NewsListData            Data;

   public NewsListData getData() {
      return Data;
   }

   public void setData( NewsListData data ) {
      Data = data;
   }


}
