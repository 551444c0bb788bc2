/*
 * Builds a state list of rounded fills with 5 dp corners, one for each button state, converted to
 * pixels for the given context's density.
 */
package com.fenbetor.ylzpay.drawable.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.fenbetor.ylzpay.pay.DensityUtil;

/** The cashier's pay button: blue, darker when pressed, grey when disabled. */
public class ButtonBackgroundDrawable extends StateListDrawable {

    public ButtonBackgroundDrawable(Context context) {
        // StateListDrawable uses the first state set that matches, so disabled must come before
        // pressed and the empty set must come last to catch every other state. A disabled button
        // therefore stays grey even when pressed.
        addState(new int[]{-android.R.attr.state_enabled}, rounded(context, "#c8c8c8"));
        addState(new int[]{android.R.attr.state_pressed}, rounded(context, "#1f6fe0"));
        addState(new int[]{}, rounded(context, "#3379ff"));
    }

    private static GradientDrawable rounded(Context context, String color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.parseColor(color));
        d.setCornerRadius(DensityUtil.dpToPx(context, 5));
        return d;
    }
}
