// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc.engine.signal;

import cn.rongcloud.rtc.core.IceCandidate;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the JSON bodies of the exchange signals (candidates and session descriptions). */
public final class SignalParser {
    private SignalParser() {
    }

    public static IceCandidate parseCandidateFromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        return new IceCandidate(o.getString("id"), o.getInt("label"), o.getString("candidate"));
    }

    public static String parseSdpFromJson(String json) throws JSONException {
        return new JSONObject(json).getString("sdp");
    }
}
