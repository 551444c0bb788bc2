/*
 * Opens the image picker for the clinic's case-record images, capped at the fragment's maximum
 * image count.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;

import io.valuesfeng.picker.engine.PicassoEngine;

class ImagePickClickListener implements View.OnClickListener {
    private final OnlineClinicDiseaseFragment fragment;
    
    ImagePickClickListener(OnlineClinicDiseaseFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        io.valuesfeng.picker.Picker picker = io.valuesfeng.picker.Picker.from(ThisApp.currentActivity);
        // The maximum is the fragment's maxImageCount.
        picker.count(fragment.maxImageCount);
        // The camera is offered as a source, and Picasso loads the thumbnails.
        picker.enableCamera(true);
        picker.setEngine(new PicassoEngine());
        // The fragment's current image URIs are passed to resume.
        picker.resume(fragment.imageUris);
        // The result comes back to the current activity with request code 1.
        picker.forResult(1);
    }
}
