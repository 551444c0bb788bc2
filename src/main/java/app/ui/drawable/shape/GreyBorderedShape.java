/*
 * A "#ffffff" rectangle with a "#b9b9b9" border one pixel wide. Its corners come from
 * cornerRadiusDp, which is 0, passed through dpToPx to setRadii.
 */
package app.ui.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import payment.sdk.util.DensityUtils;

public class GreyBorderedShape extends GradientDrawable {

    int strokeWidth = 1;
    /**
     * The constructor passes this one converted value to all four corners, so raising it rounds
     * every corner at once.
     */
    int cornerRadiusDp = 0;
    int strokeColor = Color.parseColor("#b9b9b9");
    int fillColor = Color.parseColor("#ffffff");

    public GreyBorderedShape(Context context) {
        super();
        setColor(fillColor);
        setRadii(DensityUtils.dpToPx(context, cornerRadiusDp), DensityUtils.dpToPx(context, cornerRadiusDp), DensityUtils.dpToPx(context, cornerRadiusDp), DensityUtils.dpToPx(context, cornerRadiusDp));
        // Stroke width is given in raw pixels and is not converted with dpToPx.
        setStroke(strokeWidth, strokeColor);
    }

    private void setRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        // Expands top-left, top-right, bottom-right and bottom-left radii into the x,y pairs that
        // setCornerRadii expects.
        float corners[] = {topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};

        setCornerRadii(corners);
    }
}
