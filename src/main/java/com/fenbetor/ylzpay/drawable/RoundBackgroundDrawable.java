package com.fenbetor.ylzpay.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpay.pay.DensityUtil;

/** White box with rounded corners behind the cashier's tip dialog. */
public class RoundBackgroundDrawable extends GradientDrawable {

    public RoundBackgroundDrawable(Context context) {
        setColor(Color.WHITE);
        setCornerRadius(DensityUtil.dpToPx(context, 8));
    }
}
