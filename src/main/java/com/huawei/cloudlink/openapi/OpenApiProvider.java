/*
 * Lazily resolves one shared NotifyBridge, using the SDK's CloudLinkOpenApiImpl if present or else
 * a new one, cached in a static field without locking.
 */
package com.huawei.cloudlink.openapi;

import com.huawei.cloudlink.openapi.api.CloudLinkSDK;

public class OpenApiProvider {
    private static NotifyBridge openApi;

    public static NotifyBridge getInstance() {
        if (openApi == null) {
            openApi = (CloudLinkOpenApiImpl) CloudLinkSDK.getOpenApi();
            if (openApi == null) {
                openApi = new CloudLinkOpenApiImpl();
            }
        }
        return openApi;
    }
}
