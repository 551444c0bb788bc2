/*
 * Success response for a payment-code request that adds order, status and signature fields to
 * ResponsePayErrorModel. Every added field is a String with a plain getter and setter, so no value
 * is parsed or checked here.
 */
package com.elsaria.mobilehosp.logic.api;

/**
 * 获取支付码成功
 */

public class ResponsePayModel extends ResponsePayErrorModel {

   /**
    * These fields are package-private, so same-package code can read and write them without going
    * through the accessors.
    */
   String order_no;
   String appid;
   String trans_status;
   /**
    * The amount is kept as text, so callers must parse it themselves before doing any arithmetic
    * or comparison.
    */
   String order_amount;
   String order_time;
   String sign_type;
   /**
    * Like sign_type, mac is stored exactly as set; nothing in this class computes or checks it.
    */
   String mac;
   String sno;

   public String getAppid() {
      return appid;
   }

   public String getMac() {
      return mac;
   }

   public String getOrder_amount() {
      return order_amount;
   }

   public String getOrder_no() {
      return order_no;
   }

   public String getOrder_time() {
      return order_time;
   }

   public String getSign_type() {
      return sign_type;
   }

   public String getSno() {
      return sno;
   }

   public String getTrans_status() {
      return trans_status;
   }

   public void setAppid( String appid ) {
      this.appid = appid;
   }

   public void setMac( String mac ) {
      this.mac = mac;
   }

   public void setOrder_amount( String order_amount ) {
      this.order_amount = order_amount;
   }

   public void setOrder_no( String order_no ) {
      this.order_no = order_no;
   }

   public void setOrder_time( String order_time ) {
      this.order_time = order_time;
   }

   public void setSign_type( String sign_type ) {
      this.sign_type = sign_type;
   }

   public void setSno( String sno ) {
      this.sno = sno;
   }

   public void setTrans_status( String trans_status ) {
      this.trans_status = trans_status;
   }
}
