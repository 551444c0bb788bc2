/*
 * A "#ffffff" shape with a one-pixel "#cccccc" outline and every corner rounded by dpToPx(context,
 * 8). setRadii turns the four per-corner values into the eight-entry array that setCornerRadii
 * needs.
 */
package app.ui.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import payment.sdk.util.DensityUtils;

public class OutlinedRoundedShape extends GradientDrawable {
    int strokeWidth = 1;
    int cornerRadiusDp = 8;
    int strokeColor = Color.parseColor("#cccccc");
    int fillColor = Color.parseColor("#ffffff");

    public OutlinedRoundedShape(Context context) {
        super();
        setColor(fillColor);
        setRadii(DensityUtils.dpToPx(context, cornerRadiusDp), DensityUtils.dpToPx(context, cornerRadiusDp), DensityUtils.dpToPx(context, cornerRadiusDp), DensityUtils.dpToPx(context, cornerRadiusDp));
        // The stroke width is in raw pixels, so the outline does not grow with density.
        setStroke(strokeWidth, strokeColor);
    }

    private void setRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        // Each corner, clockwise from top-left, gets equal x and y radii.
        float corners[] = {topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};

        setCornerRadii(corners);
    }
}
