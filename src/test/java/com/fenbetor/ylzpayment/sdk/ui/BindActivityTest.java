package com.fenbetor.ylzpayment.sdk.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import payment.sdk.util.ErrorCodes;

/**
 * The bind screen of the payment SDK. NATIVE graphics: the SDK's images are not in the tree, and
 * only the native BitmapFactory answers a missing stream with null as Android does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindActivityTest {

    @Test
    public void withoutPayDataItEndsWithTheEmptyParamsResultAndAsksNothing() {
        BindActivity activity = Robolectric.buildActivity(BindActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("result").contains(ErrorCodes.codeParamEmpty));
    }
}
