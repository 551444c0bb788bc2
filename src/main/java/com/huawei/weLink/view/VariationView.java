/*
 * Lets the user pan and pinch-zoom a single child video surface, and reports the resulting zoom
 * and position rather than moving the child itself. Touches feed a ScaleGestureDetector and, when
 * no pinch is active, a GestureDetector. Drags, flings and pinches all build up a pending pixel
 * offset in offsetX/offsetY, which applyPendingOffset folds into contentRect and into normalised
 * coordinates before handing scale and position to the sharing manager or the app state. A
 * Scroller animates flings and the snap-back on release through run(), which reposts itself each
 * frame. Registered listeners hear taps, and scrolls made while the content does not span the view
 * horizontally.
 */
package com.huawei.weLink.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.AppContext;
import com.huawei.weLink.CallVideoManager;
import com.huawei.weLink.VideoGestureListener;
import com.huawei.weLink.meeting.MeetingShareState;
import com.huawei.weLink.meeting.ShareManager;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Scaled view
 *
 */
public class VariationView extends FrameLayout implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener, Runnable
{
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    /**
     * Drives fling and snap-back animations as a displacement measured from 0, which run() turns
     * into per-frame deltas using scrollerLastX/Y.
     */
    private Scroller scroller;

    /**
     * Finger position at ACTION_DOWN, compared at ACTION_UP to tell a tap (within 10 px on both
     * axes) from a drag.
     */
    private int touchDownX;
    private int touchDownY;

    // View displacement during slide
    private int offsetX = 0;
    private int offsetY = 0;

    // Scroll process
    private int scrollerLastX = 0;
    private int scrollerLastY = 0;

    /**
     * Set when a pinch begins and cleared only at the next ACTION_DOWN or ACTION_UP, so onScroll
     * and onFling ignore the rest of a touch sequence once two fingers have zoomed.
     */
    private boolean gesturing;
    /**
     * True only between onScaleBegin and onScaleEnd; while set, onTouchEvent does not feed the
     * GestureDetector.
     */
    private boolean scaling;

    /**
     * Current zoom factor, kept within 1 to 3 by onScale and restored to 1 by reset.
     */
    private float scale = 1;

    /**
     * Where the zoomed content lies in view pixels: contentSize times scale, shifted by every
     * committed offset.
     */
    private Rect contentRect = new Rect(0, 0, 0, 0);
    /**
     * Unscaled content size, taken from the measured view size in onLayout.
     */
    private Point contentSize = new Point(0, 0);
    private Point origin = new Point(0, 0);

    // Unit coordinate
    private float normalizedX;
    /**
     * Each committed pixel of offset adds 2 * scale / contentRect width, so at scale 1 in a 1000
     * px wide view a 500 px drag adds 1.0; the y value is decremented instead.
     */
    private float normalizedY;

    /**
     * Created lazily by addListener; duplicates are kept, and each entry is notified.
     */
    private List<VideoGestureListener> listeners;

    public VariationView(Context context)
    {
        this(context, null);
    }

    public VariationView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public VariationView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Initialize the object
     *
     * @param context
     * @return void
     */
    private void init(Context context)
    {
        scale = 1;
        gestureDetector = new GestureDetector(context, this);
        scaleDetector = new ScaleGestureDetector(context, this);

        scroller = new Scroller(context);
    }

    /**
     * Rolling to the specified view
     *
     * @param rect
     * @return void
     */
    private void scrollToRect(Rect rect)
    {
        // offsetRect gives the range of displacements that keep the content covering the view, and
        // clampPoint picks the one nearest zero, so content already in bounds gets a zero move.
        Point moveOff = clampPoint(offsetRect(rect));

        // run() applies the difference from these values and startScroll begins at 0, so they must
        // start at 0 too.
        scrollerLastX = 0;
        scrollerLastY = 0;
        // Animates from no displacement to moveOff over 400 ms; post(this) starts the frame loop
        // in run().
        scroller.startScroll(0, 0, moveOff.x, moveOff.y, 400);
        post(this);
    }

