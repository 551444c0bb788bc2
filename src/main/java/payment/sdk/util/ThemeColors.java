package payment.sdk.util;

/** Text colours of the SDK dialogs, as strings for Color.parseColor. */
public class ThemeColors {

	public static final String colorBlue = "#3379ff";
	public static final String colorBlack = "#333333";
	public static final String colorRed = "#fa6381";
	public static final String COLOR_BLUE = colorBlue;
	public static final String COLOR_BLACK = colorBlack;
}
