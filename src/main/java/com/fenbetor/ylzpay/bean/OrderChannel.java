/*
 * Holds one payment channel entry read from a JSON object. It also carries an isCheck flag that
 * starts false and changes only through setCheck, never from JSON.
 */
package com.fenbetor.ylzpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class OrderChannel
  implements Serializable
{
  private String channelId;
  private String channelImg;
  private String channelName;
  private String channelNote;
  private String chargeTotal;
  /**
   * This is local selection state that parseJson never touches, so parsing again keeps the current
   * choice.
   */
  private boolean isCheck = false;
  private String percent;
  private String platform;
  private String serialId;

  public String getChannelId()
  {
    return this.channelId;
  }

  public String getChannelImg()
  {
    return this.channelImg;
  }

  public String getChannelName()
  {
    return this.channelName;
  }

  public String getChannelNote()
  {
    return this.channelNote;
  }

  public boolean isCheck()
  {
    return this.isCheck;
  }

  public String toString()
  {
    return "OrderChannel{channelId='" + this.channelId + '\'' + ", channelName='" + this.channelName + '\'' + ", channelImg='" + this.channelImg + '\'' + ", serialId='" + this.serialId + '\'' + ", platform='" + this.platform + '\'' + ", isCheck=" + this.isCheck + ", chargeTotal='" + this.chargeTotal + '\'' + ", percent='" + this.percent + '\'' + ", channelNote='" + this.channelNote + '\'' + '}';
  }

  public void setCheck(boolean paramBoolean)
  {
    this.isCheck = paramBoolean;
  }

  /**
   * A null object leaves every field as it was. Otherwise each field is set with optString, so a
   * missing key gives "" rather than null, and a number such as percent 5 becomes "5".
   * chargeTotal, percent, serialId and platform have no getters here and can only be seen through
   * toString.
   */
  public void parseJson(JSONObject json)
  {
    if (json != null)
    {
      this.channelId = json.optString("channelId");
      this.channelName = json.optString("channelName");
      this.channelImg = json.optString("channelImg");
      this.serialId = json.optString("serialId");
      this.platform = json.optString("platform");
      this.chargeTotal = json.optString("chargeTotal");
      this.percent = json.optString("percent");
      this.channelNote = json.optString("channelNote");
    }
  }
}
