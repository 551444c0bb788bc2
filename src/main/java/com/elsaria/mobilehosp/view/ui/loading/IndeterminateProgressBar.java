/*
 * Animates five coloured dots orbiting a centre point as an indeterminate progress indicator.
 * start() builds the dots with staggered start times and posts message 0 to the handler.
 * ProgressHandlerCallback then updates every dot, invalidates, re-posts itself every interval and
 * advances elapsedTime, so onDraw can paint the current positions. Attaching starts the loop when
 * the view is visible, and detaching stops it. onLayout derives the orbit and dot sizes from the
 * layout width, and the dot colour is taken from the android background attribute.
 */
package com.elsaria.mobilehosp.view.ui.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * An indeterminate progress bar drawn as a group of moving dots.
 */

public class IndeterminateProgressBar extends View {
    ArrayList<Dot> dots;
    Handler handler;

    /**
     * Milliseconds between ticks, and also the step by which elapsedTime grows.
     */
    int interval = 40;

    private int layoutWidth = 0;
    private int radius = 15;// 进度图半径
    private int centerOffset = 20;// 进度图圆心到中心点的位移
    private int dotRadius = 3;// 原点的半径
    private int color = Color.WHITE;

    long elapsedTime = 0;
    private boolean running = false;

    public IndeterminateProgressBar(Context context) {
        super(context);
        readAttributes(null);
    }

    public IndeterminateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public IndeterminateProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    class Dot {
        private float x, y;
        private double angle = 0;
        private int phase = 0;
        private float progress = 0;
        boolean visible = true;

        private Paint paint = new Paint();

        private int color;
        private long startTime;

        public Dot(float angle, int color, int startTime) {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            this.color = color;
            this.angle = angle;
            this.startTime = startTime;
            paint.setColor(this.color);
        }

        /**
         * Cosine ease-in-out: 0 maps to 0, 0.5 to 0.5 and 1 to 1.
         */
        public float ease(float p) {
            return ((float) (Math.cos((p + 1) * Math.PI) / 2) + 0.5f);
        }

        public void update() {

            // A dot stays frozen until the shared clock reaches its own start time.
            if (elapsedTime < startTime) return;

            visible = true;
            // At 0.03 per tick a phase takes about 34 ticks, roughly 1.36 s at 40 ms.
            progress += 0.03;


            if (progress > 1) {
                progress = 0;
                // Phases cycle 0, 1, 2. Returning to phase 0 hides the dot for 22 intervals (880
                // ms); other phase changes pause it for 3 intervals (120 ms).
                phase = ++phase == 3 ? 0 : phase;
                startTime = phase == 0 ? elapsedTime + interval * 22 : elapsedTime + interval * 3;
                visible = phase != 0;
            }


            // Evaluates to 0 for phase 0 and π for phases 1 and 2.
            double phaseAngle = phase == 0 ? 0 : phase * Math.PI / phase;
            double startAngle = phaseAngle + Math.PI / 2 - (phase == 0 ? 0 : angle);
            // Arc length is π − angle in phase 0, 2π in phase 1 and π + angle in phase 2.
            double arcAngle = (phase == 1 ? 2 : 1) * Math.PI - (phase == 0 ? angle : 0) + (phase == 2 ? angle : 0);
            double theta = startAngle + arcAngle * ease(progress);

            // Integer halving, because draw() translates by (x, y) and then draws at (x, y) again,
            // doubling both. For a width of 100, the centre lands at 50 and the orbit radius at
            // 42.
            x = (float) ((radius / 2) * Math.cos(theta)) + centerOffset / 2;
            y = (float) ((radius / 2) * Math.sin(theta)) + centerOffset / 2;
        }

        public void draw(Canvas canvas) {
            // A coordinate of exactly 0 means the dot has not been updated yet.
            if (!visible || x == 0 || y == 0) return;
            canvas.save();
            canvas.translate(x, y);
            canvas.drawCircle(x, y, dotRadius, paint);
            canvas.restore();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == View.VISIBLE) {
            start();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // dots only exist once start() has run
        if (dots != null) {
            for (Dot d : dots) {
                d.draw(canvas);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 重新测量
        layoutWidth = getLayoutParams().width;
        // Only a fixed pixel width is used; MATCH_PARENT and WRAP_CONTENT are negative and keep
        // the defaults. For example, a width of 60 gives dotRadius 3, radius 24 and centerOffset
        // 30.
        if (layoutWidth > 0) {
            if (layoutWidth < 50) {
                dotRadius = 2;
            } else if (layoutWidth < 80) {
                dotRadius = 3;
            } else {
                dotRadius = 4;
            }
            radius = layoutWidth / 2 - dotRadius * 2;
            radius = radius > 0 ? radius : 15;
            centerOffset = layoutWidth / 2;
        }
    }

    /**
     * 此色为进度点颜色
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void stop() {
        // Dropping the pending tick ends the callback loop, and clearing running lets start() run
        // again.
        handler.removeMessages(0);
        running = false;
        invalidate();
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            String attr = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background");
            if (attr != null) {
                // A "#" value is parsed as a colour; any other value is read as a numeric resource
                // id after "@".
                if (attr.startsWith("#")) {
                    color = Color.parseColor(attr);
                } else {
                    color = getResources().getColor(Integer.parseInt(attr.replaceAll("@", "")));
                }
            }
            /* the background attribute is used as dot color, so make the view itself transparent */
            setBackgroundResource(android.R.color.transparent);
        }
        // Every constructor reaches this line, so start() and stop() always have a handler.
        handler = new Handler(new ProgressHandlerCallback(this));
    }

    public void start() {
        if (running) return;
        running = true;
        elapsedTime = 0;
        dots = new ArrayList<>();
        // The dots sit at angles 0 to 1 and start 0, 160, 320, 480 and 640 ms apart.
        dots.add(new Dot(0, color, 0));
        dots.add(new Dot(0.25f, color, interval * 4));
        dots.add(new Dot(0.5f, color, interval * 8));
        dots.add(new Dot(0.75f, color, interval * 12));
        dots.add(new Dot(1.0f, color, interval * 16));
        handler.sendEmptyMessage(0);
    }

}
