/*
 * Builds a state list whose enabled and default entries share one GradientDrawable filled with
 * "#fcfcfc". Its corners are rounded by cornerRadiusDp run through DensityUtils.dpToPx.
 */
package app.ui.drawable.selector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import payment.sdk.util.DensityUtils;

public class RoundedButtonDrawable extends StateListDrawable {

    int cornerRadiusDp = 5;

    Context context;

    public RoundedButtonDrawable(Context context) {
        this.context = context;
        setupStates();
    }

    private void setupStates() {
        GradientDrawable gradientDrawable = createBackground();
        // The first matching entry wins, so the empty set, which matches everything, is added last
        // as the fallback for disabled views, using the same instance.
        addState(new int[]{android.R.attr.state_enabled}, gradientDrawable);
        addState(new int[]{}, gradientDrawable);
    }

    public GradientDrawable createBackground() {

        GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{1154250, 1553643});
        bgDrawable.setCornerRadius(DensityUtils.dpToPx(context, cornerRadiusDp));
        bgDrawable.setColor(Color.parseColor("#fcfcfc"));
        return bgDrawable;
    }
}
