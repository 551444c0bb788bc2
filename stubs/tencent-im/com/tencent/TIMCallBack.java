// Stand-in for the Tencent IM SDK v2 (closed, served by no registry): result of an operation without a value.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
