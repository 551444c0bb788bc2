/*
 * Opens ShowImagesActivity for an image tapped on the online-clinic history detail screen, passing
 * the full image list and the tapped view's id.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
    final OnlineClinicHistoryDtlActivity activity;
    final ImageView imageView;
    final ArrayList imageList;

    ImageClickListener(OnlineClinicHistoryDtlActivity activity, ImageView imageView, ArrayList imageList) {
        this.activity=activity;
        this.imageView=imageView;
        this.imageList=imageList;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity.activity, ShowImagesActivity.class);
        intent.putExtra("IsFromSysImage", false);
        // The tapped view's id goes as ImageId alongside the string list of images, with
        // IsFromSysImage set to false.
        intent.putExtra("ImageId", this.imageView.getId());
        intent.putStringArrayListExtra("ImageList", imageList );
        this.activity.startActivity(intent);
    }
}
