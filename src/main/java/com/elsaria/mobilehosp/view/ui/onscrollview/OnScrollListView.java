/*
 * Makes the list as tall as all its rows by replacing the height spec it is given, so a
 * surrounding scroll view scrolls it as one block.
 */
package com.elsaria.mobilehosp.view.ui.onscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView inside a ScrollView: measures all its rows, so the outer view does the scrolling.
 */
public class OnScrollListView extends ListView {
    public OnScrollListView(Context context) {
        super(context);
    }

    public OnScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the bits a MeasureSpec keeps for size. With AT_MOST the
        // list measures its rows and takes their total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
