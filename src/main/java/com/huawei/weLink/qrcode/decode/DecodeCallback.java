package com.huawei.weLink.qrcode.decode;

import com.google.zxing.Result;

/**
 * Callbacks run on the thread that ran the decoder, which is not necessarily the main thread.
 */
public interface DecodeCallback {
    /**
     * decode succeeded
     *
     * @param result result
     */
    void onDecodeSucceeded(Result result);

    /**
     * decode failed
     *
     * @param errorCode error code
     * @param msg msg
     */
    void onDecodeFailed(int errorCode, String msg);

}
