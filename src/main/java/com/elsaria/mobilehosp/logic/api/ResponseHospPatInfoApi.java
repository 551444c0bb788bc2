/*
 * Response wrapper for a hospital patient's information: ResponseBase plus one HospPatInfo object
 * held in Data.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.HospPatInfo;

/**
 * 医院就诊人信息
 */

public class ResponseHospPatInfoApi extends ResponseBase {

   private HospPatInfo Data;

   public HospPatInfo getData() {
      return Data;
   }

   public void setData( HospPatInfo data ) {
      Data = data;
   }
}
