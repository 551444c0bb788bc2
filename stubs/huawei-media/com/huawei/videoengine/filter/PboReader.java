// Stand-in for the HME native video engine (renderer, GL helpers): only the members the app code uses.
package com.huawei.videoengine.filter;

import java.nio.ByteBuffer;

public class PboReader
{
    private final int width;
    private final int height;

    public PboReader(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    /** No GL pixels can be read here; callers treat null as "no frame". */
    public ByteBuffer readPixels(int textureId) { return null; }

    public void release() { }
}
