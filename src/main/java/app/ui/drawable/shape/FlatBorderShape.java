/*
 * A "#fcfcfc" box with sharp corners and a "#efefef" border. setRadii(0, 0, 0, 0) fills all eight
 * radius values with zero.
 */
package app.ui.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class FlatBorderShape extends GradientDrawable {
    int strokeWidth = 2;
    int cornerRadiusDp = 4;
    int strokeColor = Color.parseColor("#efefef");
    int fillColor = Color.parseColor("#fcfcfc");

    public FlatBorderShape(Context context) {
        super();
        setColor(fillColor);
        setRadii(0, 0, 0, 0);
        // setStroke's width is in pixels, so the border is 2 pixels wide on every screen density.
        setStroke(strokeWidth, strokeColor);
    }

    private void setRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        // The four corner radii, starting at top-left and going clockwise, are each copied into an
        // x and a y slot.
        float corners[] = {topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};

        setCornerRadii(corners);
    }
}
