/*
 * Palette of ARGB color ints, parsed once from hex strings with Color.parseColor when the class is
 * initialized. The drawables and ViewFactory read these fields directly instead of Android color
 * resources.
 */
package app.ui.widget.theme;

import android.graphics.Color;

public class ThemeColors
{
	// base colors 
	public static final int blue = Color.parseColor("#3379ff");
	public static final int pink = Color.parseColor("#fa6381");
	public static final int orange = Color.parseColor("#fdb452");
	public static final int green = Color.parseColor("#7bb53c");
	public static final int white = Color.parseColor("#ffffff");
	public static final int black = Color.parseColor("#000000");
	public static final int lightGray = Color.parseColor("#d1d5db");
	public static final int paleGray = Color.parseColor("#f5f5f5");
	public static final int borderGray = Color.parseColor("#dcdcdc");
	

	/**
	 * cardWhite, pageGray and blueAlt have the same values as white, paleGray and blue, but they
	 * are separate fields, so changing one of a pair leaves the other as it is.
	 */
	public static final int cardWhite = Color.parseColor("#ffffff");
	public static final int pageGray = Color.parseColor("#f5f5f5");
	public static final int dividerGray = Color.parseColor("#eeeeee");
	public static final int paleBlue = Color.parseColor("#ebf2fa");
	public static final int lightBlue = Color.parseColor("#9bbefa");
	
	/**
	 * Eight hex digits are read with alpha first, so an alpha of 0x66 (102 of 255) gives this
	 * black about 40 percent opacity.
	 */
	public static final int translucentBlack = Color.parseColor("#66000000");
	
	/**
	 * Outline and divider gray used by GrayStrokeDrawable and by all four ViewFactory dividers.
	 */
	public static final int stroke = Color.parseColor("#dedede");
	
	
	public static final int darkBlack = Color.parseColor("#1e1e1e");
	public static final int textDark = Color.parseColor("#333333");
	public static final int textGray = Color.parseColor("#474747");
	public static final int textMid = Color.parseColor("#606060");
	public static final int hintGray = Color.parseColor("#9c9c9c");
	public static final int lightText = Color.parseColor("#c2c2c2");
	public static final int slateGray = Color.parseColor("#a3aec1");
	public static final int blueAlt = Color.parseColor("#3379ff");
	

	

}
