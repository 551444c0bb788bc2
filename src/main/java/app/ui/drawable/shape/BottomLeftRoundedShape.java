/*
 * A solid "#7c7c7c" rectangle with only its bottom-left corner rounded.
 */
package app.ui.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import payment.sdk.util.DensityUtils;

public class BottomLeftRoundedShape extends GradientDrawable {

    int fillColor = Color.parseColor("#7c7c7c");

    public BottomLeftRoundedShape(Context context) {
        super();
        setColor(fillColor);
        setBottomLeftCorners(context);
    }

    private void setBottomLeftCorners(Context context) {
        // The array holds x,y radius pairs for top-left, top-right, bottom-right and bottom-left,
        // so only the last pair is nonzero.
        setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, DensityUtils.dpToPx(context, 5), DensityUtils.dpToPx(context, 5)});
    }
}
