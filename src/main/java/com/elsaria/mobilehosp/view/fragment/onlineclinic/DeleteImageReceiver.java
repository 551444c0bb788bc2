/*
 * Handles the image-deleted broadcast for the disease form.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Removes the image deleted in ShowImagesActivity (extra imageViewId) from the disease form.
 */
class DeleteImageReceiver extends BroadcastReceiver {
    final OnlineClinicDiseaseFragment fragment;

    DeleteImageReceiver(OnlineClinicDiseaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives id 0.
        int id = intent.getIntExtra("imageViewId", 0);
        // The row is found by its tag; for example, id 1 looks for "layoutImage-1".
        fragment.layoutImages.removeView(fragment.layoutImages.findViewWithTag("layoutImage-" + id));
        fragment.imagePaths.remove(id);
        fragment.imageUris.remove(id);
        // The add-image view is put back into the layout only when the removed image's id is 2.
        if (id == 2) {
            fragment.layoutImages.addView(fragment.imgAddImage);
        }
    }
}
