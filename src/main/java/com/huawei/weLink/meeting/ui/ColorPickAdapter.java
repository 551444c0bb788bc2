/*
 * Backs a list or grid of colour swatches. Each item is a palette colour index, and getView turns
 * it into a square ImageView showing the drawable resource the palette returns for that index.
 */
package com.huawei.weLink.meeting.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.huawei.weLink.meeting.AnnotPalette;

import java.util.List;

/**
 * The colour swatches of the annotation colour picker, one per palette colour index.
 */
public class ColorPickAdapter extends BaseAdapter {
    private final List<Integer> colorIndexes;

    private final Context context;

    private final AnnotPalette palette = new AnnotPalette();

    public ColorPickAdapter(List<Integer> colorIndexes, Context context) {
        this.colorIndexes = colorIndexes;
        this.context = context;
    }

    @Override
    public int getCount() {
        return colorIndexes.size();
    }

    @Override
    public Object getItem(int position) {
        return colorIndexes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already an ImageView; anything else gets a
        // fresh one.
        ImageView swatch = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 40 dp in pixels, e.g. 120 on a screen with density 3.0; the size and image are set again
        // each time, also on a reused view.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new AbsListView.LayoutParams(size, size));
        swatch.setScaleType(ImageView.ScaleType.CENTER);
        swatch.setImageResource(palette.getColorDrawable(colorIndexes.get(position)));
        return swatch;
    }
}
