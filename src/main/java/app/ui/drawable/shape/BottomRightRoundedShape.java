/*
 * A solid "#119cca" rectangle with only its bottom-right corner rounded.
 */
package app.ui.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import payment.sdk.util.DensityUtils;

public class BottomRightRoundedShape extends GradientDrawable {

    int fillColor = Color.parseColor("#119cca");

    public BottomRightRoundedShape(Context context) {
        super();
        setColor(fillColor);
        setBottomRightCorners(context);
    }

    private void setBottomRightCorners(Context context) {
        // The pairs run top-left, top-right, bottom-right, bottom-left, so only the third pair,
        // dpToPx(context, 5), is set.
        setCornerRadii(new float[]{0, 0, 0, 0, DensityUtils.dpToPx(context, 5), DensityUtils.dpToPx(context, 5), 0, 0});
    }
}
