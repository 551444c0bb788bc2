/*
 * Shows an image that can be pinch-zoomed, panned while larger than its view, and zoomed by a
 * double tap, all through the view's own scale and translation properties. Layout reads the
 * drawable's intrinsic size and the parent's size to compute a fitted size that keeps the aspect
 * ratio. scaledWidth and scaledHeight are that fitted size times the current scale, and they set
 * the limits for translation. onTouch routes each event to helpers and to a small state object.
 * Using delayed runnables, that state tells single taps, double taps, long presses and drags
 * apart, and reports taps to a ClickListener.
 */
package com.huawei.weLink.media.ui;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.huawei.cloudlink.R;
import com.huawei.weLink.widget.RecyclingImageView;

/**
 * The Class ZoomImageView.
 */
public class ZoomImageView extends RecyclingImageView implements View.OnTouchListener, ImageZoomView
{
    /**
     * No touch. The value is {@value} .
     */
    private static final int NONE = 0;
    
    /**
     * Single touch. The value is {@value} .
     */
    private static final int SINGLE = 1;
    
    /**
     * Double-touch. The value is {@value} .
     */
    private static final int DOUBLE = 2;
    
    /**
     * Doubled platform tap timeout. An up within this many milliseconds of its down counts as a
     * tap, and the single-tap callback is delayed by the same amount so a later down can still
     * remove it.
     */
    private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout() * 2;
    /**
     * A down arriving within this many milliseconds of the previous down is treated as the second
     * tap of a double tap.
     */
    private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    /**
     * Delay after a first down before LongPressRunnable fires, unless an up, a new down, a drag
     * past the slop or a pinch removes it first.
     */
    private static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    
    /**
     * The touch pattern.
     */
    protected int mode = NONE;
    
    /**
     * The last tap time.
     */
    protected long lastTapTime = 0L;
    
    /**
     * The single click listener.
     */
    protected ClickListener singleClickListener = null;
    
    /**
     * The last touch point.
     */
    protected PointF lastTouchPoint = new PointF();
    
    /**
     * The view width.
     */
    protected float viewWidth = 0;
    
    /**
     * The view height.
     */
    protected float viewHeight = 0;
    
    /**
     * The delta x.
     */
    protected float deltaX = 0;
    
    /**
     * The delta y.
     */
    protected float deltaY = 0;
    
    /**
     * The scale.
     */
    protected float scale = 1;
    
    /**
     * The base scale.
     */
    protected float baseScale = 1.0f;
    
    /**
     * The start distance.
     */
    protected float startDistance = 0;
    
    /**
     * The current distance.
     */
    protected float currentDistance = 0;
    
    /**
     * The image width.
     */
    protected float imageWidth = 0;
    
    /**
     * The image height.
     */
    protected float imageHeight = 0;
    
    /**
     * The fit width.
     */
    protected float fitWidth = 0;
    
    /**
     * The fit height.
     */
    protected float fitHeight = 0;
    
    /**
     * The scaled width.
     */
    protected float scaledWidth = 0;
    
    /**
     * The scaled height.
     */
    protected float scaledHeight = 0;
    
    /**
     * Lower and upper bounds that clampScale applies to the result of each pinch step.
     */
    protected float minScaleMultiple = 1.0f;
    protected float maxScaleMultiple = 4.0f;
    
    /**
     * Distance in pixels, read from a dimension resource, that a single-finger move must exceed on
     * either axis before the gesture becomes a drag.
     */
    private float touchSlop;
    
    /**
     * Shared state instances; DoubleTapState is instead created anew on each double tap. Every
     * state's handle runs on ACTION_UP, but on ACTION_DOWN the state is first forced back to
     * defaultState, so only DefaultTouchState handles downs.
     */
    private final TouchState defaultState = new DefaultTouchState();
    private final TouchState singleTapState = new SingleTapState();
    private final TouchState timeoutState = new TimeoutState();
    private final TouchState dragState = new DragState();
    
    private TouchState state = defaultState;
    
    /**
     * Kept as fields so removeCallbacks can cancel exactly the instances that were posted.
     */
    private Runnable singleTapRunnable = new SingleTapRunnable();
    private Runnable longPressRunnable = new LongPressRunnable();
    
