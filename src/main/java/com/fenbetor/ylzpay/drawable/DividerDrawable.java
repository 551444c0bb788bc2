package com.fenbetor.ylzpay.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/** Light grey fill of the cashier's divider lines. */
public class DividerDrawable extends GradientDrawable {

    public DividerDrawable(Context context) {
        setColor(Color.parseColor("#e5e5e5"));
    }
}
