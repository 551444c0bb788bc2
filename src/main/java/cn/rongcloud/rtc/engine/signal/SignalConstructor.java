/*
 * Serialises ICE candidates and session descriptions into JSON strings for signalling, and returns
 * an empty string if building the JSON throws, so callers must treat an empty result as failure.
 */
package cn.rongcloud.rtc.engine.signal;

import cn.rongcloud.rtc.core.IceCandidate;
import cn.rongcloud.rtc.core.SessionDescription;

import org.json.JSONObject;

public class SignalConstructor {
    private static final String KEY_LABEL = "label";
    private static final String KEY_CANDIDATE = "candidate";
    private static final String KEY_ID = "id";
    private static final String KEY_SDP = "sdp";
    private static final String KEY_TYPE = "type";

    public static String constructCandidate(IceCandidate candidate) {
        try {
            JSONObject json = new JSONObject();
            // label carries the m-line index and id the media id, and the fixed type value
            // candidate marks this message apart from an SDP message, whose type comes from the
            // description type.
            json.put(KEY_LABEL, candidate.sdpMLineIndex);
            json.put(KEY_ID, candidate.sdpMid);
            json.put(KEY_TYPE, "candidate");
            json.put(KEY_CANDIDATE, candidate.sdp);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String constructSdp(String description, SessionDescription.Type type) {
        try {
            JSONObject json = new JSONObject();
            // The enum constant name is lower-cased, so a constant named OFFER is written as
            // offer.
            json.put(KEY_TYPE, type.name().toLowerCase());
            json.put(KEY_SDP, description);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


}
