/*
 * Wraps an order query response: a status string and the OrderCharge parsed from the response's
 * "result" object.
 */
package com.fenbetor.ylzpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class OrderQuery
  implements Serializable
{
  private OrderCharge result;
  private String status;

  public OrderCharge getResult()
  {
    return this.result;
  }

  public String getStatus()
  {
    return this.status;
  }

  public String toString()
  {
    return "Order{status='" + this.status + '\'' + ", result=" + this.result + '}';
  }

  /**
   * Takes a String or a JSONObject. Other types and unparsable strings leave the fields unchanged,
   * and the error is only printed. When parsing works, result is always a new OrderCharge; if
   * "result" is missing or not an object, that charge's fields all stay null.
   */
  public void parseJson(Object data)
  {
    if (data != null)
    {
      JSONObject json = null;
      JSONObject resultJson;
      try
      {
        if ((data instanceof String))
          json = new JSONObject((String)data);
        else if ((data instanceof JSONObject))
          json = (JSONObject)data;

        if (json != null)
        {
          this.status = json.optString("status");
          this.result = new OrderCharge();
          resultJson = json.optJSONObject("result");
          this.result.parseJson(resultJson);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
