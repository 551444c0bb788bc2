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
        // The picker is given the fragment's maxImageCount, its current imageUris and a
        // PicassoEngine.
        io.valuesfeng.picker.f_2 picker = io.valuesfeng.picker.f_2.a(ThisApp.currentActivity);
        picker.a(fragment.maxImageCount);
        picker.a(true);
        picker.a(new PicassoEngine());
        picker.a(fragment.imageUris);
        picker.b(1);
    }
}
