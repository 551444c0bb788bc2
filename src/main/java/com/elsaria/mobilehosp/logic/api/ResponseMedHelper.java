/*
 * Standalone response for MedHelperTypeModel lists that declares its own Code, Msg and Data fields
 * instead of extending ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.MedHelperTypeModel;

import java.util.List;

public class ResponseMedHelper {

   /**
    * Numeric result code; because it is an int, it reads 0 until it is set.
    */
   private int Code;
   private String Msg;
   private List<MedHelperTypeModel> Data;

   public int getCode() {
      return Code;
   }

   public void setCode( int Code ) {
      this.Code = Code;
   }

   public String getMsg() {
      return Msg;
   }

   public void setMsg( String Msg ) {
      this.Msg = Msg;
   }

   public List<MedHelperTypeModel> getData() {
      return Data;
   }

   public void setData( List<MedHelperTypeModel> Data ) {
      this.Data = Data;
   }


}
