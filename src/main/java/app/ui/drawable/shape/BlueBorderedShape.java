/*
 * A rectangle with a "#ffffff" fill and a "#2583eb" border, all four corners rounded by
 * dpToPx(context, 5). setRadii expands four per-corner radii into the eight-value array that
 * setCornerRadii takes.
 */
package app.ui.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import payment.sdk.util.DensityUtils;

public class BlueBorderedShape extends GradientDrawable {

    int strokeWidth = 1;
    int cornerRadiusDp = 5;
    int strokeColor = Color.parseColor("#2583eb");
    int fillColor = Color.parseColor("#ffffff");

    public BlueBorderedShape(Context context) {
        super();
        setColor(fillColor);
        setRadii(DensityUtils.dpToPx(context, cornerRadiusDp), DensityUtils.dpToPx(context, cornerRadiusDp), DensityUtils.dpToPx(context, cornerRadiusDp), DensityUtils.dpToPx(context, cornerRadiusDp));
        // setStroke takes its width in pixels, so strokeWidth 1 is not scaled for screen density.
        setStroke(strokeWidth, strokeColor);
    }

    private void setRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        // Each corner gets an equal x and y radius, in the order top-left, top-right,
        // bottom-right, bottom-left.
        float corners[] = {topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};

        setCornerRadii(corners);
    }
}
