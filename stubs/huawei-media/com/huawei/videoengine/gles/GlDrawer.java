// Stand-in for the HME native video engine (renderer, GL helpers): only the members the app code uses.
package com.huawei.videoengine.gles;

import com.huawei.videoengine.filter.GlProgram;

public interface GlDrawer
{
    interface ProgramCallback
    {
        void onProgramCreated(GlProgram program);
    }

    void setCallback(ProgramCallback callback);

    void drawOes(int oesTextureId, float[] texMatrix, int frameWidth, int frameHeight, int viewportX, int viewportY, int viewportWidth, int viewportHeight);

    void drawRgba(int textureId, float[] texMatrix, int frameWidth, int frameHeight, int viewportX, int viewportY, int viewportWidth, int viewportHeight);

    void drawYuv(int[] yuvTextures, float[] texMatrix, int frameWidth, int frameHeight, int viewportX, int viewportY, int viewportWidth, int viewportHeight);
}
