/*
 * Builds its layout in code as a VideoView centred in a full-screen frame, then plays the path
 * from the "videoPath" extra with a MediaController for play, pause and seeking.
 */
package com.huawei.weLink.media.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays a picked video full screen ("videoPath" extra) with the standard controls; back returns.
 */
public class VideoPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        FrameLayout root = new FrameLayout(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        setContentView(root);
        String path = getIntent().getStringExtra("videoPath");
        // Without a path there is nothing to play, so the activity closes at once; the content
        // view is already set by then.
        if (path == null) {
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(path);
        videoView.start();
    }
}
