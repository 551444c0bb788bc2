/*
 * Response wrapper for material charge items: a list of MedHelperChgItem in a package-private Data
 * field, over ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.MedHelperChgItem;

import java.util.List;

/**
 * 素材收费项目
 */

public class ResponseMedHelperChgItemApi extends ResponseBase {

   List<MedHelperChgItem> Data;

   public List<MedHelperChgItem> getData() {
      return Data;
   }

   public void setData( List<MedHelperChgItem> data ) {
      Data = data;
   }

}
