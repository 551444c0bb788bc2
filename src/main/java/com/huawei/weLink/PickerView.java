/*
 * Keeps a copy of the given strings, the selected index and a drag offset. onDraw lays the items
 * out around the vertical centre from these, and onTouchEvent changes the offset during a drag. On
 * release it turns the offset into whole item steps to pick the new index, then tells the
 * listener. setDataList and setSelected reset the offset and keep the index inside the list.
 */
package com.huawei.weLink;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: the selected item sits in the middle, a drag scrolls the list
 * and the item nearest the middle is selected when the finger lifts.
 */
public class PickerView extends View {

    /** Told the newly selected text after a drag. */
    public interface OnPickerSelectListener {
        void onSelect(View view, String selected);
    }

    private final List<String> dataList = new ArrayList<String>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnPickerSelectListener listener;

    /**
     * Always 0 or a valid index of dataList; every setter and the release handler clamp or check
     * it.
     */
    private int selected = 0;

    private boolean canScroll = true;

    private float downY;

    /**
     * The current drag distance in pixels; it is zero when no drag is in progress.
     */
    private float offset;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnPickerSelectListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<String> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // A new list always starts at its first item.
        selected = 0;
        offset = 0;
        invalidate();
    }

    /** Selects item index; the dialog argument (the host dialog, or null) is not needed here. */
    public void setSelected(int index, Dialog host) {
        // Out-of-range indexes are ignored and the current selection stays.
        if (index >= 0 && index < dataList.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    /** Index of the selected item. */
    public int getSelected() {
        return selected;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /** The selected text, "" when the list is empty. */
    public String getDataContext() {
        // Safe to index because selected is kept within range whenever the list is non-empty.
        return dataList.isEmpty() ? "" : dataList.get(selected);
    }

    private float itemHeight() {
        // Five rows fill the view height; the minimum of 1 avoids zero-size text and division by
        // zero before layout, when the height is 0.
        return Math.max(getHeight() / 5f, 1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float item = itemHeight();
        float centerY = getHeight() / 2f;
        for (int i = 0; i < dataList.size(); i++) {
            // Each item is offset from the centre by whole rows plus the drag; for a height of 500
            // (row 100, centre 250), the item after the selected one is drawn at 350 plus the
            // offset.
            float y = centerY + (i - selected) * item + offset;
            // Items more than one row outside the view are not drawn.
            if (y < -item || y > getHeight() + item) {
                continue;
            }
            // Distance is normalised to 0..1 from the centre to the edge, so text shrinks from 0.6
            // to 0.4 of the row height: 60 to 40 pixels for a row of 100.
            float distance = Math.min(Math.abs(y - centerY) / (getHeight() / 2f), 1f);
            paint.setTextSize(item * (0.6f - 0.2f * distance));
            // Only the selected item at rest is black; during a drag every item is gray.
            paint.setColor(i == selected && offset == 0 ? Color.BLACK : Color.GRAY);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting the average of ascent and descent centres the glyphs vertically on y.
            canvas.drawText(dataList.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || dataList.isEmpty()) {
            // Returning false leaves the touch unconsumed, so an empty or locked picker does not
            // start a drag.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The offset is converted to whole rows, rounding to the nearest: a drag up of 250
                // with rows of 100 gives -(-250)/100 = 2.5, rounded to 3, so the selection moves
                // three items down the list; a result past either end is clamped by the next line.
                int moved = Math.round(-offset / itemHeight());
                int target = Math.max(0, Math.min(dataList.size() - 1, selected + moved));
                offset = 0;
                boolean changed = target != selected;
                selected = target;
                invalidate();
                // The listener hears only real changes; a drag that lands back on the same item is
                // silent.
                if (changed && listener != null) {
                    listener.onSelect(this, getDataContext());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
