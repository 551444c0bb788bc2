// Stand-in for the valuesfeng image picker's Picker: instead of its own gallery screen it opens the system
// image chooser (multiple choice) for a result; PicturePickerUtils reads that result.
package io.valuesfeng.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.valuesfeng.picker.engine.LoadEngine;

import java.util.ArrayList;
import java.util.List;

public final class Picker {
    private final Activity activity;
    private int maxCount = 1;
    private boolean enableCamera;
    private LoadEngine engine;
    private List<Uri> resumeList = new ArrayList<>();

    private Picker(Activity activity) {
        this.activity = activity;
    }

    public static Picker from(Activity activity) {
        return new Picker(activity);
    }

    public Picker count(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public Picker enableCamera(boolean enableCamera) {
        this.enableCamera = enableCamera;
        return this;
    }

    public Picker setEngine(LoadEngine engine) {
        this.engine = engine;
        return this;
    }

    public Picker resume(List<Uri> uris) {
        this.resumeList = uris == null ? new ArrayList<Uri>() : uris;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The count only switches multiple choice on or off; the system chooser sets no cap, so
        // more images than count may come back, unlike the library's own picker screen, which
        // stops at the count.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }
}
