/*
 * Handles taps on swipe-menu items in the doctor list. The item at index 0 opens a confirmation
 * dialog: its confirm button hands the row position to DeleteDoctorConfirmListener, and its cancel
 * button only dismisses the dialog.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class MyDoctorSwipeMenuListener implements SwipeMenuListView.OnMenuItemClickListener {
    final MyDoctorActivity activity;

    MyDoctorSwipeMenuListener(MyDoctorActivity mMyDoctorActivity) {
        activity = mMyDoctorActivity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Only menu index 0 has an action; every other index does nothing.
        switch (index) {
            case 0:
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity.activity);
                dialog.setTitle("确认删除吗？");
                dialog.setPositiveButton("确认", new DeleteDoctorConfirmListener(this, position));
                dialog.setNegativeButton("取消", new MyDoctorDismissListener(this));
                dialog.create().show();
                break;
            default:
                break;
        }
        // Returning false lets the swipe menu close itself after the tap.
        return false;
    }
}
