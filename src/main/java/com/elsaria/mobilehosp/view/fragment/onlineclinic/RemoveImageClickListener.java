/*
 * Removes one chosen image. The clicked view's id identifies the image: it selects the layout
 * tagged "layoutImage-<id>" and the entry removed from both the path and URI collections.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.view.View;

class RemoveImageClickListener implements View.OnClickListener {
    private final OnlineClinicDiseaseFragment fragment;
    
    RemoveImageClickListener(OnlineClinicDiseaseFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        // The tag format must match the tag given to each image layout when it was added.
        fragment.layoutImages.removeView(fragment.layoutImages.findViewWithTag("layoutImage-" + v.getId()));
        fragment.imagePaths.remove(v.getId());
        fragment.imageUris.remove(v.getId());
        // For example, clicking a remove view whose id is 2 also puts the add-image view back into
        // the image layout.
        if (Integer.valueOf(v.getId()) == 2) {
            fragment.layoutImages.addView(fragment.imgAddImage);
        }
    }
}
