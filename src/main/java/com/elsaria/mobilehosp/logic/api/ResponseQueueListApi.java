/*
 * Response wrapper that holds a list of QueueModel entries in a package-private Data field over
 * ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.QueueModel;

import java.util.List;

public class ResponseQueueListApi extends ResponseBase {

   List<QueueModel> Data;

   public List<QueueModel> getData() {
      return Data;
   }

   public void setData( List<QueueModel> data ) {
      Data = data;
   }
}
