/*
 * Converts between an Android Bundle of string parameters and a map URL query. bundleToUrl appends
 * a fixed list of keys to the base URL, and urlToBundle parses every key=value pair back into a
 * Bundle.
 */
package com.velsanix.navigation.indoor.library;

import android.os.Bundle;

import com.velsanix.navigation.navi.Navigation;

import java.util.HashMap;
import java.util.Map;

public class BundleHelper {
  /**
   * Adds &key=value only when the bundle holds key. The value is written as getString returns it,
   * without encoding.
   */
  private static String appendUrl(String url, String key, Bundle p) {
    if (p.containsKey(key))
      url += "&" + key + "=" + p.getString(key);
    return url;
  }

  /**
   * translate Bundle to Url
   *
   * @param p bundle holding the map parameters
   * @return map URL with the parameters appended
   */
  public static String bundleToUrl(Bundle p) {
    String url = Navigation.strMapUrl;
    if (p.isEmpty())
      return url;

    // Without bdid no parameters are added at all, even if other keys exist. Keys outside the list
    // below are always dropped.
    if (! p.containsKey("bdid"))
      return url;

    // bdid opens the query with '?', so every later key uses '&'. For example, bdid B1 and
    // curFloor F2 give base?bdid=B1&curFloor=F2.
    url += "?bdid=" + p.getString("bdid");

    url = appendUrl(url, "app_pkg", p);
    url = appendUrl(url, "action", p);
    url = appendUrl(url, "auto", p);
    url = appendUrl(url, "curFloor", p);
    url = appendUrl(url, "showPage", p);
    url = appendUrl(url, "openPage", p);
    url = appendUrl(url, "page", p);
    url = appendUrl(url, "simulate", p);
    url = appendUrl(url, "speed", p);
    url = appendUrl(url, "targetID", p);
    url = appendUrl(url, "targetFloorId", p);
    url = appendUrl(url, "targetLon", p);
    url = appendUrl(url, "targetLat", p);
    url = appendUrl(url, "targetName", p);
    url = appendUrl(url, "token", p);
    url = appendUrl(url, "wbrs", p);
    url = appendUrl(url, "platform", p);
    url = appendUrl(url, "deviceId", p);
    url = appendUrl(url, "logLevel", p);
    url = appendUrl(url, "depend", p);
    url = appendUrl(url, "keyword", p);
    url = appendUrl(url, "initPage", p);
    url = appendUrl(url, "mainContentID", p);
    url = appendUrl(url, "noMapBottomBar", p);
    return appendUrl(url, "iscrypt", p);
  }

  private static HashMap<String, String> parseUrlParamToMap(String url) {
    System.out.println("========parseUrl start ========");
    // Every '#' becomes '?', and parsing starts after the first '?', or at index 0 when there is
    // none. For example, ?a=1#b=2 maps a to 1?b=2.
    url = url.replace("#", "?");
    String query = url.substring(url.indexOf("?") + 1);
    String[] params = query.split("&");
    HashMap<String, String> map = new HashMap<String, String>();
    for (int i = 0; i < params.length; i++) {
      String[] param = params[i].split("=", 2); // split at the first '=' only
      // Pieces without '=' are skipped, and a repeated key keeps its last value.
      if (param.length < 2)
        continue;
      map.put(param[0], param[1]);
      System.out.println(param[0] + "<===>" + param[1]);
    }
    return map;
  }

  /**
   * translate Url to Bundle
   */
  public static Bundle urlToBundle(String url) {
    Bundle p = new Bundle();
    for (Map.Entry<String, String> entry : parseUrlParamToMap(url).entrySet()) {
      p.putString(entry.getKey(), entry.getValue());
    }
    return p;
  }

}
