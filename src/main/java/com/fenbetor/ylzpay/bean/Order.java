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
   * Accepts a JSON string or JSONObject; null and other types leave the fields unchanged. A string
   * that fails to parse is printed and swallowed, also leaving the fields unchanged.
   */
  public void parseJson(Object paramObject)
  {
    if (paramObject != null)
    {
      JSONObject localJSONObject = null;
      JSONObject localJSONObject1;
      try
      {
        if ((paramObject instanceof String))
          localJSONObject = new JSONObject((String)paramObject);
        else if ((paramObject instanceof JSONObject))
          localJSONObject = (JSONObject)paramObject;
        if (localJSONObject != null)
        {
          this.status = localJSONObject.optString("status");
          // result is created whenever the object parsed, even if "result" is missing or not an
          // object.
          this.result = new OrderResult();
          localJSONObject1 = localJSONObject.optJSONObject("result");
          this.result.parseJson(localJSONObject1);
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }
}
