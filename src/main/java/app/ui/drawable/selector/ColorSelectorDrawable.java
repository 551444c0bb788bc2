/*
 * Gives a view a ThemeColors.white background that turns ThemeColors.paleGray while pressed. The
 * white drawable serves the enabled state and all other states.
 */
package app.ui.drawable.selector;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import app.ui.widget.theme.ThemeColors;

public class ColorSelectorDrawable extends StateListDrawable {

    Context context;

    public ColorSelectorDrawable(Context context) {
        this.context = context;
        setupStates();
    }

    private void setupStates() {
        GradientDrawable normal = createNormalDrawable();
        GradientDrawable pressed = createPressedDrawable();

        // StateListDrawable uses the first entry whose states match. Pressed must come before
        // enabled, or an enabled, pressed view would match the enabled entry and never show the
        // pressed drawable.
        addState(new int[]{android.R.attr.state_pressed}, pressed);
        addState(new int[]{android.R.attr.state_enabled}, normal);
        // The empty set matches any state, so it is the catch-all and must stay last.
        addState(new int[]{}, normal);
    }

    public GradientDrawable createNormalDrawable() {
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(ThemeColors.white);
        return bgDrawable;
    }

    public GradientDrawable createPressedDrawable() {
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(ThemeColors.paleGray);

        return bgDrawable;
    }
}
