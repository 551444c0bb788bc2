// Stand-in for the valuesfeng image picker's engine.PicassoEngine: loads thumbnails with Picasso.
package io.valuesfeng.picker.engine;

import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

public class PicassoEngine implements LoadEngine {
    @Override
    public void displayImage(String path, ImageView imageView) {
        Uri uri = path.startsWith("content:") || path.startsWith("file:") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Picasso.with(imageView.getContext()).load(uri).fit().centerCrop().into(imageView);
    }
}
