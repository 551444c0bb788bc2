/*
 * The top-left and bottom-left corners are rounded by dpToPx(context, 8) and the right corners
 * stay square. The fill comes from the two equal colors given to the superclass's bottom-to-top
 * gradient, so it draws as one flat color.
 */
package app.ui.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import payment.sdk.util.DensityUtils;

public class LeftRoundedGradientShape extends GradientDrawable {

    int strokeWidth = 2;
    int cornerRadiusDp = 8;
    int strokeColor = Color.parseColor("#efefef");
    int fillColor = Color.parseColor("#efefef");

    public LeftRoundedGradientShape(Context context) {
        super(Orientation.BOTTOM_TOP, new int[]{-1726499605, -1726499605});
        // Arguments follow setRadii's order top-left, top-right, bottom-right, bottom-left, so 8,
        // 0, 0, 8 rounds only the left side.
        setRadii(DensityUtils.dpToPx(context, cornerRadiusDp), 0, 0, DensityUtils.dpToPx(context, cornerRadiusDp));
    }

    private void setRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        // Each corner's radius fills both its x and y slot.
        float corners[] = {topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};

        setCornerRadii(corners);
    }
}
