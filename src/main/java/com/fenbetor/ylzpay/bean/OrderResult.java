/*
 * Collects the parts of an order payload: line items from "chargeDetails", the charge from
 * "charge" and payment options from "channels". Each part is built by handing its JSON object to
 * that type's parseJson.
 */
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
   * chargeDetails is replaced with an empty list before the null check, so even a null object
   * leaves an empty list. channels is replaced only when json is non-null, and charge only when
   * "charge" holds an object; otherwise both keep their earlier values.
   */
  public void parseJson(JSONObject json)
  {
    this.chargeDetails = new ArrayList<OrderChargeDetail>();
    if (json != null)
    {
      JSONArray detailsJson = json.optJSONArray("chargeDetails");
      if (detailsJson != null)
      {
        for (int i = 0; i < detailsJson.length(); i++)
        {
          JSONObject item = detailsJson.optJSONObject(i);
          // Array items that are not JSON objects are skipped: [{...}, 5, {...}] gives two
          // entries, kept in array order.
          if (item != null)
          {
            OrderChargeDetail detail = new OrderChargeDetail();
            detail.parseJson(item);
            this.chargeDetails.add(detail);
          }
        }
      }

      if (json.optJSONObject("charge") != null)
      {
        OrderCharge charge = new OrderCharge();
        charge.parseJson(json.optJSONObject("charge"));
        this.charge = charge;
      }
      this.channels = new ArrayList<OrderChannel>();
      JSONArray channelsJson = json.optJSONArray("channels");
      if (channelsJson != null)
      {
        for (int j = 0; j < channelsJson.length(); j++)
        {
          JSONObject item = channelsJson.optJSONObject(j);
          if (item != null)
          {
            // Channels follow the same rule as the details above, so non-object items are dropped.
            OrderChannel channel = new OrderChannel();
            channel.parseJson(item);
            this.channels.add(channel);
          }
        }
      }
    }
  }
}
