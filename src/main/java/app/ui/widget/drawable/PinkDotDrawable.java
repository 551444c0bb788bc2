/*
 * Makes a small solid dot in the theme pink: an oval GradientDrawable sized 4 dp square, converted
 * to pixels.
 */
package app.ui.widget.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import payment.sdk.util.DensityUtils;
import app.ui.widget.theme.ThemeColors;

public class PinkDotDrawable extends GradientDrawable 
{
	int size = 4;
	int color = ThemeColors.pink;
	
	/**
	 * 参考效果：
	 * <br>
	 * <div style="background-color:#fa6381;height:4px;width:4px;border-radius:50%"></div>
	 * 
	 */
	
	public PinkDotDrawable(Context ctx) 
	{
		super.setColor(color);
		// The initializer value 4 is read in dp and overwritten with the pixel result, so after
		// construction the field holds pixels.
		size = DensityUtils.dpToPx(ctx, size);
		this.setShape(OVAL);
		this.setSize(size, size);
	}
}
