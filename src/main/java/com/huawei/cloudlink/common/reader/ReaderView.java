package com.huawei.cloudlink.common.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page of a document at a time, fitted into the view. Listeners hear when a page
 * starts showing and get each bitmap the page view reports once drawn.
 */
public class ReaderView extends FrameLayout {
    private final List<ReaderListener> listeners = new ArrayList<ReaderListener>();

    private ReaderAdapter adapter;

    private PageView pageView;

    private int currentPage = -1;

    public ReaderView(Context context) {
        super(context);
    }

    public void addReaderListener(ReaderListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeReaderListener(ReaderListener listener) {
        listeners.remove(listener);
    }

    public void setAdapter(ReaderAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        pageView = null;
        currentPage = -1;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows page index (ignored when out of range). */
    public void setDisplayView(int index) {
        if (adapter == null || index < 0 || index >= adapter.getCount()) {
            return;
        }
        currentPage = index;
        if (pageView == null) {
            pageView = adapter.createPage(this);
            addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (ReaderListener listener : new ArrayList<ReaderListener>(listeners)) {
            listener.onReaderStart();
        }
        refreshLayout();
    }

    /** Fits the current page to the view's size again, e.g. after a rotation. */
    public void refreshLayout() {
        if (pageView == null || currentPage < 0) {
            return;
        }
        if (getWidth() > 0 && getHeight() > 0) {
            pageView.setPage(currentPage, getWidth(), getHeight());
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0 && getHeight() > 0) {
                        refreshLayout();
                    }
                }
            });
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            refreshLayout();
        }
    }

    /** Called by the page view with the drawn page. */
    public void onPageBitmap(final Bitmap bitmap) {
        post(new Runnable() {
            @Override
            public void run() {
                for (ReaderListener listener : new ArrayList<ReaderListener>(listeners)) {
                    listener.onReaderStop(bitmap);
                }
            }
        });
    }
}
