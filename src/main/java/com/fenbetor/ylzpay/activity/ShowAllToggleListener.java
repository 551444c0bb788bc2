/*
 * Toggles whether the activity's order list shows all entries and swaps the arrow image to match:
 * a down arrow when collapsed, an up arrow when expanded. Each click loads the bitmap by file name
 * through a new ResourceLoader.
 */
package com.fenbetor.ylzpay.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.fenbetor.ylzpay.pay.ResourceLoader;

class ShowAllToggleListener implements View.OnClickListener {
    private final YlzpayActivity activity;

    ShowAllToggleListener(YlzpayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.orderListView.isShowAll()) {
            activity.orderListView.setShowAll(false);
            Bitmap arrowDown = new ResourceLoader().loadBitmap(activity, "onepay_sdk_arrow_gray_small_down.png");
            activity.arrowImage.setImageBitmap(arrowDown);
        } else {
            activity.orderListView.setShowAll(true);
            Bitmap arrowUp = new ResourceLoader().loadBitmap(activity, "onepay_sdk_arrow_gray_small_up.png");
            activity.arrowImage.setImageBitmap(arrowUp);
        }
    }
}
