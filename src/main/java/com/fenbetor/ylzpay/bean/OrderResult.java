package com.fenbetor.ylzpay.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderResult
  implements Serializable
{
  private List<OrderChannel> channels;
  private OrderCharge charge;
  private List<OrderChargeDetail> chargeDetails;

  public List<OrderChannel> getChannels()
  {
    return this.channels;
  }

  public OrderCharge getCharge()
  {
    return this.charge;
  }

  public List<OrderChargeDetail> getChargeDetails()
  {
    return this.chargeDetails;
  }

  public String toString()
  {
    return "OrderResult{chargeDetails=" + this.chargeDetails + ", charge=" + this.charge + ", channels=" + this.channels + '}';
  }

  /**
   * chargeDetails is reset to an empty list on every call, even for null input. channels is reset
   * only for non-null input, so after a null call it keeps its old value. charge is replaced only
   * when a "charge" object exists.
   */
  public void parseJson(JSONObject paramJSONObject)
  {
    this.chargeDetails = new ArrayList<OrderChargeDetail>();
    if (paramJSONObject != null)
    {
      JSONArray localJSONArray1 = paramJSONObject.optJSONArray("chargeDetails");
      if (localJSONArray1 != null)
      {
        for (int i = 0; i < localJSONArray1.length(); i++)
        {
          // Entries that are not objects are skipped, so [{..}, 5, {..}] yields two details in
          // array order.
          JSONObject localJSONObject = localJSONArray1.optJSONObject(i);
          if (localJSONObject != null)
          {
            OrderChargeDetail localOrderChargeDetail = new OrderChargeDetail();
            localOrderChargeDetail.parseJson(localJSONObject);
            this.chargeDetails.add(localOrderChargeDetail);
          }
        }
      }

      if (paramJSONObject.optJSONObject("charge") != null)
      {
        OrderCharge localOrderCharge = new OrderCharge();
        localOrderCharge.parseJson(paramJSONObject.optJSONObject("charge"));
        this.charge = localOrderCharge;
      }
      this.channels = new ArrayList<OrderChannel>();
      JSONArray localJSONArray2 = paramJSONObject.optJSONArray("channels");
      if (localJSONArray2 != null)
      {
        for (int j = 0; j < localJSONArray2.length(); j++)
        {
          // Same skipping rule as chargeDetails; array order is kept.
          JSONObject localJSONObject = localJSONArray2.optJSONObject(j);
          if (localJSONObject != null)
          {
            OrderChannel localOrderChannel = new OrderChannel();
            localOrderChannel.parseJson(localJSONObject);
            this.channels.add(localOrderChannel);
          }
        }
      }
    }
  }
}
