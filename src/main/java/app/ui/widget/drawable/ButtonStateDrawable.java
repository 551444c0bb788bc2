/*
 * Supplies the background for ViewFactory.createButton. It is a state list that shows a rounded
 * theme-blue shape while the view is enabled and a rounded border-gray shape while it is disabled,
 * both with a 22 dp corner radius.
 */
package app.ui.widget.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import payment.sdk.util.DensityUtils;
import app.ui.widget.theme.ThemeColors;

public class ButtonStateDrawable extends StateListDrawable
{
	Context context;
	public ButtonStateDrawable(Context context) 
	{
		// context must be stored before initStates runs, because both create methods convert dp
		// with it.
		this.context = context;
		initStates();
	}
	private void initStates()
	{
		GradientDrawable disabled = createDisabledDrawable();
		GradientDrawable enabled = createEnabledDrawable();
		
		this.addState(new int[]{
				android.R.attr.state_enabled
				}, enabled);
		// The minus sign makes this entry match only when state_enabled is absent, so between them
		// the two entries cover every state of a view.
		this.addState(new int[]{
				-android.R.attr.state_enabled
				}, disabled);
	}

	/**
	 * Each call returns a new drawable, so a caller never gets one of the shapes held in the list.
	 */
	public GradientDrawable createEnabledDrawable()
	{
		GradientDrawable d = new GradientDrawable();
		d.setCornerRadius(DensityUtils.dpToPx(context, 22));
		d.setColor(ThemeColors.blue);
		return d;
	}

	public GradientDrawable createDisabledDrawable()
	{
		GradientDrawable d = new GradientDrawable();
		d.setColor(ThemeColors.borderGray);
		d.setCornerRadius(DensityUtils.dpToPx(context, 22));
		return d;
	}
}
