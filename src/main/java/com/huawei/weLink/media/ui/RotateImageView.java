package com.huawei.weLink.media.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

/**
 * Draws the bitmap itself through its own matrix so the picture fits the view after rotation.
 * Without a bitmap, drawing falls back to the parent.
 */
public class RotateImageView extends ZoomImageView
{

 /**
  * Transform matrix used to convert the image to a specific scale and
  * rotation.
  */
 private Matrix matrix = null;

 /**
  * Reference to the Bitmap.
  */
 private Bitmap bitmap;

 /**
  * Number of degrees to rotate the bitmap.
  */
 private float rotation = 0.0f;

 public RotateImageView(Context context)
 {
     super(context);
     matrix = new Matrix();
 }

 public RotateImageView(Context context, AttributeSet attrs)
 {
     super(context, attrs);
     matrix = new Matrix();
 }

 @Override
 public void onScale(float rotation)
 {
     // Keeps the rotation inside (-360, 360) and resets the zoom to 1 before the base scale is
     // reapplied.
     this.rotation = rotation % 360.0f;
     this.scale = 1.0f;
     this.applyScale();

     invalidate();
 }

 @Override
 protected void onDraw(Canvas canvas)
 {
     if (bitmap == null) {
         super.onDraw(canvas);
         return;
     }

     matrix.reset();

     // Translate coordinates without any rotation or scaling to position the image origin.
     float originX = (this.viewWidth - this.imageWidth) / 2.0f;
     float originY = (this.viewHeight - this.imageHeight) / 2.0f;
     matrix.postTranslate(originX, originY);

     // Compute the center point.
     float centerX = this.viewWidth / 2.0f;
     float centerY = this.viewHeight / 2.0f;

     // Determine whether the rotation is a multiple of 180 degrees.
     boolean isSquareTransform = ((this.rotation % 180.0f) == 0.0f);

     // Determine scale that fits the entire image to the view bounds given the rotation.
     float fittingScale = Math.min(
        (isSquareTransform ? this.viewWidth : this.viewHeight) / this.imageWidth,
        (isSquareTransform ? this.viewHeight : this.viewWidth) / this.imageHeight
     );

     // First scale from center.
     matrix.postScale(fittingScale, fittingScale, centerX, centerY);

     // Then rotate from center.
     matrix.postRotate(this.rotation, centerX, centerY);

     // Update the view bounds to the rotated and scaled image.
     this.fitWidth = (isSquareTransform ? this.imageWidth : this.imageHeight) * fittingScale;
     this.fitHeight = (isSquareTransform ? this.imageHeight : this.imageWidth) * fittingScale;

     // Now rotate the bitmap to the computed matrix. Scaling was already applied.
     canvas.drawBitmap(this.bitmap, matrix, null);

 }

 @Override
 public void setImageBitmap(Bitmap bm)
 {
     super.setImageBitmap(bm);
     // A non-null reference here switches onDraw to the matrix path.
     this.bitmap = bm;
     this.invalidate();
 }

}
