/*
 * Draws a given texture as a full-rectangle quad through a texture drawer, pairing that drawer
 * with fixed quad geometry. release detaches the drawer and can also free it.
 */
package com.huawei.videoengine;

import com.huawei.videoengine.gles.Drawable2d;
import com.huawei.videoengine.gles.TextureDrawer;

public class FrameRenderer {
    private final Drawable2d quad = new Drawable2d(Drawable2d.Shape.FULL_RECTANGLE);
    private TextureDrawer target;

    public FrameRenderer(TextureDrawer textureDrawer) {
        target = textureDrawer;
    }

    /**
     * Passing false drops only this reference and leaves the drawer alive for whatever else holds
     * it.
     */
    public void release(boolean releaseTexture) {
        if (target != null) {
            if (releaseTexture) {
                target.release();
            }
            target = null;
        }
    }

    public int getTexture() {
        return target.getTexture();
    }

    /**
     * The vertex and texture-coordinate arrays, counts and strides all come from the
     * full-rectangle quad built at construction.
     */
    public void draw(int texture, float[] matrixProjAndView, float[] matrixTex) {
        target.draw(matrixProjAndView,
                quad.getVertexArray(), 0,
                quad.getVertexCount(), quad.getCoordsPerVertex(),
                quad.getVertexStride(),
                matrixTex, quad.getTexCoordArray(), texture,
                quad.getTexCoordStride());
    }

}
