/*
 * Binds a native decoder, identified by a handle, to the surface of a view. init stores the handle
 * and the view, then posts work to the view's thread that registers a surface listener. Creating a
 * valid surface starts native decoding on it, and destroying the surface or calling uninit stops
 * it. The handle, view and listener are shared between the caller's thread and the view's thread.
 */
package com.huawei.videoengine;

import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.concurrent.locks.ReentrantLock;

public class VtNativeDecoder {

    private SurfaceView decSurfaceView = null;

    private SurfaceStateListener surfaceListener = null;

    private ReentrantLock surfaceConfigLock = new ReentrantLock();

    private long lnativeObject = 0;

    private boolean started = false;

    public VtNativeDecoder(){
        Log.i("VtNativeDecoder", "Enter VtNativeDecoder.");
    }

    public int init(SurfaceView decSurfaceView, long lnativeObject) {
        Log.i("VtNativeDecoder", "Enter init");
        this.lnativeObject = lnativeObject;
        this.decSurfaceView = decSurfaceView;
        // The registration runs later on the view's thread, so it first checks whether uninit has
        // already cleared the view. Hiding the view before adding the listener and showing it
        // afterwards makes its surface be created again while the listener is attached.
        decSurfaceView.post(new Runnable() {
            @Override
            public void run() {
                if (VtNativeDecoder.this.decSurfaceView == null) {
                    Log.i("VtNativeDecoder", "decoder already uninitialized");
                    return;
                }
                SurfaceHolder holder = VtNativeDecoder.this.decSurfaceView.getHolder();
                if (holder == null) {
                    Log.e("VtNativeDecoder", "decoder config failed holder = null");
                    return;
                }
                VtNativeDecoder.this.decSurfaceView.setVisibility(View.GONE);
                surfaceListener = new SurfaceStateListener();
                holder.addCallback(surfaceListener);
                VtNativeDecoder.this.decSurfaceView.setVisibility(View.VISIBLE);
            }
        });
        // Returns 0 at once, because the posted registration has not run yet and its outcome is
        // not reported back.
        return 0;
    }

    /**
     * Stopping and detaching happen only if init set a view. The handle is zeroed afterwards, so
     * later native calls from this object pass 0.
     */
    public void uninit() {
        Log.i("VtNativeDecoder", "Enter uninit");
        if (decSurfaceView != null) {
            stopDecode(lnativeObject);
            decSurfaceView.getHolder().removeCallback(surfaceListener);
            decSurfaceView = null;
        }
        surfaceListener = null;
        surfaceConfigLock = null;
        lnativeObject = 0;
    }

    class SurfaceStateListener implements SurfaceHolder.Callback{
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.i("VtNativeDecoder", "Enter surfaceChanged");
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i("VtNativeDecoder", "Enter surfaceCreated");
            // The lock serializes starting the decoder with anything else that holds it. An
            // invalid surface starts nothing.
            surfaceConfigLock.lock();
            try{
                Surface surface = holder.getSurface();
                if (surface.isValid()) {
                    Log.i("VtNativeDecoder", "Use valid surface to init decoder");
                    startDecode(lnativeObject, surface);
                }
            }finally {
                surfaceConfigLock.unlock();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i("VtNativeDecoder", "Enter surfaceDestroyed");
            // Stops decoding without taking the lock, using the handle as it stands when the
            // surface is destroyed.
            stopDecode(lnativeObject);
            return;
        }

    }

    public native int startDecode(long jptr, Surface surface);

    public native void stopDecode(long jptr);

}
