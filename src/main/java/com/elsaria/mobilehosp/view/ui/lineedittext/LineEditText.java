/*
 * An EditText that paints a grey stroke along its bottom edge after the normal text drawing, using
 * a stroke paint set up once in the constructor.
 */
package com.elsaria.mobilehosp.view.ui.lineedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class LineEditText extends EditText {

	private Paint paint = new Paint();

	
	private Integer lineColor;

	public LineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint.setStyle(Paint.Style.STROKE);
		
		if(null==lineColor)
		{
			lineColor=Color.rgb(117,117,117);
		}
		paint.setColor(lineColor);
	}

	public int getLineColor() {
		return lineColor;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The line spans x 0 to width minus 1 on row height minus 1, the last pixel row inside the
		// view.
		canvas.drawLine(0, this.getHeight() - 1,
				this.getWidth() - 1,
				this.getHeight() - 1, paint);
	}
}
