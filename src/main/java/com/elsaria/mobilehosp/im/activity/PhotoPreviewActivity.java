/*
 * Preview screen that loads the local picture named in its intent in two decoding passes, bounds
 * first and then pixels sampled by a power of two, and hands the user's choice back to its caller
 * when Send is tapped.
 */
package com.elsaria.mobilehosp.im.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.activity.BaseActivity;

/**
 * Shows the picture at the "photo_url" extra before it is sent. Send returns RESULT_OK with "filePath" (the same
 * path) and "pic_org" (whether to send the original picture); Back returns RESULT_CANCELED.
 */
public class PhotoPreviewActivity extends BaseActivity {

    private String photoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_photo_preview);
        photoUrl = getIntent().getStringExtra("photo_url");

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the first pass only fills outWidth and outHeight; no pixels are
        // allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoUrl, options);
        int sample = 1;
        // The sample doubles while halving once more would still leave a side of 1024 or more;
        // e.g. 4000x3000 at sample 1 gives 2000 ≥ 1024, so sample becomes 2, then 1000 and 750
        // stop the loop and the picture decodes at 2000x1500.
        while (options.outWidth / (sample * 2) >= 1024 || options.outHeight / (sample * 2) >= 1024) {
            sample *= 2;
        }
        // The second pass must clear the bounds-only flag, or decodeFile would again return no
        // bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        ((ImageView) findViewById(R.id.imPhotoPreviewImage)).setImageBitmap(BitmapFactory.decodeFile(photoUrl, options));

        // Final so the click handler can read the box's state when Send is tapped.
        final CheckBox checkOrg = (CheckBox) findViewById(R.id.imPhotoPreviewOrg);
        ((Button) findViewById(R.id.imPhotoPreviewSend)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("filePath", photoUrl);
                data.putExtra("pic_org", checkOrg.isChecked());
                // The result is set before finish so the caller receives it in onActivityResult.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
