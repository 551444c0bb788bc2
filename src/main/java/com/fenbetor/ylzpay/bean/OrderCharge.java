/*
 * Holds one charge record from the server as 30 text fields. parseJson fills them, and three
 * getters read back the amount, name and state. Every value stays a String, so code that needs
 * numbers or times must convert chargeAmt, chargeTime and the like itself.
 */
package com.fenbetor.ylzpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class OrderCharge
  implements Serializable
{
  /**
   * Each field is read from the JSON key of the same name. None has a default, so all stay null
   * until parseJson runs with a non-null object.
   */
  private String appId;
  private String appName;
  private String appSecret;
  private String channelId;
  private String channelName;
  private String channelNo;
  private String chargeAmt;
  private String chargeName;
  private String chargeNo;
  private String chargeSource;
  private String chargeStat;
  private String chargeTime;
  private String externalInfo;
  private String externalNo;
  private String merchChargeNo;
  private String merchCode;
  private String opChannels;
  private String optional;
  private String percent;
  private String refundCount;
  private String refundedAmt;
  private String refundingAmt;
  private String reserve1;
  private String reserve2;
  private String reserve3;
  private String totalCnt;
  private String transDate;
  private String transDateStr;
  private String transTime;
  private String webUrl;

  /**
   * Returns the raw text from JSON: an amount sent as the number 12.5 comes back as "12.5", and
   * the value is null before parseJson.
   */
  public String getChargeAmt()
  {
    return this.chargeAmt;
  }

  public String getChargeName()
  {
    return this.chargeName;
  }

  public String getChargeStat()
  {
    return this.chargeStat;
  }

  /**
   * Prints every field, in the same order parseJson reads them.
   */
  public String toString()
  {
    return "OrderCharge{chargeNo='" + this.chargeNo + '\'' + ", merchChargeNo='" + this.merchChargeNo + '\'' + ", chargeName='" + this.chargeName + '\'' + ", chargeAmt='" + this.chargeAmt + '\'' + ", chargeTime='" + this.chargeTime + '\'' + ", chargeStat='" + this.chargeStat + '\'' + ", merchCode='" + this.merchCode + '\'' + ", appId='" + this.appId + '\'' + ", channelId='" + this.channelId + '\'' + ", refundedAmt='" + this.refundedAmt + '\'' + ", refundingAmt='" + this.refundingAmt + '\'' + ", refundCount='" + this.refundCount + '\'' + ", transTime='" + this.transTime + '\'' + ", transDate='" + this.transDate + '\'' + ", channelNo='" + this.channelNo + '\'' + ", reserve1='" + this.reserve1 + '\'' + ", reserve2='" + this.reserve2 + '\'' + ", reserve3='" + this.reserve3 + '\'' + ", webUrl='" + this.webUrl + '\'' + ", externalNo='" + this.externalNo + '\'' + ", externalInfo='" + this.externalInfo + '\'' + ", chargeSource='" + this.chargeSource + '\'' + ", appName='" + this.appName + '\'' + ", channelName='" + this.channelName + '\'' + ", totalCnt='" + this.totalCnt + '\'' + ", transDateStr='" + this.transDateStr + '\'' + ", percent='" + this.percent + '\'' + ", appSecret='" + this.appSecret + '\'' + ", optional='" + this.optional + '\'' + ", opChannels='" + this.opChannels + '\'' + '}';
  }

  /**
   * Null input changes nothing. Otherwise all 30 fields are overwritten, so a key missing from
   * this object replaces any earlier value with "". Parsing again does not merge with earlier
   * values. Non-string JSON values are turned into text, so refundCount 0 becomes "0".
   */
  public void parseJson(JSONObject json)
  {
    if (json != null)
    {
      this.chargeNo = json.optString("chargeNo");
      this.merchChargeNo = json.optString("merchChargeNo");
      this.chargeName = json.optString("chargeName");
      this.chargeAmt = json.optString("chargeAmt");
      this.chargeTime = json.optString("chargeTime");
      this.chargeStat = json.optString("chargeStat");
      this.merchCode = json.optString("merchCode");
      this.appId = json.optString("appId");
      this.channelId = json.optString("channelId");
      this.refundedAmt = json.optString("refundedAmt");
      this.refundingAmt = json.optString("refundingAmt");
      this.refundCount = json.optString("refundCount");
      this.transTime = json.optString("transTime");
      this.transDate = json.optString("transDate");
      this.channelNo = json.optString("channelNo");
      this.reserve1 = json.optString("reserve1");
      this.reserve2 = json.optString("reserve2");
      this.reserve3 = json.optString("reserve3");
      this.webUrl = json.optString("webUrl");
      this.externalNo = json.optString("externalNo");
      this.externalInfo = json.optString("externalInfo");
      this.chargeSource = json.optString("chargeSource");
      this.appName = json.optString("appName");
      this.channelName = json.optString("channelName");
      this.totalCnt = json.optString("totalCnt");
      this.transDateStr = json.optString("transDateStr");
      this.percent = json.optString("percent");
      this.appSecret = json.optString("appSecret");
      this.optional = json.optString("optional");
      this.opChannels = json.optString("opChannels");
    }
  }
}
