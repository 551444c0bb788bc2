/*
 * A "#fcfcfc" box with a "#efefef" border 2 pixels wide, rounded by dpToPx(context, 4) on its two
 * left corners only.
 */
package app.ui.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import payment.sdk.util.DensityUtils;

public class LeftRoundedShape extends GradientDrawable {
    int strokeWidth = 2;
    int cornerRadiusDp = 4;
    int strokeColor = Color.parseColor("#efefef");
    int fillColor = Color.parseColor("#fcfcfc");

    public LeftRoundedShape(Context context) {
        super();
        setColor(fillColor);
        // In setRadii's top-left, top-right, bottom-right, bottom-left order, the radius goes to
        // the first and last arguments, which leaves the right side square.
        setRadii(DensityUtils.dpToPx(context, cornerRadiusDp), 0, 0, DensityUtils.dpToPx(context, cornerRadiusDp));
        setStroke(strokeWidth, strokeColor);
    }

    private void setRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        // Each corner radius is written twice, as x and y, to make the eight values setCornerRadii
        // reads.
        float corners[] = {topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};

        setCornerRadii(corners);
    }
}
