// Stand-in for the HME native video engine (renderer, GL helpers): only the members the app code uses.
package com.huawei.videoengine.gles;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Vertex and texture coordinates of a shape drawn as a triangle strip.
 */
public class Drawable2d
{
    public enum Shape
    {
        FULL_RECTANGLE
    }

    private static final int SIZEOF_FLOAT = 4;
    private static final float[] FULL_RECTANGLE_COORDS = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    private static final float[] FULL_RECTANGLE_TEX_COORDS = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};

    private final FloatBuffer vertexArray;
    private final FloatBuffer texCoordArray;
    private final int coordsPerVertex = 2;

    public Drawable2d(Shape shape)
    {
        vertexArray = buffer(FULL_RECTANGLE_COORDS);
        texCoordArray = buffer(FULL_RECTANGLE_TEX_COORDS);
    }

    private static FloatBuffer buffer(float[] coords)
    {
        FloatBuffer fb = ByteBuffer.allocateDirect(coords.length * SIZEOF_FLOAT).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(coords);
        fb.position(0);
        return fb;
    }

    public FloatBuffer getVertexArray() { return vertexArray; }
    public FloatBuffer getTexCoordArray() { return texCoordArray; }
    public int getVertexCount() { return FULL_RECTANGLE_COORDS.length / coordsPerVertex; }
    public int getCoordsPerVertex() { return coordsPerVertex; }
    public int getVertexStride() { return coordsPerVertex * SIZEOF_FLOAT; }
    public int getTexCoordStride() { return 2 * SIZEOF_FLOAT; }
}
