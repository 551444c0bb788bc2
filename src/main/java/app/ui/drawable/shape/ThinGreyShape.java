/*
 * A "#efefef" fill with a 2-pixel border in the same color, so the border blends in.
 * setCornerRadius rounds all corners by dpToPx(context, 8).
 */
package app.ui.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import payment.sdk.util.DensityUtils;

public class ThinGreyShape extends GradientDrawable {

    int strokeWidth = 2;
    int cornerRadiusDp = 8;
    int strokeColor = Color.parseColor("#efefef");
    int fillColor = Color.parseColor("#efefef");

    public ThinGreyShape(Context context) {
        super();
        setColor(fillColor);
        setCornerRadius(DensityUtils.dpToPx(context, cornerRadiusDp));
        setStroke(strokeWidth, strokeColor);
    }
}
