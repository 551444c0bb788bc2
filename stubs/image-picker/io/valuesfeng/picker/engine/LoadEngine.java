// Stand-in for the valuesfeng image picker's engine.LoadEngine: how the picker loads thumbnails.
package io.valuesfeng.picker.engine;

import android.widget.ImageView;

public interface LoadEngine {
    void displayImage(String path, ImageView imageView);
}
