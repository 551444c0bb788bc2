/*
 * A "#ffffff" shape with all four corners rounded by dpToPx(context, 10). The stroke is zero
 * pixels wide, so strokeColor "#cccccc" has no visible effect.
 */
package app.ui.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import payment.sdk.util.DensityUtils;

public class WhiteRoundedShape extends GradientDrawable {

    int strokeWidth = 0;
    int cornerRadiusDp = 10;
    int strokeColor = Color.parseColor("#cccccc");
    int fillColor = Color.parseColor("#ffffff");

    public WhiteRoundedShape(Context context) {
        super();
        setColor(fillColor);
        // The one converted radius is repeated for every corner, clockwise from top-left.
        setRadii(DensityUtils.dpToPx(context, cornerRadiusDp), DensityUtils.dpToPx(context, cornerRadiusDp), DensityUtils.dpToPx(context, cornerRadiusDp), DensityUtils.dpToPx(context, cornerRadiusDp));
        setStroke(strokeWidth, strokeColor);
    }

    private void setRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        // The four radii are expanded into x,y pairs, the eight floats that setCornerRadii reads.
        float corners[] = {topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};

        setCornerRadii(corners);
    }
}
