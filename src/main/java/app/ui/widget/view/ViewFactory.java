/*
 * Builds the SDK's screens in code: 1 dp and custom-height dividers, a labelled form row, a title
 * bar with a back icon and a full-width rounded button. Sizes are given in dp and converted with
 * DensityUtils.dpToPx, colors come from ThemeColors, and icons are decoded from images under
 * AppConfig.SDK_PATH through ResourceLoader. The dividers, rows and buttons carry LinearLayout
 * params, so they expect a LinearLayout parent.
 */
package app.ui.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import payment.sdk.util.AppConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.ResourceLoader;
import app.ui.widget.drawable.ButtonStateDrawable;
import app.ui.widget.theme.ThemeColors;

public class ViewFactory
{
	public static View createDivider(Context ctx)
	{
		View v = new View(ctx);
		// -1 is MATCH_PARENT, so the divider spans the parent's width and is 1 dp tall.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(ctx, 1));
		v.setLayoutParams(p);
		v.setBackgroundColor(ThemeColors.stroke);
		return v;
	}
	public static View createVerticalDivider(Context ctx)
	{
		View v = new View(ctx);
		// The dimensions are swapped: the line is 1 dp wide and as tall as its parent, for
		// separating items in a horizontal row.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams( DensityUtils.dpToPx(ctx, 1), -1);
		v.setLayoutParams(p);
		v.setBackgroundColor(ThemeColors.stroke);
		return v;
	}
	/**
	 * h is in dp; for example, 10 gives a full-width band 10 dp tall in the divider gray.
	 */
	public static View createDividerWithHeight(Context ctx, int h)
	{
		View v = new View(ctx);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1,
				DensityUtils.dpToPx(ctx, h));
		v.setLayoutParams(p);
		v.setBackgroundColor(ThemeColors.stroke);
		return v;
	}
	
	/**
	 * Works like createDividerWithHeight but with insets: the margins shorten the line on each
	 * side. A leftMarginDp of 17 matches the 17 dp side padding of styleFormRow rows.
	 */
	public static View createMarginDivider(Context ctx, int h, int leftMarginDp, int rightMarginDp)
	{
		View v = new View(ctx);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1,
				DensityUtils.dpToPx(ctx, h));
		p.leftMargin = DensityUtils.dpToPx(ctx, leftMarginDp);
		p.rightMargin = DensityUtils.dpToPx(ctx, rightMarginDp);
	
		v.setLayoutParams(p);
		v.setBackgroundColor(ThemeColors.stroke);
		return v;
	}
	
	/**
	 * Styles and fills a row supplied by the caller. The row is a 50 dp tall white bar with mt dp
	 * of top margin, the label at its natural width, rightView stretched over the remaining width,
	 * and an optional arrow at the end. The children are added here, so they must not already have
	 * a parent, and calling this twice on one layout adds them twice.
	 */
	public static void styleFormRow(Context ctx, LinearLayout layout, TextView leftLabel, TextView rightView, boolean hasArrow,
			int mt)
	{
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(ctx, 50));
		p.setMargins(0, DensityUtils.dpToPx(ctx, mt), 0, 0);
		
		// -1 is the int for opaque white, 0xFFFFFFFF.
		layout.setBackgroundColor(-1);
		layout.setPadding(DensityUtils.dpToPx(ctx, 17), 0, DensityUtils.dpToPx(ctx, 17), 0);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);

		// p is reassigned for the children below, so the row's params must be applied before that
		// happens.
		layout.setLayoutParams(p);

		p = new LinearLayout.LayoutParams(-2, -2);
		leftLabel.setTextSize(18);
		leftLabel.setTextColor(ThemeColors.textGray);
		leftLabel.setLayoutParams(p);
		
		// A width of 0 with weight 1 makes rightView take all space left after the label and the
		// optional arrow, which pushes the arrow to the far right.
		p = new LinearLayout.LayoutParams(0, -2);
		p.weight = 1;
		
		rightView.setTextSize(16);
		rightView.setGravity(Gravity.CENTER_VERTICAL| Gravity.RIGHT);
		// The 10 dp right padding keeps the text off the arrow or the row's edge.
		rightView.setPadding(0,  DensityUtils.dpToPx(ctx, 6),  DensityUtils.dpToPx(ctx, 10),  DensityUtils.dpToPx(ctx, 6));
		rightView.setBackgroundColor(ThemeColors.white);
		rightView.setTextColor(ThemeColors.textGray);
		rightView.setHintTextColor(ThemeColors.hintGray);
		rightView.setLayoutParams(p);
		
		layout.addView(leftLabel);
		layout.addView(rightView);
		
		if(hasArrow)
		{
			// The arrow image gets a fixed slot 8 dp wide and 16 dp tall.
			p = new LinearLayout.LayoutParams(
					DensityUtils.dpToPx(ctx, 8), DensityUtils.dpToPx(ctx, 16));
			
			ImageView arrow = new ImageView(ctx);
			arrow.setLayoutParams(p);
			
			ResourceLoader resourceLoader = new ResourceLoader();
			
			Bitmap bitmapArrow = BitmapFactory.decodeStream(resourceLoader.openResource(
					AppConfig.SDK_PATH + "/res/sdk_arrow_right.png"));
			arrow.setImageBitmap(bitmapArrow);
			layout.addView(arrow);
		}
	}

	
	/**
	 * Builds a white title bar 46 dp tall. It holds a 20 dp image vertically centered and inset 10
	 * dp from the left, with listener attached to that image only. The bold title is centered on
	 * the whole bar, and the FrameLayout lets it center without regard to the image.
	 */
	public static View createTitleBar(Context ctx, String text, OnClickListener listener)
	{
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(-1, DensityUtils.dpToPx(ctx, 46));
		
		FrameLayout bar = new FrameLayout(ctx);
		bar.setLayoutParams(p);
		bar.setBackgroundColor(ThemeColors.white);
		
		FrameLayout.LayoutParams bp = new FrameLayout.LayoutParams(DensityUtils.dpToPx(ctx, 20), DensityUtils.dpToPx(ctx, 20));
		bp.gravity = Gravity.CENTER_VERTICAL;
		bp.setMargins(DensityUtils.dpToPx(ctx, 10), 0, 0, 0);
		
		ImageView back = new ImageView(ctx);
		back.setLayoutParams(bp);
		ResourceLoader resourceLoader = new ResourceLoader();
		
		Bitmap bitmapClose = BitmapFactory.decodeStream(resourceLoader.openResource(
				AppConfig.SDK_PATH + "/res/sdk_flc_two.png"));
		
		back.setImageBitmap(bitmapClose);
		back.setOnClickListener(listener);
		
		bar.addView(back);
		
		FrameLayout.LayoutParams tp = new FrameLayout.LayoutParams(-2, -2);
		tp.gravity = Gravity.CENTER;
		
		
		TextView title = new TextView(ctx);
		
		title.setTextSize(18);
		// Fake bold thickens the drawn text without needing a bold typeface.
		title.getPaint().setFakeBoldText(true);
		title.setTextColor(ThemeColors.textGray);
		title.setLayoutParams(tp);
		
		title.setText(text);
		
		bar.addView(title);
		
		return bar;
	}


	/**
	 * Builds a full-width button 44 dp tall with 17 dp side margins and mt dp above, white 18 sp
	 * text and a ButtonStateDrawable background. Calling setEnabled(false) on it switches it to
	 * the gray shape.
	 */
	public static Button createButton(Context ctx, String text, OnClickListener listener, int mt)
	{
		Button b = new Button(ctx);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(ctx, 44));
		ButtonStateDrawable states = new ButtonStateDrawable(ctx);
		
		p.setMargins(DensityUtils.dpToPx(ctx, 17), DensityUtils.dpToPx(ctx, mt), DensityUtils.dpToPx(ctx, 17), 0);
		
		b.setTextSize(18);
		b.setTextColor(ThemeColors.white);
		b.setBackgroundDrawable(states);
		b.setLayoutParams(p);
		
		b.setText(text);
		b.setOnClickListener(listener);
		return b;
	}
}
