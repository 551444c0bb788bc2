package com.elsaria.mobilehosp.logic.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class IndexListView extends ListView {

    public IndexListView(Context context) {
        super(context);
    }

    public IndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Measures with an unbounded height so every row is laid out (for use inside a scroll container)
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by 2 because MeasureSpec keeps the mode in the top two bits.
        // Integer.MAX_VALUE>>2 is 536870911, which fits the size field.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST));
    }

}