    /**
     * Rectangular displacement
     *
     * @param rect
     * @return Rect
     */
    private Rect offsetRect(Rect rect)
    {
        // Includes the pending, uncommitted offset so the bounds describe where the content is
        // about to be.
        int left = rect.left + this.offsetX;
        int top = rect.top + this.offsetY;
        int right = rect.left + rect.width() + this.offsetX;
        int bottom = rect.top + rect.height() + this.offsetY;

        return computeBounds(left, top, right, bottom);
    }

    /**
     * Commit displacement
     *
     * @return void
     */
    private void commitOffset()
    {
        applyPendingOffset();
    }

    /**
     * Apply and reset the value of the offset
     *
     * @return void
     */
    private void applyPendingOffset()
    {
        // With no child or before measurement the offset is left pending rather than lost, and a
        // later call applies it.
        if ((getChildAt(0) == null) || (getMeasuredWidth() == 0))
        {
            return;
        }

        // An empty contentRect would make the divisions below divide by zero; the offset then
        // stays pending.
        if ((contentRect.width() != 0) && (contentRect.height() != 0))
        {
            this.contentRect.offset(this.offsetX, this.offsetY);

            // Moving calculation coordinate
            float dx = this.offsetX * this.scale * 2;
            // Pixels to normalised units: offsetX 10, scale 2 and a 2000 px wide rect give 10 * 2
            // * 2 / 2000 = 0.02, which equals 2 * offset / unscaled width.
            dx /= this.contentRect.width();

            float dy = this.offsetY * this.scale * 2;
            dy /= this.contentRect.height();

            this.normalizedX += dx;
            // Subtracted, so the normalised y axis runs opposite to screen y.
            this.normalizedY -= dy;

            ScaledOffset scaledOffset = new ScaledOffset(this.scale, this.normalizedX, this.normalizedY);
            applyTransform(scaledOffset);

            // Clearing here means each call applies only the displacement added since the previous
            // commit.
            this.offsetX = 0;
            this.offsetY = 0;
        }
    }

    /**
     * Apply transform
     *
     * @param scaledOffset
     * @return void
     */
    private void applyTransform(ScaledOffset scaledOffset)
    {
        // Only the second-call surface and the BFCP surface are handled; for any other child
        // nothing is sent.
        if (getChildAt(0) == null)
        {
            LogUI.d("render is null.");
            return;
        }

        // While the share state's pending flag is set the transform goes to ShareManager as an
        // annotation scale; otherwise it goes to the app state, whose last argument tells the BFCP
        // surface (true) from the second-call surface (false).
        if (MeetingShareState.getInstance().isPendingFlag())
        {
            if (getChildAt(0) == CallVideoManager.getInstance().getSecondCallSurface())
            {
                ShareManager.getInstance().sendAnnotScale(scaledOffset.scale, scaledOffset.offsetX, scaledOffset.offsetY);
            }
            else if (getChildAt(0) == CallVideoManager.getInstance().getBfcpSurface())
            {
                ShareManager.getInstance().sendAnnotScale(scaledOffset.scale, scaledOffset.offsetX, scaledOffset.offsetY);
            }
        }
        else
        {
            if (getChildAt(0) == CallVideoManager.getInstance().getSecondCallSurface())
            {
                AppContext.getInstance().getAppState().setVideoScale(scaledOffset.scale, scaledOffset.offsetX, scaledOffset.offsetY, false);
            }
            else if (getChildAt(0) == CallVideoManager.getInstance().getBfcpSurface())
            {
                AppContext.getInstance().getAppState().setVideoScale(scaledOffset.scale, scaledOffset.offsetX, scaledOffset.offsetY, true);
            }
        }
    }

