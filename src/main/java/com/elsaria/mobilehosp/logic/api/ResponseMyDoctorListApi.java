/*
 * Extends ResponseBase with a single MyDoctorListData payload, which is set and read through the
 * Data accessors.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.MyDoctorListData;

public class ResponseMyDoctorListApi  extends ResponseBase {

   private MyDoctorListData Data;

   public MyDoctorListData getData() {
      return Data;
   }

   public void setData( MyDoctorListData data ) {
      Data = data;
   }


}
