/*
 * Response wrapper for test result lists: it extends ResponseBase and holds a list of
 * ListResultList entries in Data.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.ListResultList;

import java.util.List;

/**
 * 检验结果列表
 */

public class ResponseLisResultListApi extends ResponseBase {

   private List<ListResultList> Data;

   public List<ListResultList> getData() {
      return Data;
   }

   public void setData( List<ListResultList> data ) {
      Data = data;
   }


}
