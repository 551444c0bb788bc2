package com.fenbetor.ylzpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Charge record from the server. Every field, including amounts, counts, times and dates, is kept
 * as raw text, so nothing here parses numbers or dates. Only chargeAmt, chargeName and chargeStat
 * have getters.
 */
public class OrderCharge
  implements Serializable
{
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

  public String toString()
  {
    return "OrderCharge{chargeNo='" + this.chargeNo + '\'' + ", merchChargeNo='" + this.merchChargeNo + '\'' + ", chargeName='" + this.chargeName + '\'' + ", chargeAmt='" + this.chargeAmt + '\'' + ", chargeTime='" + this.chargeTime + '\'' + ", chargeStat='" + this.chargeStat + '\'' + ", merchCode='" + this.merchCode + '\'' + ", appId='" + this.appId + '\'' + ", channelId='" + this.channelId + '\'' + ", refundedAmt='" + this.refundedAmt + '\'' + ", refundingAmt='" + this.refundingAmt + '\'' + ", refundCount='" + this.refundCount + '\'' + ", transTime='" + this.transTime + '\'' + ", transDate='" + this.transDate + '\'' + ", channelNo='" + this.channelNo + '\'' + ", reserve1='" + this.reserve1 + '\'' + ", reserve2='" + this.reserve2 + '\'' + ", reserve3='" + this.reserve3 + '\'' + ", webUrl='" + this.webUrl + '\'' + ", externalNo='" + this.externalNo + '\'' + ", externalInfo='" + this.externalInfo + '\'' + ", chargeSource='" + this.chargeSource + '\'' + ", appName='" + this.appName + '\'' + ", channelName='" + this.channelName + '\'' + ", totalCnt='" + this.totalCnt + '\'' + ", transDateStr='" + this.transDateStr + '\'' + ", percent='" + this.percent + '\'' + ", appSecret='" + this.appSecret + '\'' + ", optional='" + this.optional + '\'' + ", opChannels='" + this.opChannels + '\'' + '}';
  }

  /**
   * Null input leaves the previous values. Otherwise every field is overwritten, so a second call
   * replaces rather than merges. optString gives "" for a missing key and the text form of other
   * values: a number 12.5 becomes "12.5", and a JSON null becomes the text "null". Callers
   * comparing amounts or states must allow for these forms.
   */
  public void parseJson(JSONObject paramJSONObject)
  {
    if (paramJSONObject != null)
    {
      this.chargeNo = paramJSONObject.optString("chargeNo");
      this.merchChargeNo = paramJSONObject.optString("merchChargeNo");
      this.chargeName = paramJSONObject.optString("chargeName");
      this.chargeAmt = paramJSONObject.optString("chargeAmt");
      this.chargeTime = paramJSONObject.optString("chargeTime");
      this.chargeStat = paramJSONObject.optString("chargeStat");
      this.merchCode = paramJSONObject.optString("merchCode");
      this.appId = paramJSONObject.optString("appId");
      this.channelId = paramJSONObject.optString("channelId");
      this.refundedAmt = paramJSONObject.optString("refundedAmt");
      this.refundingAmt = paramJSONObject.optString("refundingAmt");
      this.refundCount = paramJSONObject.optString("refundCount");
      this.transTime = paramJSONObject.optString("transTime");
      this.transDate = paramJSONObject.optString("transDate");
      this.channelNo = paramJSONObject.optString("channelNo");
      this.reserve1 = paramJSONObject.optString("reserve1");
      this.reserve2 = paramJSONObject.optString("reserve2");
      this.reserve3 = paramJSONObject.optString("reserve3");
      this.webUrl = paramJSONObject.optString("webUrl");
      this.externalNo = paramJSONObject.optString("externalNo");
      this.externalInfo = paramJSONObject.optString("externalInfo");
      this.chargeSource = paramJSONObject.optString("chargeSource");
      this.appName = paramJSONObject.optString("appName");
      this.channelName = paramJSONObject.optString("channelName");
      this.totalCnt = paramJSONObject.optString("totalCnt");
      this.transDateStr = paramJSONObject.optString("transDateStr");
      this.percent = paramJSONObject.optString("percent");
      this.appSecret = paramJSONObject.optString("appSecret");
      this.optional = paramJSONObject.optString("optional");
      this.opChannels = paramJSONObject.optString("opChannels");
    }
  }
}
