/*
 * Packs the payment data, two more string values and a fixed integer 2 into a Bundle under
 * AppConfig keys. It then starts the given activity for a result with requestCode 10, and
 * getModeCode returns the constant "3" without reading any state.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import payment.sdk.util.AppConfig;

public class ExtrasLauncher {
    private static int requestCode = 10;

    public static void launchWithExtras(Activity context, Class toLaunch, String payChInfo,
                                        String keySValue, String sysProvideValue) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConfig.KEY_PAY_DATA, payChInfo);
        bundle.putString(AppConfig.keyS, keySValue);
        bundle.putString(AppConfig.keySysProvide, sysProvideValue);

        bundle.putInt(AppConfig.keyUseTestMode, 2);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, toLaunch);

        // The launched activity's result comes back to context's onActivityResult, tagged with
        // requestCode.
        context.startActivityForResult(intent, requestCode);
    }

    public static String getModeCode() {
        return "3";
    }
}