    /**
     * Instantiates a new zoom imageview.
     *
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    public ZoomImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        // The view handles its own touches through onTouch.
        setOnTouchListener(this);
        touchSlop = context.getResources().getDimension(R.dimen.viewTouchSlop);
    }
    
    /**
     * Instantiates a new zoom imageview.
     *
     * @param context
     *            the context
     */
    public ZoomImageView(Context context)
    {
        super(context);
        
        setOnTouchListener(this);
        touchSlop = context.getResources().getDimension(R.dimen.viewTouchSlop);
    }

    /**
     * Used on ACTION_CANCEL so no tap or long-press callback fires for an aborted gesture; mode is
     * left as it was.
     */
    private void resetState() {
        state = defaultState;
        cancelPendingCallbacks();
    }

    private void cancelPendingCallbacks() {
        removeCallbacks(singleTapRunnable);
        removeCallbacks(longPressRunnable);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAtBaseScale()
    {
        // allow the float error
        return Math.abs(scale - baseScale) < 0.001;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAtRightEdge()
    {
        // True once the image is panned fully to the right limit that clampTranslationX enforces.
        // When the scaled width does not exceed the view, that limit is zero or negative, so an
        // untranslated image counts as being at both edges.
        return getTranslationX() >= (scaledWidth - viewWidth) / 2;
    }
    
    /**
     * Gets the mode.
     *
     * @return the mode
     */
    public int getMode()
    {
        return mode;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAtLeftEdge()
    {
        return getTranslationX() <= -((scaledWidth - viewWidth) / 2);
    }
    
    /**
     * Pinch scale for the current move, derived from the stored scale and the two pinch distances.
     */
    protected float computeScale() {
        return clampScale(scale);
    }

    protected void clampTranslationX() {
        float translationX = getTranslationX();
        // Half of the amount by which the scaled image overflows the view. For example,
        // scaledWidth 2160 with viewWidth 1080 gives 540, so translation stays within -540 to 540.
        float halfDiff = (scaledWidth - viewWidth) / 2;
        if (translationX > halfDiff) {
            setTranslationX(halfDiff);
        }
        if (translationX < -halfDiff) {
            setTranslationX(-halfDiff);
        }
    }

    protected void clampTranslationY() {
        float translationY = getTranslationY();
        float halfDiff = (scaledHeight - viewHeight) / 2;
        if (translationY > halfDiff) {
            setTranslationY(halfDiff);
        }
        if (translationY < -halfDiff) {
            setTranslationY(-halfDiff);
        }
    }
    
    /**
     * Resets the scale to the base scale and takes the view size as the scaled size.
     */
    public void resetToBaseScale()
    {
        // Takes the unscaled layout size as the scaled size. A following applyScale replaces it
        // with fitWidth and fitHeight times the scale, as onDoubleTapZoom does.
        scale = baseScale;
        scaledWidth = getWidth();
        scaledHeight = getHeight();
        setScaleX(scale);
        setScaleY(scale);
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // The image size must be known before updateFitSize, which divides by it. Within a layout
        // pass this runs after onSizeChanged, so the parent's size set by updateFitSize replaces
        // the values stored there.
        updateImageSize();
        updateFitSize();
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The view's own size; updateFitSize overwrites these with the parent's size on each
        // layout.
        viewHeight = h;
        viewWidth = w;
    }
    
    /**
     * {@inheritDoc}
     * 
     * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Masking drops the pointer index so that secondary-pointer events match their cases.
        // Returning true for every action keeps the rest of the gesture coming to this view.
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches moves from panning to pinching.
                mode = DOUBLE;
                // This distance is the first baseline that pinch distances are divided by. Each
                // pinch move then takes its own distance as the next baseline.
                startDistance = getPinchDistance(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers stops both pinching and panning; the remaining finger
                // moves nothing until a new down.
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                onActionUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                resetState();
                break;
        }
        return true;
    }
    
    /**
     * Sets the max scale multiple.
     *
     * @param maxScale
     *            the new max scale multiple
     */
    public void setMaxScaleMultiple(float maxScale)
    {
        maxScaleMultiple = maxScale ;
    }
    
    /**
     * Sets the min scale multiple.
     *
     * @param minScale
     *            the new min scale multiple
     */
    public void setMinScaleMultiple(float minScale)
    {
        minScaleMultiple = minScale ;
    }
    
    /**
     * Sets the single click.
     *
     * @param listener
     *            the new single click
     */
    public void setSingleClick(ClickListener listener)
    {
        singleClickListener = listener ;
    }

    /**
     * Callbacks are removed before state.handle runs. The long press is therefore dropped on up,
     * while SingleTapState may still post the delayed single tap. A pinch that ended below the
     * base scale is then raised back to it.
     */
    private void onActionUp(MotionEvent event) {
        mode = NONE;
        cancelPendingCallbacks();
        state.handle(event);
        ensureMinScale();
    }

    private void onDoubleTapZoom(MotionEvent event) {
        // With no scaled size yet, one is derived from the base scale and the fitted size so the
        // checks below have values to compare.
        if (scaledWidth == 0) {
            resetToBaseScale(); // scaled size not known yet
            applyScale();
        }
        
        if (isAtBaseScale())
        {
            scale = maxScaleMultiple;
            // If the scaled image is less than half the view in either dimension, it is enlarged
            // until the dimension with the larger ratio fills the view. Otherwise the zoom is 3,
            // or the image's full resolution when that is larger.
            if (scaledWidth < (viewWidth * .5) || scaledHeight < (viewHeight * .5))
            {
                float widthScale = viewWidth / scaledWidth;
                float heightScale = viewHeight / scaledHeight;
                // For example, scaled 400 by 300 in a 1000 by 1000 view gives ratios 2.5 and about
                // 3.33, so scale becomes baseScale times 3.33 and the height fills the view.
                scale = baseScale * (heightScale < widthScale ? widthScale : heightScale);
                // handle the situation of NaNFloat
                if (scaledWidth == 0 || scaledHeight == 0)
                {
                    // Zero sizes make the ratios infinite or NaN, so a fixed zoom of 3 is used
                    // instead.
                    scale = 3.0f;
                }
            }
            else
            {
                // For example, an image 4000 pixels wide fitted to 1000 gives 4, showing it at its
                // own resolution; one 2000 wide gives 2, so 3 is used.
                scale = imageWidth / fitWidth > 3.0f ? imageWidth / fitWidth : 3.0f;
                // handle the situation of NaNFloat
                if (fitWidth == 0)
                {
                    scale = 3.0f;
                }
            }
            
            applyScale();
            // The offsets are computed after applyScale because they are capped by the new scaled
            // size.
            float newTranslationX = computeOffsetX(event.getX());
            float newTranslationY = computeOffsetY(event.getY());
            
            // A dimension less than 1.2 times the view keeps the translation that applyScale set
            // for it.
            if (!(scaledWidth < viewWidth * 1.2))
            {
                setTranslationX(newTranslationX);
            }
            
            if (!(scaledHeight < viewHeight * 1.2))
            {
                setTranslationY(newTranslationY);
            }
        }
        else
        {
            resetToBaseScale();
            applyScale();
        }
    }

    private void handleMove(MotionEvent event) {
        switch (mode)
        {
            case SINGLE:
                // Offset is measured from the point recorded at ACTION_DOWN, not from the previous
                // move.
                deltaX = event.getX() - lastTouchPoint.x;
                deltaY = event.getY() - lastTouchPoint.y;
                // Small moves still pan. Only a move past the slop removes the pending long press
                // and marks the gesture as a drag, so its up produces no tap.
                if (isBeyondTouchSlop(touchSlop))
                {
                    cancelPendingCallbacks();
                    state = dragState;
                }
                applyDragTranslation();
                break;
            case DOUBLE:
                // For example, scale 1.5 with the distance going from 200 to 260 gives 1.95.
                currentDistance = getPinchDistance(event);
                scale = computeScale();
                startDistance = currentDistance;
                cancelPendingCallbacks();
                state = dragState;
                // A pinch also counts as a drag, so no tap or long press follows it.
                applyScale();
                break;
        }
    }
    
    /**
     * Updates viewWidth and viewHeight from the parent view and the object's fitWidth and fitHeight values, and does not apply them to the
     * actual view, see {@link #applyScale()}.
     */
    protected void updateFitSize()
    {
        // The parent must be a View. The fitted size scales the image by the smaller ratio so it
        // fits wholly inside while keeping its aspect ratio; for example, 2000 by 1000 in 1000 by
        // 1000 gives ratio 0.5 and a fitted size of 1000 by 500.
        View parent = (View) getParent();
        viewHeight = parent.getHeight();
        viewWidth = parent.getWidth();
        
        // A zero image size yields a zero ratio, and so a zero fitted size, instead of a division
        // by zero.
        float scaleY = imageHeight == 0 ? 0 : viewHeight / imageHeight;
        float scaleX = imageWidth == 0 ? 0 : viewWidth / imageWidth;
        // This local scale shadows the field; the zoom scale is not changed here.
        float scale = Math.min(scaleX, scaleY);
        fitHeight = imageHeight * scale;
        fitWidth = imageWidth * scale;
    }
    
    /**
     * Updates object's imageWidth and imageHeight values based on the current drawable. If no drawable is assigned the update cannot be
     * performed.
     */
    public void updateImageSize()
    {
        Drawable d = getDrawable();
        
        if (d == null)
        {
            // -1 is the same value getIntrinsicWidth and getIntrinsicHeight return for a drawable
            // without an intrinsic size.
            imageWidth = imageHeight = -1;
            
            return;
        }
        
        imageHeight = d.getIntrinsicHeight();
        imageWidth = d.getIntrinsicWidth();
    }
    
    private float computeOffsetX(float focusX) {
        // This translation keeps the tapped point in place after scaling about the view's centre,
        // when the fitted width spans the view. For example, fitWidth 1000, a tap at x 300 and
        // scale 3 shift the image right by 400.
        float leftDiff = (float)((fitWidth / 2) - focusX);
        float newTranslationX = leftDiff * (scale - 1.0f);
        float overflowedScaledWidth = (scaledWidth - viewWidth) / 2;
        if (Math.abs(newTranslationX) < overflowedScaledWidth) {
            return newTranslationX;
        } else {
            // Keeps the sign and limits the magnitude to the overflow half-width; for example,
            // -1500 with a cap of 1000 becomes -1000.
            return newTranslationX * overflowedScaledWidth / Math.abs(newTranslationX);
        }
    }

    protected float getPinchDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float)Math.sqrt(x * x + y * y);
    }

    private void onActionDown(MotionEvent event) {
        mode = SINGLE;
        lastTouchPoint.x = event.getX();
        lastTouchPoint.y = event.getY();

        cancelPendingCallbacks();
        // The state is forced back to defaultState first, so every down is judged by
        // DefaultTouchState against the previous down's time.
        if (state instanceof DefaultTouchState) {
            state.handle(event);
        } else {
            state = defaultState;
            state.handle(event);
        }
    }

    protected void applyDragTranslation() {
        // Each axis moves only while the image overflows the view on that axis, and is then
        // clamped to the overflow.
        if (scaledWidth > viewWidth) {
            setTranslationX(getTranslationX() + deltaX);
            clampTranslationX();
        }
        if (scaledHeight > viewHeight) {
            setTranslationY(getTranslationY() + deltaY);
            clampTranslationY();
        }
    }

    /**
     * Raises the scale to the base scale if it is below it.
     */
    public void ensureMinScale()
    {
        if (baseScale > scale)
        {
            scale = baseScale;
            applyScale();
        }
    }
    
    protected float clampScale(float scale)
    {
        // Results at or below minScaleMultiple, or above maxScaleMultiple, are pinned to that
        // bound.
        float newScale = scale * currentDistance / startDistance;
        
        if (newScale <= minScaleMultiple)
        {
            newScale = minScaleMultiple;
        }
        else if (newScale > maxScaleMultiple)
        {
            newScale = maxScaleMultiple;
        }
        
        return newScale;
    }
    
    /**
     * Same calculation as computeOffsetX, on the vertical axis, using fitHeight and the scaled
     * height.
     */
    private float computeOffsetY(float focusY) {
        float topDiff = (fitHeight / 2 - focusY);
        float newTranslationY = topDiff * (scale - 1.0f);
        float overflowedScaledHeight = (scaledHeight - viewHeight) / 2;
        if (Math.abs(newTranslationY) < overflowedScaledHeight) {
            return newTranslationY;
        } else {
            return newTranslationY * overflowedScaledHeight / Math.abs(newTranslationY);
        }
    }
    
    /**
     * Applies the current scale to the view and keeps the translation inside the scaled bounds.
     */
    public void applyScale()
    {
        setScaleX(scale);
        setScaleY(scale);
        // Scaled size is recomputed on every call, so the clamps below use the new scale.
        scaledWidth = fitWidth * scale;
        scaledHeight = fitHeight * scale;
        // An image no larger than the view on an axis is centred on it with zero translation.
        if (scaledWidth > viewWidth) {
            clampTranslationX();
        } else {
            setTranslationX(0);
        }
        if (scaledHeight > viewHeight) {
            clampTranslationY();
        } else {
            setTranslationY(0);
        }
    }

    // does nothing by default
    public void onScale(float scale) {}

    private interface TouchState {
        void handle(MotionEvent event);
    }

    private class SingleTapRunnable implements Runnable {
        @Override
        public void run() {
            // Fires TAP_TIMEOUT after the up unless a later down removed it first, so the first
            // tap of a double tap is not reported.
            state = defaultState;
            if (singleClickListener != null) {
                singleClickListener.onSingleTap(ZoomImageView.this);
            }
        }
    }

    private class LongPressRunnable implements Runnable {
        @Override
        public void run() {
            boolean consumeTouch = false;
            if (singleClickListener != null) {
                consumeTouch = singleClickListener.onLongPress(ZoomImageView.this);
            }
            // A listener that returns true takes over the gesture: mode NONE stops further moves
            // from panning or pinching until the next down or second pointer.
            if (consumeTouch) {
                mode = NONE;
            }
            // The following up only returns to defaultState, so the up after a long press does not
            // report a single tap.
            state = timeoutState;
        }
    }

    private class DefaultTouchState implements TouchState {
        @Override
        public void handle(MotionEvent event) {
            long curTapTime = SystemClock.uptimeMillis();
            // lastTapTime starts at 0, so the first down after start-up is taken as a single tap.
            if (DOUBLE_TAP_TIMEOUT < curTapTime - lastTapTime) { // single tap
                postDelayed(longPressRunnable, LONG_PRESS_TIMEOUT);
                state = singleTapState;
            } else { // double tap
                onDoubleTapZoom(event);
                // The up that ends this second tap only returns to defaultState, so it posts no
                // single tap.
                state = new DoubleTapState();
            }
            lastTapTime = curTapTime;
        }
    }

    private class SingleTapState implements TouchState {
        @Override
        public void handle(MotionEvent event) {
            long tapTime = SystemClock.uptimeMillis();
            // lastTapTime was set at the down, so an up later than TAP_TIMEOUT after it is a held
            // press and posts nothing.
            if (TAP_TIMEOUT >= tapTime - lastTapTime) {
                postDelayed(singleTapRunnable, TAP_TIMEOUT);
            }
            state = defaultState;
        }
    }

    private boolean isBeyondTouchSlop(float touchSlop) {
        return Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop;
    }
    
    private class TimeoutState implements TouchState {
        @Override
        public void handle(MotionEvent event) {
            state = defaultState;
        }
    }
    
    private class DoubleTapState implements TouchState {
        @Override
        public void handle(MotionEvent event) {
            state = defaultState;
        }
    }
    
    private class DragState implements TouchState {
        @Override
        public void handle(MotionEvent event) {
            state = defaultState;
        }
    }
    
    /**
     * The Interface ClickListener.
     */
    public interface ClickListener
    {
        
        /**
         * Returns whether the listener takes over the rest of the press; see LongPressRunnable.
         */
        boolean onLongPress(View v);
        
        /**
         * On single tap.
         *
         * @param v
         *            the v
         */
        void onSingleTap(View v);
    }
    
}
