/*
 * Response wrapper that carries the list of home page image entries as its Data payload, on top of
 * ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.HomeImage;

import java.util.List;

/**
 * 首页广告节点列表
 */

public class ResponseHomeImageListApi extends ResponseBase {

   private List<HomeImage> Data;

   public List<HomeImage> getData() {
      return Data;
   }

   public void setData( List<HomeImage> data ) {
      Data = data;
   }


}
