/*
 * Generic paged response that declares its own public Code, Data and Msg rather than extending
 * ResponseBase; T is passed through to PageData.
 */
package com.elsaria.mobilehosp.logic.api;

/**
 * 当前分页数据
 */

public class ResponsePageDataApi<T> {

   /**
    * Public int result code, which reads 0 until it is set.
    */
   public int Code;

   /**
    * 数据段
    */

   public PageData<T> Data;

   /**
    * 返回信息内容
    */

   public String Msg;

   public int getCode() {
      return Code;
   }

   public PageData<T> getData() {
      return Data;
   }

   public String getMsg() {
      return Msg;
   }

   public void setCode( int code ) {
      Code = code;
   }

   public void setData( PageData<T> data ) {
      Data = data;
   }

   public void setMsg( String msg ) {
      Msg = msg;
   }
}