    /**
     * Calculation interface quantum
     *
     * @return void
     */
    private void resizeContent()
    {
        // Scales from contentSize rather than the current rect, so repeated pinches do not
        // compound rounding.
        int width = roundToInt(this.contentSize.x * this.scale);
        int height = roundToInt(this.contentSize.y * this.scale);

        int centerX = this.contentRect.centerX();
        int centerY = this.contentRect.centerY();

        // Resetting to the origin and then offsetting keeps the old centre: 1000x500 content at
        // scale 1.5 becomes 1500x750 centred where the old rect was.
        this.contentRect.set(0, 0, width, height);

        this.contentRect.offset(centerX - this.contentRect.centerX(), centerY - this.contentRect.centerY());
    }

    /**
     * Reset
     *
     * @return void
     */
    public void reset()
    {
        this.offsetX = 0;
        this.offsetY = 0;

        this.scrollerLastX = 0;
        this.scrollerLastY = 0;

        this.gesturing = false;
        this.scaling = false;

        this.normalizedX = 0;
        this.normalizedY = 0;

        this.scale = 1;

        if (this.contentSize != null)
        {
            // Restores the unscaled content rect at origin.
            this.contentRect.set(this.origin.x, this.origin.y, this.origin.x + this.contentSize.x, this.origin.y
                + this.contentSize.y);
        }

        // With the offset already zero this leaves contentRect as set, but still pushes scale 1
        // and position (0, 0) through applyTransform when a measured child is present.
        applyPendingOffset();
    }

    /**
     * Touch pressed event
     *
     * @param e
     * @return boolean
     */
    @Override
    public boolean onDown(MotionEvent e)
    {
        // A new touch stops any running fling or snap-back so the finger takes over at once;
        // returning true lets the detector go on to report scrolls and flings.
        scroller.forceFinished(true);
        return true;
    }

    /**
     * Touch slide event
     *
     * @param e1
     * @param e2
     * @param velocityX
     * @param velocityY
     * @return boolean
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // Ignored for the rest of a touch sequence that included a pinch.
        if (gesturing)
        {
            return true;
        }

        // Range of displacements that keep the content in bounds; passing it to fling keeps the
        // animation from overshooting.
        Rect offsetRect = offsetRect(contentRect);

        scrollerLastX = 0;
        scrollerLastY = 0;

        Rect insetRect = new Rect(offsetRect);
        // Widens that range by 100 px on each side; the fling starts only if zero lies in it, so
        // content dragged more than 100 px beyond its bounds snaps back on release instead.
        insetRect.inset(-100, -100);

        // Example: velocity (300, 100) is mainly horizontal since 300 > 2 * 100, so MOVE_RIGHT
        // needs room to move right, offsetRect.right >= 0.
        if (canMoveInDirection(offsetRect, velocityX, velocityY) && insetRect.contains(0, 0))
        {
            scroller.fling(0, 0, roundToInt(velocityX), roundToInt(velocityY), offsetRect.left, offsetRect.right, offsetRect.top,
                offsetRect.bottom);
            post(this);
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {
    }

    /**
     * Long press event
     *
     * @param e
     * @return void
     */
    @Override
    public void onLongPress(MotionEvent e)
    {
        // Not used
    }

