/*
 * Draws the overlay on top of the camera preview around the framing rectangle from CameraManager:
 * a dim mask outside it, corner marks, a scan line moving down on each draw, a hint text below,
 * and dots for result points. Points arrive through addPossibleResultPoint, which may run on
 * another thread. Each draw swaps in a fresh collecting set and draws the current points as large
 * dots and the previous frame's as small ones. Each animated draw schedules a repaint of the frame
 * area after 10 ms, which keeps the line moving.
 */
package com.huawei.weLink.qrcode.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.huawei.cloudlink.R;
import com.huawei.weLink.qrcode.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and result points.
 *
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 10L;
    private static final int OPAQUE = 0xFF;

    /**
     * Result points reported since the last draw
     */
    private volatile Collection<ResultPoint> possibleResultPoints;

    /**
     * Result points drawn in the previous frame
     */
    private Collection<ResultPoint> lastPossibleResultPoints;

    /**
     * While non-null, the mask uses resultColor and this bitmap is drawn at the frame's top-left
     * in place of the animation.
     */
    private Bitmap resultBitmap;

    /**
     * 扫描线左右空出的值
     */
    private static final float FRAME_LINE_PADDING = 5;

    /**
     * Lets the first draw with a known frame start the scan line at the frame's top.
     */
    boolean initialized;

    private float density;

    private int cornerLength;

    private Paint paint;

    private int scanLineY;

    private final int cornerThickness;

    private final int maskColor;

    private final int resultColor;

    private final int textMargin;

    private final int resultPointColor;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;

        cornerLength = context.getResources().getDimensionPixelSize(R.dimen.dp_24);
        // Initialize these once for performance rather than calling them every
        // time in onDraw().
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.black_60);
        resultColor = resources.getColor(R.color.white_69);
        // 二维码提示语的边距
        textMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_40);
        cornerThickness = context.getResources().getDimensionPixelSize(R.dimen.dp_3);
        resultPointColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new HashSet<ResultPoint>(5);

    }

    /**
     * <清空Bitmap>
     */
    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // 取得扫描框矩形
        Rect frame = CameraManager.getInstance().getFramingRect();
        // Without a framing rectangle nothing is drawn and no repaint is scheduled, so the
        // animation waits for some other invalidate.
        if (frame == null) {
            return;
        }

        if (!initialized) {
            initialized = true;
            scanLineY = frame.top;
        }

        final int width = canvas.getWidth();
        final int height = canvas.getHeight();

        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            // Draw the frame corners and the moving scan line
            paint.setColor(getResources().getColor(R.color.scan_corner_color));
            // Set after setColor, which also replaces the alpha, so the corners and scan line draw
            // at 153 of 255.
            paint.setAlpha(153);

            // Each corner is an L made of two bars: one cornerLength long and cornerThickness deep
            // along the edge, and one cornerThickness wide down the side.
            canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerThickness,
                    paint);
            canvas.drawRect(frame.left, frame.top + cornerThickness, frame.left + cornerThickness,
                    frame.top + cornerLength - cornerThickness, paint);
            canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top
                    + cornerThickness, paint);
            canvas.drawRect(frame.right - cornerThickness, frame.top + cornerThickness, frame.right,
                    frame.top + cornerLength, paint);
            canvas.drawRect(frame.left, frame.bottom - cornerThickness, frame.left + cornerLength,
                    frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerThickness,
                    frame.bottom - cornerThickness, paint);
            canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerThickness, frame.right,
                    frame.bottom, paint);
            canvas.drawRect(frame.right - cornerThickness, frame.bottom - cornerLength, frame.right,
                    frame.bottom - cornerThickness, paint);

            scanLineY += 5;
            // With top 100 and bottom 400, the line reaches 400 on the sixtieth draw and jumps
            // back to 100.
            if (scanLineY >= frame.bottom) {
                scanLineY = frame.top;
            }

            // The line is 6 pixels tall around scanLineY and inset 5 pixels from each side of the
            // frame.
            canvas.drawRect(frame.left + FRAME_LINE_PADDING, scanLineY - 3, frame.right - FRAME_LINE_PADDING,
                    scanLineY + 3, paint);

            paint.setColor(getResources().getColor(R.color.scan_tip_color));
            // 14 times the density, for example 42 pixels at density 3.
            paint.setTextSize(density * 14);
            paint.setTypeface(Typeface.create("System", Typeface.NORMAL));
            paint.setTextAlign(Paint.Align.CENTER);

            canvas.drawText(getResources().getString(R.string.scan_text), width / 2, frame.bottom + textMargin, paint);

            // Each set is read once, so a concurrent addPossibleResultPoint cannot change which
            // set this draw uses.
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastPossibleResultPoints;
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                // New points go to the fresh set from now on; the current set becomes last, so its
                // points show once more as small dots.
                possibleResultPoints = new HashSet<ResultPoint>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(OPAQUE);
                paint.setColor(resultPointColor);
                // 当扫描框中出现二维码原点时 实心
                synchronized (currentPossible) {
                    for (ResultPoint point : currentPossible) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                    }
                }
            }

            if (currentLast != null) {
                paint.setAlpha(OPAQUE / 2);
                paint.setColor(resultPointColor);
                synchronized (currentLast) {
                    for (ResultPoint point : currentLast) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                    }
                }
            }

            // Request another update at the animation interval, but only
            // repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    public void addPossibleResultPoint(ResultPoint point) {
        // Reads the volatile field once; a point added to a set that onDraw has just swapped out
        // is still drawn, either in that draw or as a small dot in the next one.
        Collection<ResultPoint> points = possibleResultPoints;
        synchronized (points) {
            points.add(point);
        }
    }
}
