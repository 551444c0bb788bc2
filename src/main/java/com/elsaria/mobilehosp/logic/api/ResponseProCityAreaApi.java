/*
 * Response wrapper for province, city and district lists, holding ProCityArea database entities in
 * Data over ResponseBase.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.db.entity.ProCityArea;

import java.util.List;

/**
 * 省市区县列表
 */

public class ResponseProCityAreaApi extends ResponseBase{

   private List<ProCityArea> Data;

   public List<ProCityArea> getData() {
      return Data;
   }

   public void setData( List<ProCityArea> data ) {
      Data = data;
   }

}
