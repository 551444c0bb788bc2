/*
 * White fill with a 1 dp outline and 5 dp corners, both converted to pixels for the given
 * context's density.
 */
package com.fenbetor.ylzpay.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpay.pay.DensityUtil;

/** Outlined blue button of the result screens (return, retry). */
public class ButtonBackgroundDrawable extends GradientDrawable {

    public ButtonBackgroundDrawable(Context context) {
        setColor(Color.WHITE);
        setStroke(DensityUtil.dpToPx(context, 1), Color.parseColor("#3379ff"));
        setCornerRadius(DensityUtil.dpToPx(context, 5));
    }
}
