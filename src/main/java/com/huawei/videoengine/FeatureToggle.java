/*
 * Exposes one static flag that starts true, and no code here changes it.
 */
package com.huawei.videoengine;

public class FeatureToggle {
    private static boolean enabled = true;

    public static boolean isEnabled () {
        return enabled;
    }
}
