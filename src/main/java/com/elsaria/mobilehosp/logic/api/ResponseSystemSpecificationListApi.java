/*
 * Response wrapper for all treatment specifications of one hospital, holding
 * SystemSpecificationModel entries as a List in Data over ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.SystemSpecificationModel;

import java.util.List;

/**
 * 获取一个医院所有诊疗规范
 */

public class ResponseSystemSpecificationListApi extends ResponseBase {

   private List<SystemSpecificationModel> Data;

   public List<SystemSpecificationModel> getData() {
      return Data;
   }

   public void setData( List<SystemSpecificationModel> data ) {
      Data = data;
   }

}
