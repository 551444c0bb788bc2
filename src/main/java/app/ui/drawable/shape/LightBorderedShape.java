/*
 * A "#fcfcfc" panel with a one-pixel "#ffb9b9b9" border and all four corners rounded by
 * dpToPx(context, 7). The border color's leading ff alpha makes it fully opaque.
 */
package app.ui.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import payment.sdk.util.DensityUtils;

public class LightBorderedShape extends GradientDrawable {

    int strokeWidth = 1;
    int cornerRadiusDp = 7;
    int strokeColor = Color.parseColor("#ffb9b9b9");
    int fillColor = Color.parseColor("#fcfcfc");

    public LightBorderedShape(Context context) {
        super();
        setColor(fillColor);
        // The same converted radius is given to every corner, clockwise from top-left.
        setRadii(DensityUtils.dpToPx(context, cornerRadiusDp), DensityUtils.dpToPx(context, cornerRadiusDp), DensityUtils.dpToPx(context, cornerRadiusDp), DensityUtils.dpToPx(context, cornerRadiusDp));
        // setStroke's width is in pixels, so the border stays one pixel on any density.
        setStroke(strokeWidth, strokeColor);
    }

    private void setRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        // The four radii become x,y pairs in the array that setCornerRadii takes.
        float corners[] = {topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};

        setCornerRadii(corners);
    }
}
