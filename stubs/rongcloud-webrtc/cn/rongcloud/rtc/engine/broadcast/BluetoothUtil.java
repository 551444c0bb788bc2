// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc.engine.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

/** Headset routing helpers. */
public final class BluetoothUtil {
    private BluetoothUtil() {
    }

    public enum HeadsetType {
        WiredHeadset(0),
        BluetoothA2dp(1);

        private final int value;

        HeadsetType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static boolean hasBluetoothA2dpConnected(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled()
                && adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED;
    }

    /** Routes call audio to the Bluetooth headset (SCO). */
    public static void changeToBluetoothHeadset(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.setMode(AudioManager.MODE_IN_COMMUNICATION);
            am.startBluetoothSco();
            am.setBluetoothScoOn(true);
            am.setSpeakerphoneOn(false);
        }
    }
}
