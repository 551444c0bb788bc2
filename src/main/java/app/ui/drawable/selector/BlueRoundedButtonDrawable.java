/*
 * Builds a state list whose enabled and default entries share one GradientDrawable filled with
 * "#2583eb". Its corner radius is cornerRadiusDp passed through DensityUtils.dpToPx.
 */
package app.ui.drawable.selector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import payment.sdk.util.DensityUtils;

public class BlueRoundedButtonDrawable extends StateListDrawable {
    int cornerRadiusDp = 5;

    Context context;

    public BlueRoundedButtonDrawable(Context context) {
        this.context = context;
        setupStates();
    }

    private void setupStates() {
        GradientDrawable gradientDrawable = createBackground();
        // StateListDrawable takes the first entry that matches, and the empty state set matches
        // any state, so it goes last and covers disabled views with the same instance.
        addState(new int[]{android.R.attr.state_enabled}, gradientDrawable);
        addState(new int[]{}, gradientDrawable);
    }

    public GradientDrawable createBackground() {

        GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{1154250, 1553643});
        bgDrawable.setCornerRadius(DensityUtils.dpToPx(context, cornerRadiusDp));
        bgDrawable.setColor(Color.parseColor("#2583eb"));
        return bgDrawable;
    }
}
