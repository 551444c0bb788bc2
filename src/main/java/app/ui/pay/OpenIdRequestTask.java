/*
 * Looks up the channel user identifier for one user on a background thread. It builds a request
 * map and has it signed with a fresh 20-character nonce, then posts the JSON to the public request
 * URL. When the reply's errorcode matches the success code, it stores entity.openId in
 * PayConfig.openId, where PayManager.buildSign picks it up.
 */
package app.ui.pay;

import com.google.gson.Gson;

import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.Logger;
import payment.sdk.util.RandomUtil;
import payment.sdk.bank.RequestParamBuilder;

import java.util.HashMap;
import java.util.Map;

final class OpenIdRequestTask implements Runnable
{
    final String userId;

    OpenIdRequestTask(String userId)
    {
        this.userId = userId;
    }

    @Override
    public final void run()
    {
        Gson gson = new Gson();
        Logger.log("jktPay", "NotmalDialog sendOrder");
        try
        {
            String nonce = RandomUtil.randomString(20);
            Map<String, String> params = new HashMap();
            params.put("service", "userOpenId");
            params.put("channel", "android");
            params.put("userId", userId);

            Object requestData = RequestParamBuilder.signedMap(params, nonce);
            String requestBody = gson.toJson(requestData);
            String requestUrl = AppConfig.publicRequestUrl;

            // The nonce used for signing also goes with the POST, so both must come from the
            // single value generated above.
            String result = HttpUtil.postToUrl(requestBody, requestUrl, nonce);

            // A failed network call, a null reply or a reply without entity ends in the catch
            // below and leaves PayConfig.openId as it was.
            Map map = gson.fromJson(result, Map.class);
            if (AppConfig.codeSuccess.equals(map.get("errorcode")))
            {
                PayConfig.openId = (String) ((Map) map.get("entity")).get("openId");
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
