/*
 * Serves picture files as reader pages, one per path, decoding them with BitmapFactory on every
 * call with nothing cached. Sizes come from a bounds-only decode. Whole pages come from a
 * subsampled decode followed by an exact scale. Tiles come from BitmapRegionDecoder on the
 * matching source rectangle.
 */
package com.huawei.cloudlink.common.document;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import com.huawei.cloudlink.common.bfcp.BfcpPicture;
import com.huawei.cloudlink.common.reader.ReaderDocument;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A document whose pages are picture files (BfcpPicture or plain paths), one picture per page.
 */
public class FileListDocument implements ReaderDocument {
    private final List<String> paths = new ArrayList<String>();

    public FileListDocument(List<?> files) {
        if (files != null) {
            for (Object file : files) {
                // Entries other than BfcpPicture become paths through String.valueOf, so a null
                // entry becomes the text "null".
                paths.add(file instanceof BfcpPicture ? ((BfcpPicture) file).getPath() : String.valueOf(file));
            }
        }
    }

    @Override
    public int getPageCount() {
        return paths.size();
    }

    @Override
    public void release() {
        paths.clear();
    }

    private BitmapFactory.Options bounds(int page) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Reads only the image header, so outWidth and outHeight are filled without allocating
        // pixels; they stay at -1 when the file cannot be decoded.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paths.get(page), opts);
        return opts;
    }

    @Override
    public float getPageWidth(int page) {
        // Clamps the -1 of an undecodable file to 0.
        return Math.max(bounds(page).outWidth, 0);
    }

    @Override
    public float getPageHeight(int page) {
        return Math.max(bounds(page).outHeight, 0);
    }

    private static int sampleSize(int srcW, int srcH, int width, int height) {
        int sample = 1;
        // Doubles the sample while half the source still covers the target. For 4000x3000 into
        // 900x600 this gives 2, then 4 (1000x750), and stops before 8 (500x375). A zero or
        // negative target keeps 1.
        while (width > 0 && height > 0 && srcW / (sample * 2) >= width && srcH / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    @Override
    public Bitmap renderPage(int page, int width, int height) {
        BitmapFactory.Options src = bounds(page);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sampleSize(src.outWidth, src.outHeight, width, height);
        Bitmap bitmap = BitmapFactory.decodeFile(paths.get(page), opts);
        // Without a positive target size, the subsampled bitmap is returned as decoded; a failed
        // decode returns null.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The part of the page under tile, where the page is scaled to width x height. */
    @Override
    public Bitmap renderTile(int page, int width, int height, Rect tile) {
        BitmapFactory.Options src = bounds(page);
        if (width <= 0 || height <= 0 || src.outWidth <= 0 || src.outHeight <= 0) {
            return null;
        }
        // These ratios map tile coordinates on the scaled page back to source pixels; a 2000-wide
        // source shown 1000 wide gives sx 2, so tile left 100 reads from source x 200.
        float sx = src.outWidth / (float) width;
        float sy = src.outHeight / (float) height;
        Rect region = new Rect((int) (tile.left * sx), (int) (tile.top * sy), (int) (tile.right * sx),
                (int) (tile.bottom * sy));
        try {
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(paths.get(page), false);
            try {
                Bitmap part = decoder.decodeRegion(region, null);
                // The decoded region is scaled to the tile's own width and height.
                return part == null ? null : Bitmap.createScaledBitmap(part, tile.width(), tile.height(), true);
            } finally {
                // Recycled in finally, so the decoder is released even when decodeRegion throws.
                decoder.recycle();
            }
        } catch (IOException e) {
            // A file the region decoder cannot open yields no tile.
            return null;
        }
    }
}
