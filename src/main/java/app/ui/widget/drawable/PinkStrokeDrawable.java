/*
 * Makes a white rounded rectangle with a thin theme-pink outline; the stroke width and corner
 * radius are each 2 dp, converted to pixels.
 */
package app.ui.widget.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import payment.sdk.util.DensityUtils;
import app.ui.widget.theme.ThemeColors;

public class PinkStrokeDrawable extends GradientDrawable
{
	int strokeWidth = 2;
	int cornerRadius = 2;
	
	int strokeColor = ThemeColors.pink;
	int fillColor = ThemeColors.white;

	public PinkStrokeDrawable(Context ctx) 
	{
		super.setColor(fillColor);		
		this.strokeWidth = DensityUtils.dpToPx(ctx, strokeWidth);
		this.cornerRadius = DensityUtils.dpToPx(ctx, cornerRadius);
		// The fields now hold pixel values, and those are what these calls apply to the shape.
		this.setCornerRadius(cornerRadius);
		this.setStroke(strokeWidth, strokeColor);
	}
}
