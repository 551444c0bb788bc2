// Stand-in for the HiCar SDK's support check: cards need the HiCar app on the phone.
package com.huawei.hicarsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class CardSupport {
    private CardSupport() {
    }

    public static boolean isSupported(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.huawei.hicar", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
