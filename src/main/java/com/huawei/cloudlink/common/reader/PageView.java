/*
 * Custom ViewGroup that shows one page from a PageSource in two layers. The base layer is a
 * full-page bitmap, scaled to fit and rendered in the background. When zoomed, a higher-resolution
 * tile covering only the visible part of the page is drawn over it. setPage computes the fitted
 * size and starts the full render, showing a spinner until the bitmap arrives; updateTile renders
 * the visible region at the size it is given. Each finished bitmap reaches the ReaderView through
 * notifyReader, but only while this page is the reader's current page. Detaching cancels both
 * render tasks, shuts down the executor and recycles the full-page bitmap.
 */
package com.huawei.cloudlink.common.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.huawei.cloudlink.commonmodule.util.DeviceUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PageView extends ViewGroup {
    private final Handler handler = new Handler();

    /**
     * The full-page bitmap on display; it is recycled when a new render replaces it and on detach.
     */
    private Bitmap currentBitmap;

    /**
     * The area the page is fitted into; updateTile overwrites it with the container's size.
     */
    private Point pageSize;

    /**
     * The view size the tile was rendered for; onLayout drops the tile when the view's size
     * differs from it.
     */
    private Point tileSize;

    /**
     * This view's bounds in its parent, recorded when the last tile was requested; hasMoved
     * compares against it.
     */
    private Rect viewRect;

    /**
     * The visible page region in this view's own coordinates, where tileView is laid out.
     */
    private Rect tileRect;

    /**
     * The region of the last rendered tile; a request for an equal region is not rendered again.
     */
    private Rect lastTileRect;

    private int pageIndex;

    /**
     * The page size after fit scaling; onMeasure reads it as the wrap size, so setPage must run
     * before the first measure.
     */
    private Point scaledSize;

    private AsyncTask<Void, Void, Bitmap> fullLoadTask;

    private AsyncTask<Void, Void, Bitmap> tileLoadTask;

    private ImageView baseView;

    private ImageView tileView;

    private ProgressBar loadingBar;

    private PageSource source;

    private Context context;

    private ReaderView readerView;

    private ExecutorService executor;

    /**
     * Lets a posted capture run only once per request; it is cleared after the capture.
     */
    private boolean drawingCacheRequested = false;

    public PageView(Context context, PageSource source, ReaderView readerView) {
        super(context);
        this.context = context;
        this.source = source;
        this.readerView = readerView;
        // The executor is created here, and postBitmap creates a new one after detach has cleared
        // it.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach has recycled the bitmap, re-attaching renders the page again at its last
        // scaled size; before setPage, scaledSize is null and nothing happens.
        if (scaledSize != null && currentBitmap == null && fullLoadTask == null) {
            loadFullPage(scaledSize.x, scaledSize.y);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled AsyncTasks skip onPostExecute, so late renders are not applied to a detached
        // view.
        if (fullLoadTask != null) {
            fullLoadTask.cancel(true);
            fullLoadTask = null;
        }

        if (tileLoadTask != null) {
            tileLoadTask.cancel(true);
            tileLoadTask = null;
        }
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
        // Cleared so that postBitmap creates a new executor if the view is attached again.
        executor = null;
        if (baseView != null) {
            baseView.setImageBitmap(null);
        }
        // The bitmap is removed from baseView first so the ImageView is not left holding a
        // recycled bitmap.
        recycleBitmap(currentBitmap);
        currentBitmap = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (loadingBar != null) {
            // The spinner is a fixed 120 by 120 square centred in the view; in a 1080 by 1920 view
            // it spans 480 to 600 horizontally and 900 to 1020 vertically.
            final int sizeWidth = 120;
            final int sizeHeight = 120;
            int childLeft = (width - sizeWidth) / 2;
            int childTop = (height- sizeHeight) / 2;
            int childRight = (width + sizeWidth) / 2;
            int childBottom = (height + sizeHeight) / 2;
            loadingBar.layout(childLeft, childTop, childRight, childBottom);
        } else {
            if (baseView != null) {
                baseView.layout(0, 0, width, height);
            }
            if (tileView != null || tileRect != null) {
                // drop the tile when the view size no longer matches the one it was rendered for
                if (tileSize == null || tileSize.x != width || tileSize.y != height) {
                    tileSize = null;
                    tileRect = null;
                    lastTileRect = null;
                    if (tileView != null) {
                        tileView.setImageBitmap(null);
                    }
                } else {
                    tileView.layout(tileRect.left, tileRect.top, tileRect.right, tileRect.bottom);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int wrapWidth = scaledSize.x;
        final int wrapHeight = scaledSize.y;
        // An UNSPECIFIED mode falls back to the fitted page size; AT_MOST and EXACTLY both take
        // the size they are given.
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? wrapWidth
                : MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? wrapHeight
                : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    private void hideLoading() {
        if (loadingBar == null) {
            return;
        }

        removeView(loadingBar);
        loadingBar = null;
    }

    private void captureDrawingCache() {
        // skip the capture on devices at or below both thresholds
        if (2 >= DeviceUtil.getMemorySize() && 1.5 >= DeviceUtil.getMemoryRatio()) {
            return;
        }
        if (readerView == null) {
            return;
        }
        drawingCacheRequested = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each request posts a new runnable, but the first one to run clears the flag,
                    // so the later ones return early.
                    if (!drawingCacheRequested) {
                        return;
                    }
                    // Turning the cache off and on again throws away the old cache, so
                    // getDrawingCache builds one from the reader's current content.
                    readerView.setDrawingCacheEnabled(false);
                    readerView.setDrawingCacheEnabled(true);
                    Bitmap bitmap = readerView.getDrawingCache();
                    drawingCacheRequested = false;
                    // A null cache is still forwarded; only a recycled bitmap is dropped.
                    if (bitmap != null && bitmap.isRecycled()) {
                        Log.w("PageView", "the bitmap has recycled");
                        return;
                    }
                    notifyReader(bitmap);
                } catch (Exception e) {
                    Log.e("PageView", "get Bitmap error");
                }
            }
        });
    }

    private void showLoading() {
        // At most one spinner exists at a time.
        if (loadingBar != null) {
            return;
        }

        loadingBar = new ProgressBar(context);
        loadingBar.setIndeterminate(true);
        addView(loadingBar);
        bringChildToFront(loadingBar);
        loadingBar.setVisibility(View.VISIBLE);
    }

    public boolean hasMoved() {
        // Before any tile has been requested there is no recorded position, so the view counts as
        // not moved.
        if (viewRect == null) {
            return false;
        }
        return viewRect.left != getLeft()
                || viewRect.top != getTop()
                || viewRect.right != getRight()
                || viewRect.bottom != getBottom();
    }

    public void setPage(int index, int width, int height) {
        if (baseView == null) {
            baseView = new ImageView(context);
            addView(baseView);
        }
        pageIndex = index;
        float imageWidth = source.getPageWidth(pageIndex);
        float imageHeight = source.getPageHeight(pageIndex);

        // The smaller ratio is used so the whole page fits; a 600 by 800 page in 1080 by 1920
        // gives ratios 1.8 and 2.4, so the scale is 1.8 and the scaled size is 1080 by 1440.
        float widthScale = width / imageWidth;
        float heightScale = height / imageHeight;
        float scale = Math.min(widthScale, heightScale);
        pageSize = new Point(width, height);
        // The int casts truncate, so each scaled dimension can fall up to one pixel short of the
        // exact product.
        scaledSize = new Point((int) (imageWidth * scale), (int) (imageHeight * scale));
        loadFullPage(scaledSize.x, scaledSize.y);
        requestLayout();
    }

    private void loadTile(final int width, final int height) {
        // The current bounds are recorded so that hasMoved can compare against them later.
        viewRect = new Rect(getLeft(), getTop(), getRight(), getBottom());
        tileSize = new Point(viewRect.width(), viewRect.height());
        // The rect runs from the origin to pageSize and is intersected below with this view's
        // bounds in its parent.
        tileRect = new Rect(0, 0, pageSize.x, pageSize.y);
        // only the visible part of the page is rendered as a tile
        if (!tileRect.intersect(viewRect)) {
            return;
        }
        // This shifts the visible region into this view's own coordinates; bounds of
        // (-200,-300,1800,2700) in a 1080 by 1920 container give an intersection of
        // (0,0,1080,1920), which becomes (200,300,1280,2220) after the offset.
        tileRect.offset(-viewRect.left, -viewRect.top);
        // A snapshot of the reader is posted to the UI thread while the tile is still rendering.
        captureDrawingCache();
        if (tileLoadTask != null) {
            tileLoadTask.cancel(true);
            tileLoadTask = null;
        }
        tileLoadTask = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = null;
                // A region equal to lastTileRect is not rendered again, and the task returns null.
                if (tileRect != null && !tileRect.equals(lastTileRect) && source != null) {
                    bitmap = source.renderTile(pageIndex, width, height, tileRect);
                    lastTileRect = tileRect;
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                applyBitmap(bitmap);
            }

            protected void applyBitmap(Bitmap bitmap) {
                // The tile is applied only if neither clearTile nor a change in layout size has
                // reset the regions in the meantime.
                if (bitmap != null && tileRect != null && tileRect.equals(lastTileRect)) {
                    tileView.setImageBitmap(bitmap);
                    tileView.layout(tileRect.left, tileRect.top, tileRect.right, tileRect.bottom);
                    // The tile bitmap reaches the reader through the executor rather than directly
                    // on the UI thread.
                    postBitmap(bitmap);
                }
            }
        };
        tileLoadTask.execute();
    }

    /**
     * Called both from the UI thread and from the executor thread; the lock on this view makes
     * those calls run one at a time.
     */
    private synchronized void notifyReader(Bitmap bitmap) {
        if (readerView == null) {
            return;
        }
        // Bitmaps for a page the reader is not showing are dropped.
        if (readerView.getCurrentPage() != pageIndex) {
            return;
        }
        readerView.onPageBitmap(bitmap);
    }

    public void updateTile(int width, int height, ViewGroup container) {
        if (width <= 0 || height <= 0) {
            return;
        }
        if (null == scaledSize) {
            return;
        }
        // At exactly the fitted size the full-page bitmap is enough, so it is sent again and no
        // tile is rendered.
        if (width == scaledSize.x && height == scaledSize.y) {
            notifyReader(currentBitmap);
            return;
        }
        // pageSize now takes the container's size, which loadTile uses as the page area to clip
        // against.
        pageSize.x = container.getWidth();
        pageSize.y = container.getHeight();

        if (tileView == null) {
            tileView = new ImageView(context);
            addView(tileView);
        }
        loadTile(width, height);
    }

    private void recycleBitmap(Bitmap bitmap) {
        // The guard against recycling twice lets detach and a replacing render both pass the same
        // bitmap here.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public void clearTile() {
        if (tileLoadTask != null) {
            tileLoadTask.cancel(true);
            tileLoadTask = null;
        }
        // Clearing lastTileRect means the next updateTile renders the same region again instead of
        // skipping it.
        lastTileRect = null;
        if (tileView == null) {
            return;
        }
        tileView.setImageBitmap(null);
    }

    private void loadFullPage(final int width, final int height) {
        // Only one full render runs at a time; a later setPage cancels the earlier one.
        if (fullLoadTask != null) {
            fullLoadTask.cancel(true);
            fullLoadTask = null;
        }
        fullLoadTask = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected void onPreExecute() {
                showLoading();
            }

            @Override
            protected Bitmap doInBackground(Void... params) {
                // Runs on the AsyncTask background thread, with the width and height fixed when
                // loadFullPage was called.
                return source.renderPage(pageIndex, width, height);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                applyBitmap(bitmap);
            }

            protected void applyBitmap(Bitmap bitmap) {
                // The new bitmap is shown before the old one is recycled, so baseView never
                // displays a recycled bitmap.
                hideLoading();
                baseView.setImageBitmap(bitmap);
                invalidate();
                recycleBitmap(currentBitmap);
                currentBitmap = bitmap;
                notifyReader(bitmap);
            }
        };

        fullLoadTask.execute();
    }

    /**
     * Reader notification runs on the single-thread executor.
     */
    private void postBitmap(final Bitmap bitmap) {
        // Null bitmaps and recycled bitmaps are not forwarded to the reader.
        if (bitmap == null) {
            return;
        }
        if (bitmap.isRecycled()) {
            return;
        }
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                notifyReader(bitmap);
            }
        });
    }
}
