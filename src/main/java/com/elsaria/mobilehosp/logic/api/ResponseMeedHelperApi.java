/*
 * Response wrapper for treatment material data that adds one MeedHelperModel payload on top of
 * ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.MeedHelperModel;

/**
 * 诊疗素材
 */

public class ResponseMeedHelperApi extends ResponseBase {

   private MeedHelperModel Data;

   public MeedHelperModel getData() {
      return Data;
   }

   public void setData( MeedHelperModel data ) {
      Data = data;
   }


}
