/*
 * A "#fcfcfc" box with a 2-pixel "#efefef" border and rounding of dpToPx(context, 4) only on its
 * right corners.
 */
package app.ui.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import payment.sdk.util.DensityUtils;

public class RightRoundedShape extends GradientDrawable {

    int strokeWidth = 2;
    int cornerRadiusDp = 4;
    int strokeColor = Color.parseColor("#efefef");
    int fillColor = Color.parseColor("#fcfcfc");

    public RightRoundedShape(Context context) {
        super();
        setColor(fillColor);
        // In setRadii's top-left, top-right, bottom-right, bottom-left order, the middle two
        // arguments are set, so only the top-right and bottom-right corners curve.
        setRadii(0, DensityUtils.dpToPx(context, cornerRadiusDp), DensityUtils.dpToPx(context, cornerRadiusDp), 0);
        setStroke(strokeWidth, strokeColor);
    }

    private void setRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        // Each corner radius fills both its x and y slot, which gives eight values.
        float corners[] = {topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};

        setCornerRadii(corners);
    }
}
