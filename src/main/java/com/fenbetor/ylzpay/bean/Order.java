/*
 * Wraps a server response: a status string and an OrderResult parsed from the response's "result"
 * object.
 */
package com.fenbetor.ylzpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class Order
  implements Serializable
{
  private OrderResult result;
  private String status;

  public OrderResult getResult()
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
   * Accepts a JSON string or a JSONObject. Any other type leaves the fields unchanged, and so does
   * a string that fails to parse, because the exception is only printed. Once parsing succeeds,
   * result is always a fresh OrderResult, even without a "result" key; in that case it holds an
   * empty chargeDetails list and null charge and channels.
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
          this.result = new OrderResult();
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
