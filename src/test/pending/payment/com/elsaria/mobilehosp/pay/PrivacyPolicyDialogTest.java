package com.elsaria.mobilehosp.pay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J7: consenting to the privacy policy closes the prompt and keeps it from showing again. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyDialogTest {

    @Test
    public void consentIsRemembered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceHelper.getInstance().putBoolean("first-privacy-policy", true);
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity, "<b>政策</b>", null);
        dialog.show();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.cnsents).performClick();

        assertFalse(dialog.isShowing());
        assertFalse(PreferenceHelper.getInstance().getBoolean("first-privacy-policy", true));
    }
}
