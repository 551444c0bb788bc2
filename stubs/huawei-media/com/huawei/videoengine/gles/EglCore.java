// Stand-in for the HME native video engine (renderer, GL helpers): only the members the app code uses.
package com.huawei.videoengine.gles;

import android.opengl.EGLContext;
import android.opengl.EGLSurface;

public class EglCore
{
    public EglCore(EGLContext sharedContext, int flags) { }

    public EGLSurface createPbufferSurface(int width, int height) { return null; }

    public void makeCurrent(EGLSurface surface) { }

    public void destroySurface(EGLSurface surface) { }

    public void release() { }
}
