// Stand-in for the HME native video engine (renderer, GL helpers): only the members the app code uses.
package com.huawei.videoengine.gles;

import java.nio.FloatBuffer;

public class TextureDrawer
{
    private int texture;

    public int getTexture() { return texture; }

    public void draw(float[] mvpMatrix, FloatBuffer vertexBuffer, int firstVertex, int vertexCount, int coordsPerVertex,
            int vertexStride, float[] texMatrix, FloatBuffer texBuffer, int textureId, int texStride)
    {
    }

    public void release() { texture = 0; }
}
