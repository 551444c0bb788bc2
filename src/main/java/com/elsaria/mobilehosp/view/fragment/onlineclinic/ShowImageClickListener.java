/*
 * Opens the full-screen image viewer for the fragment's chosen images. The tapped image's id is
 * passed so the viewer knows which one was selected.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.view.activity.ShowImagesActivity;

import java.util.ArrayList;

class ShowImageClickListener implements View.OnClickListener {
    private final OnlineClinicDiseaseFragment fragment;
    private final ImageView imageView;
    /**
     * The list is kept as given and passed as string extras, so its elements must be strings.
     */
    private final ArrayList imageList;
    
    ShowImageClickListener(OnlineClinicDiseaseFragment fragment, ImageView imageView, ArrayList imageList) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.imageList = imageList;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ThisApp.currentActivity, ShowImagesActivity.class);
        // The viewer is told the images come from the system gallery, along with the tapped
        // image's id and the whole list.
        intent.putExtra("IsFromSysImage", true);
        intent.putExtra("ImageId", imageView.getId());
        intent.putStringArrayListExtra("ImageList", imageList);
        // The activity is started through the fragment, although the intent's context is the
        // current activity.
        fragment.startActivity(intent);
    }
}
