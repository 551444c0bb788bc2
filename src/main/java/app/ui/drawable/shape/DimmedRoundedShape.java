/*
 * A "#c8000000" fill, black with partial alpha, with every corner rounded by dpToPx(context, 10).
 * The stroke has zero width and a transparent color, so no border shows.
 */
package app.ui.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import payment.sdk.util.DensityUtils;

public class DimmedRoundedShape extends GradientDrawable {

    int strokeWidth = 0;
    int cornerRadiusDp = 10;
    int strokeColor = Color.parseColor("#00000000");
    int fillColor = Color.parseColor("#c8000000");

    public DimmedRoundedShape(Context context) {
        super();
        setColor(fillColor);
        setCornerRadius(DensityUtils.dpToPx(context, cornerRadiusDp));
        setStroke(strokeWidth, strokeColor);
    }
}