    /**
     * Layout event
     *
     * @param changed
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @return void
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);

        // Skips layouts before measurement and layouts where the width is unchanged; a height-only
        // change does not update contentSize.
        if (getMeasuredWidth() == 0)
        {
            return;
        }

        if (getMeasuredWidth() == this.contentSize.x)
        {
            return;
        }

        this.contentSize = new Point(getMeasuredWidth(), getMeasuredHeight());
        // Rebuilds the content rect at the unscaled size at origin; scale and the normalised
        // position are not touched here.
        contentRect = new Rect(origin.x, origin.y, origin.x + this.contentSize.x, origin.y + this.contentSize.y);
    }

    /**
     * Double finger zoom
     *
     * @param detector
     * @return boolean
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        if (contentRect == null)
        {
            return true;
        }

        float scaleFactor = detector.getScaleFactor();

        // Once the scale is clamped at 1 or 3 the ratio below is 1 and the offset does not change.
        float s = this.scale;

        // Recalculated scale ratio, clamped to [1, 3]
        this.scale = Math.min(Math.max(s * scaleFactor, 1), 3);

        // Ratio of the new scale to the previous one
        float scale = this.scale / s;

        // Calculate center position
        int centerX = roundToInt(detector.getFocusX()) - (this.offsetX + contentRect.centerX()) + origin.x;
        // Focus point relative to the content centre, counting the pending offset.
        int centerY = roundToInt(detector.getFocusY()) - (this.offsetY + contentRect.centerY()) + origin.y;

        // Adjust offset
        this.offsetX += roundToInt(centerX - centerX * scale);
        // Keeps the point under the fingers in place: with the focus 100 px right of centre and a
        // ratio of 1.5, offsetX changes by 100 - 150 = -50 as the content grows around its centre.
        this.offsetY += roundToInt(centerY - centerY * scale);

        // Calculation interface
        resizeContent();
        // resizeContent must run first so commitOffset divides by the new rect size and shifts the
        // resized rect.
        commitOffset();

        return true;
    }

    /**
     * Double finger zoom start
     *
     * @param detector
     * @return boolean
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
        scaling = true;
        gesturing = true;
        // Drops any pending pan so only pinch-driven offsets are committed.
        this.offsetX = 0;
        this.offsetY = 0;
        return true;
    }

    /**
     * Double finger zoom end
     *
     */
    @Override
    public void onScaleEnd(ScaleGestureDetector detector)
    {
        scaling = false;

        // Runs run() once; it only does work if a scroller animation is still unfinished.
        post(this);
    }

    /**
     * Slide event
     *
     * @param e1
     * @param e2
     * @param distanceX
     * @param distanceY
     * @return boolean
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        if (gesturing)
        {
            return true;
        }

        // distanceX/Y are previous minus current position, so subtracting moves the content with
        // the finger; the compound assignment truncates the result into the int fields.
        this.offsetX -= distanceX;
        this.offsetY -= distanceY;

        // Committed at once so each move event updates the transform.
        commitOffset();
        // Notify listeners when the content does not cover the view horizontally
        if (contentRect != null)
        {
            if ((contentRect.left <= origin.x) && (contentRect.right >= (origin.x + contentSize.x)))
            {
                return true;
            }

            notifyScroll(e1, e2, distanceX);
        }
        return true;
    }

    /**
     * Single finger pop event
     *
     * @param e
     * @return boolean
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        // Taps are detected in onTouchEvent from the down/up distance instead, so this returns
        // false.
        return false;
    }

    /**
     * Touch event
     *
     * @param event
     * @return boolean
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The scale detector sees every event so it can catch a second finger at any time; the
        // gesture detector is fed only while no pinch is active, so a pinch is not also read as a
        // drag.
        scaleDetector.onTouchEvent(event);

        if (scaling == false)
        {
            gestureDetector.onTouchEvent(event);
        }

        int action = event.getActionMasked();
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                // A new sequence clears the flag left by an earlier pinch.
                gesturing = false;
                touchDownX = roundToInt(event.getX());
                touchDownY = roundToInt(event.getY());
                break;

            case MotionEvent.ACTION_UP:
                // The GestureDetector has already handled this event, so a fling it started leaves
                // the scroller unfinished and the snap-back below is skipped.
                gesturing = false;

                if (scroller.isFinished() == true)
                {
                    // Rolling to the specified position
                    scrollToRect(contentRect);
                }

                // Calculate displacement
                float tapOffsetx = event.getX() - touchDownX;
                float tapOffsety = event.getY() - touchDownY;

                // Movement within 10 px on both axes, e.g. 6 px right and 8 px down, counts as a
                // tap.
                if ((Math.abs(tapOffsety) <= 10) && (Math.abs(tapOffsetx) <= 10))
                {

                    // Treat as a tap only when not scaling
                    if (scaling == false)
                    {
                        notifyTap();
                    }
                }

                if (contentRect != null)
                {
                    // Same horizontal coverage check as onScroll; on release listeners get the up
                    // event as both events and a zero distance.
                    if ((contentRect.left <= origin.x) && (contentRect.right >= (origin.x + contentSize.x)))
                    {
                        return true;
                    }

                    notifyScroll(event, event, 0);
                }

                break;

            default:
                break;
        }
        // Every event is consumed so the whole sequence keeps arriving here.
        return true;
    }

    /**
     * Clear all child elements
     */
    @Override
    public void removeAllViews()
    {
        // reset runs before removal so the identity transform is still sent for the child, as
        // applyTransform needs a child at index 0.
        reset();
        super.removeAllViews();
    }

