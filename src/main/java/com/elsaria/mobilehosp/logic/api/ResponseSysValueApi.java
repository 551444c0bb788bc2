/*
 * Response wrapper for system configuration values, holding one SysValue object in Data over
 * ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.SysValue;

/**
 * 系统各项参数配置
 */

public class ResponseSysValueApi extends ResponseBase {

   private SysValue Data;

   public SysValue getData() {
      return Data;
   }

   public void setData( SysValue data ) {
      Data = data;
   }

}
