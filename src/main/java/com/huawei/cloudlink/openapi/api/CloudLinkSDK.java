/*
 * Provides one shared open-API implementation, created on the first getOpenApi call and returned
 * unchanged afterwards.
 */
package com.huawei.cloudlink.openapi.api;

import com.huawei.cloudlink.openapi.CloudLinkOpenApiImpl;

public class CloudLinkSDK {
    private static ICloudLinkOpenApi sCloudLinkMeeting;

    public static ICloudLinkOpenApi getOpenApi() {
        if (sCloudLinkMeeting == null) {
            sCloudLinkMeeting = new CloudLinkOpenApiImpl();
        }

        return sCloudLinkMeeting;
    }
}
