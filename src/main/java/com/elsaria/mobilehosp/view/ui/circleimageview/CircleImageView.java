/*
 * Clips the image drawing to a centred circle on every draw.
 */
package com.elsaria.mobilehosp.view.ui.circleimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image cut to the largest circle centred in the view.
 */
public class CircleImageView extends ImageView {
    private final Path circle = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 200 by 100 view gets centre (100, 50) and radius 50.
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The path is reused across draws, so it is cleared first; otherwise the circles would
        // pile up.
        circle.reset();
        circle.addCircle(cx, cy, Math.min(cx, cy), Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip from reaching anything drawn after this
        // view.
        int saved = canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
