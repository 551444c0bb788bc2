/*
 * Runs NV21 camera frames through a two-stage filter chain on a dedicated GL queue thread and
 * hands the filtered NV21 bytes back through a callback. The queue thread creates an EGL context
 * with a 1x1 pbuffer when it starts and tears it down when it stops. processFrame enqueues each
 * upload, the chain renders it, and onFrame reads the result back into a reusable buffer.
 * setOutputSize must run first, because processFrame drops frames until a chain exists. processing
 * and firstFrame gate delivery, and resizePending carries a size change to the queue thread.
 */
package com.huawei.videoengine.filter;

import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.util.Log;

import com.huawei.videoengine.queue.RunnableQueue;
import com.huawei.videoengine.gles.EglCore;

import java.nio.ByteBuffer;

public class GlCameraProcess implements
        GlFilter.FrameListener,RunnableQueue.QueueListener{

    private static String tag = "GLCameraProcess[jdoe]";

    private int width;

    private int height;

    /**
     * Holds one NV21 frame of width*height*3/2 bytes (460800 for 640x480). It is reused across
     * frames and passed as-is to the callback.
     */
    private byte[] outputBuffer;

    private boolean firstFrame = true;
    private boolean processing = true;
    /**
     * Volatile because it is set under this object's lock on the caller's thread but read and
     * cleared on the queue thread.
     */
    private volatile boolean resizePending = false;

    private FilterGroup filterChain;

    private PboReader readback = null;

    private EglCore eglCore = null;
    private EGLSurface eglSurface = null;
    private EGLContext eglContext = null;

    private RunnableQueue glThread;
    private FrameCallback callback;

    /**
     * NV21 frame callback interface.
     */
    public interface FrameCallback {
        /**
         * on frame ready.
         */
        public void onFrameReady(byte[] data,int len);
    }

    public GlCameraProcess(FrameCallback n) {
        Log.d(tag," create GLCameraProcess ");
        callback=n;

        // The queue thread starts here, so its EGL setup in onStart runs before any output size is
        // known.
        glThread = new RunnableQueue(this);
        glThread.startQueue();
    }

    /**
     * allocate buffer
     */
    private void allocateBuffers() {
        // NV21 holds a full-size luma plane plus a quarter-size interleaved chroma plane, which
        // gives 1.5 bytes per pixel.
        outputBuffer = new byte[width * height * 3 / 2];

        // The chain is built only when absent. On a resize, shutdownFilters clears it first, so a
        // chain with the new size replaces it.
        if (null == filterChain) {
            filterChain = new FilterGroup(GlFilter.PixelFormat.NV21, width, height);
            filterChain.addFilter(new FaceBeautyFilter());
            filterChain.addFilter(new PassThroughFilter());
            filterChain.setSink(this);
        }
    }

    /**
     * shutdown filter
     */
    private void shutdownFilters() {
        Log.d(tag,"shutdownFilters:"+filterChain);
        if (filterChain != null) {
            filterChain.release();
            filterChain = null;
        }

        // The reader is dropped as well, so onFrame creates a new one sized to the current width
        // and height.
        if(readback!=null){
            readback.release();
        }

        readback = null;

        outputBuffer = null;
    }

    /*
     * Thread safe.
     */

    /**
     * start process.
     */
    public void startProcess() {
        synchronized (this) {
            Log.d(tag,"startProcess start");
            if (!glThread.isRunning()) {
                glThread.startQueue();
            }
            if (!glThread.isEnabled()) {
                glThread.resume();
            }

            firstFrame = true;
            processing = true;
            Log.d(tag,"startProcess end");
        }
    }

    /**
     * stop process.
     */
    public void stopProcess() {
        synchronized (this) {
            Log.d(tag,"stopProcess start");
            processing = false;
            // If the queue is already paused, only the flag changes.
            if (!glThread.isEnabled()) {
                return;
            }
            glThread.pause();
            Log.d(tag,"stopProcess end");
        }
    }

    /**
     * check if thread is running.
     */
    public boolean isRunning(){
        return glThread.isRunning();
    }

    /**
     * destroy thread.
     */
    public void destroy(){
        Log.d(tag," delete GLCameraProcess ");
        stopProcess();
        glThread.stop();
    }

    /*
     * Thread queue callback
     */
    @Override
    public void onStart() {
        Log.d(tag,"thread start w:" + width + "h:" + height);
        // Runs on the queue thread. The 1x1 pbuffer only gives the context a current surface,
        // because filters draw into their own framebuffers.
        eglCore = new EglCore(eglContext, 0);
        eglSurface = eglCore.createPbufferSurface(1,1);
        eglCore.makeCurrent(eglSurface);
    }

    @Override
    public void onStop() {
        Log.d(tag,"thread onRunnableQueueStop start");
        eglCore.destroySurface(eglSurface);
        eglCore.release();
        eglCore=null;
        eglSurface=null;
        Log.d(tag,"thread onRunnableQueueStop end ");
    }


    /**
     * set output size, must be called before processFrame
     */
    public void setOutputSize(int w,int h){
        synchronized (this) {
            Log.d(tag," setOutputSize w:" + w + "h:" + h);
            // Only a real size change pauses the queue and rebuilds filters and buffers: the first
            // size here, a later one on the queue thread before the next frame. The queue stays
            // paused until startProcess or setProcessing(true) resumes it.
            if(w!=width || h!=height){
                this.width = w;
                this.height = h;
                glThread.pause();
                if (filterChain == null) {
                    shutdownFilters();
                    allocateBuffers();
                } else {
                    resizePending = true;
                }
            }
        }
    }

    /**
     * set processing.
     */
    public void setProcessing(boolean processing){
        // Unlike startProcess, this method is not synchronized and leaves firstFrame unchanged.
        if(processing == this.processing){
            return;
        }

        this.processing=processing;

        if(this.processing){
            glThread.resume();
        }else{
            glThread.pause();
        }
    }

    /**
     * set first frame.
     */
    public void setFirstFrame(boolean first){
        this.firstFrame=first;
    }

    /**
     * process frame.
     */
    public void processFrame(final byte[] data,int len){
        // Frames that arrive before setOutputSize has built a chain, or while the queue thread is
        // not running, are dropped rather than queued.
        if(!glThread.isRunning()){
            return;
        }
        if(filterChain==null){
            return;
        }
        glThread.enqueue(new Runnable() {
            @Override
            public void run() {
                // A pending resize is applied here on the queue thread before the upload, so the
                // chain and buffers are rebuilt while the GL context is current.
                if (resizePending) {
                    resizePending = false;
                    shutdownFilters();
                    allocateBuffers();
                }
                filterChain.uploadFrame(data, width, height);
            }
        });
    }

    /*
     * filter listener
     */
    @Override
    public void onFrame(int textureId) {
        if(callback==null){
            return;
        }

        if(!processing){
            return;
        }

        // Created lazily on the queue thread for the first frame after each buffer rebuild.
        if(readback==null){
            readback = new PboReader(width, height);
        }

        // A size mismatch drops the frame instead of reading pixels into a buffer sized for
        // another resolution.
        if((readback.getHeight() != height)||(readback.getWidth() != width)){
            return;
        }

        ByteBuffer bb = (ByteBuffer) readback.readPixels(textureId);

        if(bb != null){
            bb.get(outputBuffer, 0, width * height * 3 / 2);
        }

        // The first frame after a start is read back but not delivered. firstFrame is cleared in
        // either case.
        if(!firstFrame){
            callback.onFrameReady(outputBuffer,width * height * 3 / 2);
        }

        firstFrame = false;
    }
}