    /**
     * Clear child element
     *
     */
    @Override
    public void removeView(View view)
    {
        // Reset before removal, for the same reason as removeAllViews.
        reset();
        super.removeView(view);
    }

    /**
     * According to the index to clear child elements
     */
    @Override
    public void removeViewAt(int index)
    {
        // Reset before removal, for the same reason as removeAllViews.
        reset();
        super.removeViewAt(index);
    }

    /**
     * Add a child element
     *
     */
    @Override
    public void addView(View child)
    {
        // The child is added first so reset can send the identity transform for it.
        super.addView(child);

        if ((this.contentSize == null) && (getMeasuredWidth() != 0))
        {
            this.contentSize = new Point(getMeasuredWidth(), getMeasuredHeight());
            this.contentRect = new Rect(0, 0, this.contentSize.x, this.contentSize.y);
        }

        reset();
    }

    /**
     * Execution callback
     *
     */
    @Override
    public void run()
    {
        // Each frame adds only the change since the previous frame, because the scroller reports a
        // position measured from the start of the animation.
        if (scroller.isFinished() == false)
        {
            // Calculation rolling
            scroller.computeScrollOffset();

            int scrollerX = scroller.getCurrX();
            int scrollerY = scroller.getCurrY();

            // Calculate the offset
            this.offsetX += (scrollerX - scrollerLastX);
            this.offsetY += (scrollerY - scrollerLastY);

            // Save the scroll data
            scrollerLastX = scrollerX;
            scrollerLastY = scrollerY;

            commitOffset();

            // Reposts until the scroller reports finished; the last step's delta is applied before
            // the next run sees the finished state and stops.
            post(this);
        }
    }

    /**
     * Rolling the specified location
     */
    public void recenter()
    {
        // Stops any running animation so scrollerLastX/Y and the new animation start together from
        // zero.
        scroller.forceFinished(true);
        scrollToRect(contentRect);
    }

    /**
     * Clamp the top-left corner of the rectangle into a point
     *
     */
    private Point clampPoint(Rect rect)
    {
        // Picks the value in [left, right] nearest zero: for the range -50 to -20, max(0, -50) = 0
        // and min(0, -20) = -20; a range containing zero gives 0.
        int left = Math.max(0, rect.left);
        left = Math.min(left, rect.right);

        int top = Math.max(0, rect.top);
        top = Math.min(top, rect.bottom);

        return new Point(left, top);
    }

    /**
     * Add a callback
     */
    public void addListener(VideoGestureListener sl)
    {
        if (this.listeners == null)
        {
            this.listeners = new ArrayList<VideoGestureListener>(10);
        }

        this.listeners.add(sl);
    }

    /**
     * Clear callback
     */
    public void removeListener(VideoGestureListener sl)
    {
        if ((this.listeners == null) || (sl == null))
        {
            return;
        }

        // Removes one matching entry, so a listener added twice stays registered once.
        this.listeners.remove(sl);
    }

