/*
 * Reports the outcome of an asynchronous card request: the new card id, or failure.
 */
package com.huawei.cloudlink.hicar;

public interface CardCallback {
    void onCreated(int cardId);

    void onFailed();
}
