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
   * Same input rules as Order: a JSON string or JSONObject, with null, other types and parse
   * failures leaving the fields unchanged.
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
          // result is created even when "result" is missing or not an object; OrderCharge ignores
          // the null, so its fields stay null.
          this.result = new OrderCharge();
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
