/*
 * Response wrapper for a single news item's details, holding one NewsModel object in Data.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.NewsModel;

/**
 * 单个资讯详情
 */

public class ResponseNewsDetailApi extends ResponseBase {

   private NewsModel Data;

   public NewsModel getData() {
      return Data;
   }

   public void setData( NewsModel data ) {
      Data = data;
   }


}