    /**
     * Single finger tap callback
     */
    private void notifyTap()
    {
        List<VideoGestureListener> copy = this.listeners;
        if ((copy == null) || (copy.size() < 1))
        {
            return;
        }

        int count = copy.size();
        for (int i = 0; i < count; i++)
        {
            VideoGestureListener sl = copy.get(i);
            sl.onReaderClick();
        }
    }

    /**
     * Slide callback
     */
    private void notifyScroll(MotionEvent e1, MotionEvent e2, float distanceX)
    {
        List<VideoGestureListener> copy = this.listeners;
        if ((copy == null) || (copy.size() < 1))
        {
            return;
        }

        int count = copy.size();
        for (int i = 0; i < count; i++)
        {
            VideoGestureListener sl = copy.get(i);
            // distanceX is the horizontal step from onScroll, or 0 when sent on release.
            sl.onTouchGesture(e1, e2, distanceX);
        }
    }

    /**
     * Calculate the boundary
     */
    private Rect computeBounds(int left, int top, int right, int bottom)
    {
        // Returns the allowed displacement range: dx in [l, r] keeps left + dx <= origin.x and
        // right + dx >= origin.x + view width, so the content still covers the view.
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        int l = (viewWidth - right) + this.origin.x;
        int t = (viewHeight - bottom) + this.origin.y;
        int r = origin.x - left;
        int b = origin.y - top;

        if (l > r)
        {
            // Content narrower than the view gives l > r and both collapse to the midpoint, which
            // centres it: a 1000 px view with content from 0 to 800 gives l = 200, r = 0, so both
            // become 100.
            l = (l + r) / 2;
            r = l;
        }

        if (t > b)
        {
            t = (t + b) / 2;
            b = t;
        }

        return new Rect(l, t, r, b);
    }

    /**
     * Determine whether the rectangle can move in the gesture's direction
     */
    private boolean canMoveInDirection(Rect rect, float dx, float dy)
    {
        // Leftward motion needs room for a negative displacement, so the range's low end must be
        // at most 0; the other directions mirror this, and a diagonal needs the content already in
        // bounds.
        int dir = getDirection(dx, dy);
        switch (dir)
        {
            case MOVE_LEFT:
                return (rect.left <= 0);

            case MOVE_RIGHT:
                return (rect.right >= 0);

            case MOVE_UP:
                return (rect.top <= 0);

            case MOVE_DOWN:
                return (rect.bottom >= 0);

            case MOVE_CENTER:
                return rect.contains(0, 0);

            default:
                break;
        }

        throw new NoSuchElementException();
    }

    /**
     * Determine the direction of coordinate movement
     */
    private int getDirection(float dx, float dy)
    {
        // One axis wins only when it is more than twice the other; for (100, 150) neither does, so
        // the result is MOVE_CENTER.
        if (Math.abs(dx) > (Math.abs(dy) * 2.0f))
        {
            return (dx > 0) ? MOVE_RIGHT : MOVE_LEFT;
        }
        else if (Math.abs(dy) > (Math.abs(dx) * 2.0f))
        {
            return (dy > 0) ? MOVE_DOWN : MOVE_UP;
        }

        return MOVE_CENTER;
    }

    private int roundToInt(float value)
    {
        return Math.round(value);
    }

    /**
     * Direction codes returned by getDirection and matched in canMoveInDirection.
     */
    private static final int MOVE_CENTER = 0;

    private static final int MOVE_LEFT = 1;

    private static final int MOVE_RIGHT = 2;

    private static final int MOVE_UP = 3;

    private static final int MOVE_DOWN = 4;

    /**
     * Carries the scale and normalised position from applyPendingOffset to applyTransform.
     */
    private static class ScaledOffset
    {
        protected float scale;

        protected float offsetX;

        protected float offsetY;

        protected ScaledOffset(float scale, float offsetX, float offsetY)
        {
            this.scale = scale;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }
}
