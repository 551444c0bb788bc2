/*
 * Response wrapper for all inpatient records found by visit card, holding PatZyRecord entries in
 * Data; toString emits the object as JSON via the shared ThisApp.gson instance.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.PatZyRecord;

import java.util.List;

/**
 * 据就诊卡获取所有住院记录
 *
 */

public class ResponsePatZyRecordListApi extends ResponseBase {

   private List<PatZyRecord> Data;

   public List<PatZyRecord> getData() {
      return Data;
   }

   public void setData( List<PatZyRecord> data ) {
      Data = data;
   }

   @Override public String toString() {
      return ThisApp.gson.toJson( this );
   }
}
