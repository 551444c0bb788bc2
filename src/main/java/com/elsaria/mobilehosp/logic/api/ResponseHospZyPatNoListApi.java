/*
 * Response wrapper holding a list of HospZyPatNo entries; toString renders the object as JSON
 * through the shared ThisApp.gson instance, so the text follows that instance's settings.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.HospZyPatNo;

import java.util.List;

public class ResponseHospZyPatNoListApi extends ResponseBase {

   private List<HospZyPatNo> Data;

   public List<HospZyPatNo> getData() {
      return Data;
   }

   public void setData( List<HospZyPatNo> data ) {
      Data = data;
   }

   @Override public String toString() {
      return ThisApp.gson.toJson( this );
   }
}
