package com.fenbetor.ylzpayment.sdk.view.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SMS step of opening a health-card account. NATIVE graphics: the SDK's images are not in
 * the tree, and only the native BitmapFactory answers a missing stream with null as Android does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmsCodeDialogTest {

    @Test
    public void anEmptyCodeIsRefusedWithoutAsking() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Map<String, String>> results = new ArrayList<>();
        SmsCodeDialog dialog = new SmsCodeDialog(activity, results::add);
        Map<String, String> params = new HashMap<>();
        params.put("mobilePhone", "13800001234");
        dialog.setParams(params);
        dialog.showVerifyDialog();

        assertEquals("138****1234", dialog.phoneText.getText().toString());
        dialog.confirmButton.performClick();

        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(params.get("verCode"));
        assertTrue(results.isEmpty());
    }
}
