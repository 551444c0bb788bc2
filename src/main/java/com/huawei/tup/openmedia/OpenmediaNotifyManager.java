/*
 * Decodes notifications that arrive as an id plus a JSON string and forwards each one it
 * recognises to the typed callback given at construction.
 */
package com.huawei.tup.openmedia;

import com.google.gson.Gson;

public class OpenmediaNotifyManager {
    private OpenmediaNotifyCallback callback;
    public OpenmediaNotifyManager(OpenmediaNotifyCallback openmediaNotifyCallback){
        callback = openmediaNotifyCallback;
    }
    public void OnCallback(int moId, String recvStr) {
        Gson g = new Gson();
        // Keeps only the low 12 bits of the id, so 0x5001 and 0x0001 both give 1 and select the
        // audio-handle case.
        int notifyId = moId & 0xfff;
        switch (notifyId) {
        // notification from the audio handle
        case 1:
        {
            OpenmediaOnNtfFromAudioHandle ntf = g.fromJson(recvStr, OpenmediaOnNtfFromAudioHandle.class);
            callback.onNtfFromAudioHandle(ntf);
        }
            break;
            // Ids without a case are dropped silently.
            default:
                break;
        }
    }
}
