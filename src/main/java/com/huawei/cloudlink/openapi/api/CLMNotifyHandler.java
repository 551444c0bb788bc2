/*
 * Callback through which kicked-out-user notifications arrive with their result.
 */
package com.huawei.cloudlink.openapi.api;

public interface CLMNotifyHandler {
    void clmUserWasKickedOut(CLMResult result);
}
