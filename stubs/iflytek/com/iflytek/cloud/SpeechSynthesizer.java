// Stand-in for the iFlytek MSC SDK's cloud synthesizer: there is no speech service here, so every
// utterance ends at once with a "no network" error, as the real one does offline.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    /** Error code of a session that reached no speech service. */
    public static final int ERROR_NO_NETWORK = 20001;

    final Map<String, String> parameters = new HashMap<String, String>();
    final Handler handler = new Handler(Looper.getMainLooper());

    /** Returns null until SpeechUtility.createUtility has run, as the real SDK does. */
    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        final SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCompleted(new SpeechError(ERROR_NO_NETWORK, "no speech service"));
                }
            }
        });
        return 0;
    }

    public boolean destroy() {
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
