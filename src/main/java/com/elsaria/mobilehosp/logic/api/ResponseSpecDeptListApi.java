/*
 * Response wrapper that carries SpecialDept database entities as a List in Data, on top of
 * ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.db.entity.SpecialDept;

import java.util.List;

public class ResponseSpecDeptListApi extends ResponseBase {

   private List<SpecialDept> Data;

   public List<SpecialDept> getData() {
      return Data;
   }

   public void setData( List<SpecialDept> data ) {
      Data = data;
   }

}
