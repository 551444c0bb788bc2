/*
 * Holds one line item of a charge: goods, prices, quantity and related codes, all parsed from a
 * JSON object and kept as text. Only goodsName and price have getters; the other values are
 * visible only through toString.
 */
package com.fenbetor.ylzpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class OrderChargeDetail
  implements Serializable
{
  private String chargeAmt;
  private String chargeNo;
  private String createTime;
  private String goodsInfo;
  private String goodsName;
  private String id;
  private String merchChargeNo;
  private String merchCode;
  private String orgPrice;
  private String price;
  private String quantity;
  private String remark;
  private String reserve1;
  private String reserve2;
  /**
   * reverse2 and reserve2 are separate fields read from separate JSON keys. A payload that carries
   * only one of them leaves the other as "" after parsing.
   */
  private String reverse2;
  private String subMerchCode;
  private String updateTime;

  public String getGoodsName()
  {
    return this.goodsName;
  }

  /**
   * Returns the price text as sent, not a number. It is "" when the key was absent and null before
   * parseJson.
   */
  public String getPrice()
  {
    return this.price;
  }

  public String toString()
  {
    return "OrderChargeDetail{id='" + this.id + '\'' + ", chargeNo='" + this.chargeNo + '\'' + ", merchChargeNo='" + this.merchChargeNo + '\'' + ", merchCode='" + this.merchCode + '\'' + ", subMerchCode='" + this.subMerchCode + '\'' + ", goodsName='" + this.goodsName + '\'' + ", goodsInfo='" + this.goodsInfo + '\'' + ", orgPrice='" + this.orgPrice + '\'' + ", price='" + this.price + '\'' + ", quantity='" + this.quantity + '\'' + ", chargeAmt='" + this.chargeAmt + '\'' + ", remark='" + this.remark + '\'' + ", createTime='" + this.createTime + '\'' + ", updateTime='" + this.updateTime + '\'' + ", reserve1='" + this.reserve1 + '\'' + ", reverse2='" + this.reverse2 + '\'' + ", reserve2='" + this.reserve2 + '\'' + '}';
  }

  /**
   * A null object is ignored. Otherwise all 17 fields are overwritten with optString, so missing
   * keys become "" and numeric values become text; quantity 2 becomes "2".
   */
  public void parseJson(JSONObject json)
  {
    if (json != null)
    {
      this.id = json.optString("id");
      this.chargeNo = json.optString("chargeNo");
      this.merchChargeNo = json.optString("merchChargeNo");
      this.merchCode = json.optString("merchCode");
      this.subMerchCode = json.optString("subMerchCode");
      this.goodsName = json.optString("goodsName");
      this.goodsInfo = json.optString("goodsInfo");
      this.orgPrice = json.optString("orgPrice");
      this.price = json.optString("price");
      this.quantity = json.optString("quantity");
      this.chargeAmt = json.optString("chargeAmt");
      this.remark = json.optString("remark");
      this.createTime = json.optString("createTime");
      this.updateTime = json.optString("updateTime");
      this.reserve1 = json.optString("reserve1");
      this.reverse2 = json.optString("reverse2");
      this.reserve2 = json.optString("reserve2");
    }
  }
}
