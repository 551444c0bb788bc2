/*
 * Refund result that extends ResponsePayErrorModel with app id, order number, refund status, sno
 * and signature strings, each with a plain getter and setter.
 */
package com.elsaria.mobilehosp.logic.api;

/**
 * 退款
 */

public class ResponseRefundApi extends ResponsePayErrorModel {

   /**
    * 应用id
    */

   private String appid;
   /**
    * 订单编号
    */

   private String order_no;
   /**
    * 退款状态
    */

   private String refund_status;

   /**
    * The value is kept exactly as received; this class gives it no format or meaning.
    */
   private String sno;
   /**
    * 签名串
    */

   private String mac;

   public String getAppid() {
      return appid;
   }

   public String getMac() {
      return mac;
   }

   public String getOrder_no() {
      return order_no;
   }

   public String getRefund_status() {
      return refund_status;
   }

   public String getSno() {
      return sno;
   }

   public void setAppid( String appid ) {
      this.appid = appid;
   }

   public void setMac( String mac ) {
      this.mac = mac;
   }

   public void setOrder_no( String order_no ) {
      this.order_no = order_no;
   }

   public void setRefund_status( String refund_status ) {
      this.refund_status = refund_status;
   }

   public void setSno( String sno ) {
      this.sno = sno;
   }

   /**
    * Prints only the five fields declared in this class, each quoted, so an unset field shows as
    * 'null', e.g. refund_status='null'; members inherited from ResponsePayErrorModel do not
    * appear.
    */
   @Override public String toString() {
      return "ResponseRefundApi{" +
            "appid='" + appid + '\'' +
            ", order_no='" + order_no + '\'' +
            ", refund_status='" + refund_status + '\'' +
            ", sno='" + sno + '\'' +
            ", mac='" + mac + '\'' +
            '}';
   }
}
