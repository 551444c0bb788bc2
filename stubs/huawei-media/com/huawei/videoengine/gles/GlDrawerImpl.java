// Stand-in for the HME native video engine (renderer, GL helpers): only the members the app code uses.
package com.huawei.videoengine.gles;

/**
 * Draws nothing and never calls the callback here, unlike the engine's drawer, which renders the
 * frame.
 */
public class GlDrawerImpl implements GlDrawer
{
    public static final float[] IDENTITY_MATRIX = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    private final String fragmentShader;
    private ProgramCallback callback;

    public GlDrawerImpl(String fragmentShader) { this.fragmentShader = fragmentShader; }

    @Override
    public void setCallback(ProgramCallback callback) { this.callback = callback; }

    @Override
    public void drawOes(int oesTextureId, float[] texMatrix, int frameWidth, int frameHeight, int viewportX, int viewportY, int viewportWidth, int viewportHeight) { }

    @Override
    public void drawRgba(int textureId, float[] texMatrix, int frameWidth, int frameHeight, int viewportX, int viewportY, int viewportWidth, int viewportHeight) { }

    @Override
    public void drawYuv(int[] yuvTextures, float[] texMatrix, int frameWidth, int frameHeight, int viewportX, int viewportY, int viewportWidth, int viewportHeight) { }
}
