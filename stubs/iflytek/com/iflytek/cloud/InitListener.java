// Stand-in for the iFlytek MSC SDK: synthesizer init callback.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
