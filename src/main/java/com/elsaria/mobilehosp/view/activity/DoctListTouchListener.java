/*
 * Swaps the status button's arrow while it is pressed and opens the status chooser dialog as the
 * press starts.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.MotionEvent;
import android.view.View;

class DoctListTouchListener implements View.OnTouchListener {

    final DoctListActivity activity;

    DoctListTouchListener(DoctListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On press the arrow points up and the dialog opens right away; on release the arrow
        // points down again.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.btnStatu.setCompoundDrawables(null, null, activity.upArrow, null);
                activity.showStatusDialog();
                break;
            case MotionEvent.ACTION_UP:
                activity.btnStatu.setCompoundDrawables(null, null, activity.downArrow, null);
                break;
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
