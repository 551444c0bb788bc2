/*
 * A filter stage that draws input textures into a framebuffer with a shader program. By default it
 * uses a shader that copies the sampled texture unchanged. applyFilter runs any queued tasks,
 * binds the target framebuffer, draws according to the input pixel format, unbinds, and returns
 * the framebuffer's texture. Work put in pendingTasks therefore runs on whichever thread calls
 * applyFilter, just before its draw.
 */
package com.huawei.videoengine.filter;

import android.opengl.GLES20;

import com.huawei.videoengine.gles.GlDrawer;
import com.huawei.videoengine.gles.GlDrawerImpl;

import java.util.LinkedList;

public class GlFilter implements GlDrawer.ProgramCallback {
    private static String tag = "GLFilter[jdoe]";

    protected FrameListener listener = null;
    protected int width = 0;
    protected int height = 0;
    /**
     * A one-element array returned by every applyFilter call, so each call overwrites what callers
     * received from the previous one.
     */
    protected int[] outputTextures = {-1};
    protected GlDrawer        renderer = null;
    protected boolean         initialized = false;
    protected LinkedList<Runnable> pendingTasks = new LinkedList<Runnable>();

    public GlFilter() {
        this("precision mediump float;\n" +
                "uniform sampler2D tex;\n" +
                "varying vec2 in_tc;\n" + "void main() {\n" +
                "    gl_FragColor = texture2D(tex, in_tc); \n" +
                "}\n");
    }

    public enum PixelFormat {
        NV21, RGBA, OES
    }

    public interface FrameListener {
        void onFrame(int textureID);
    }

    /**
     * set output size.
     */
    public final void setSize(int w,int h){
        width = w;
        height = h;
        if (initialized) {
            return;
        }
        initialized = true;
    }

    /**
     * reset filter.
     */
    public final void reset(){
        initialized = false;
    }

    /**
     * run pending tasks.
     */
    public void runPendingTasks() {
        // Tasks added while the queue is draining run in the same pass, because the loop checks
        // for emptiness again after each task.
        while (!pendingTasks.isEmpty()) {
            pendingTasks.removeFirst().run();
        }
    }

    public GlFilter(String fragmentShader) {
        super();
        renderer = new GlDrawerImpl(fragmentShader);
        renderer.setCallback(this);
    }

    @Override
    public void onProgramCreated(GlProgram program) {

    }

    /**
     * apply filter.
     */
    public int[] applyFilter(int[] inTexId, FrameBuffer fbo) {
        return applyFilter(inTexId, fbo, PixelFormat.RGBA);
    }

    /**
     * set listener.
     */
    public void setListener(FrameListener l) {
        listener = l;
    }

    /**
     * apply filter.
     */
    protected int[] applyFilter(int[] inTexId, FrameBuffer fbo, PixelFormat pixelFormat) {
        runPendingTasks();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo.getFrameBufferId());

        // NV21 input passes the whole texture array to drawYuv, while the other formats use only
        // the first id. Any format other than OES or NV21, RGBA included, takes the RGBA path.
        if (pixelFormat == PixelFormat.OES) {
            renderer.drawOes(inTexId[0], GlDrawerImpl.IDENTITY_MATRIX, width, height, 0, 0,
                                                                                    width, height);
        } else if (pixelFormat == PixelFormat.NV21) {
            renderer.drawYuv(inTexId, GlDrawerImpl.IDENTITY_MATRIX, width, height,
                                                                0, 0, width, height);
        } else {
            renderer.drawRgba(inTexId[0], GlDrawerImpl.IDENTITY_MATRIX, width, height,
                                                                    0, 0, width, height);
        }

        // Rebinding the default framebuffer keeps later GL drawing out of this filter's target.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        outputTextures[0] = fbo.getTextureId();
        return outputTextures;
    }
}
