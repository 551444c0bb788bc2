/*
 * Single-method callback receiving a call id, video handle, data type and parameter object.
 */
package app.call;

import mimenia.VideoCallBackParam;

public interface VideoCallback {
    void onVideoCallback(int callId,int videoHandle,int datetype,VideoCallBackParam param);
}
