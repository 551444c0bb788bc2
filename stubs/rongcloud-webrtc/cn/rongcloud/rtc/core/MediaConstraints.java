// Stand-in for the RongCloud-renamed WebRTC Java API (cn.rongcloud.rtc.core); the native media engine behind it is absent.
package cn.rongcloud.rtc.core;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {
    public static class KeyValuePair {
        private final String key;

        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return key + ": " + value;
        }
    }

    public final List<KeyValuePair> mandatory = new ArrayList<KeyValuePair>();

    public final List<KeyValuePair> optional = new ArrayList<KeyValuePair>();
}
