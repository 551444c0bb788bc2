/*
 * Makes a small solid dot in the theme blue: an oval GradientDrawable whose width and height are
 * both 4 dp, converted to pixels.
 */
package app.ui.widget.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import payment.sdk.util.DensityUtils;
import app.ui.widget.theme.ThemeColors;

public class BlueDotDrawable extends GradientDrawable 
{
	int size = 4;
	int color = ThemeColors.blue;
	
	/**
	 * 参考效果：
	 * <br>
	 * <div style="background-color:#3379ff;height:4px;width:4px;border-radius:50%"></div>
	 * 
	 */
	
	public BlueDotDrawable(Context ctx) 
	{
		super.setColor(color);
		// Field initializers have already run, so size starts at 4 and is replaced here by its
		// pixel value.
		size = DensityUtils.dpToPx(ctx, size);
		this.setShape(OVAL);
		this.setSize(size, size);
	}
}
