/*
 * Displays conference content through its own rendering thread with an EGL context, and turns
 * touches into pan, pinch zoom, annotation or packed input messages. The surface callbacks drive
 * that thread through four semaphores in a fixed order: surfaceCreated waits for the thread to
 * start, the first surfaceChanged waits for EGL setup and then signals that the surface is ready,
 * and surfaceDestroyed stops the thread and waits for it to exit. The thread sleeps until
 * requestDraw or requestRender wakes it, runs queued resize tasks, then draws one frame. Each
 * frame reads the scale, translation, viewType and touchMode fields that the touch handlers
 * change.
 */
package com.huawei.meeting;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class ConfGLView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener{

	private Conference conference = Conference.getInstance();
	private GLRenderThread renderThread;

	private AnnotationHandler touchController = new AnnotationHandler();	
	private ConfInstance confSession = null;
	/**
	 * Gesture state: 0 idle, 1 one-finger pan, 2 pinch zoom, 3 strokes sent to touchController, 4
	 * positions forwarded through confSession.asInputMsg; setMode only accepts 0 to 4.
	 */
	private int touchMode = 0;
	private ConfLogger logger = ConfLogger.getInstance();
	
	/**
	 * All four are recreated with zero permits in each surfaceCreated, so a new surface always
	 * starts a fresh handshake.
	 */
	private Semaphore renderStarted;
	private Semaphore renderExited;
	private Semaphore surfaceReady;
	private Semaphore eglInitialized;

	/**
	 * Zero in both means no size has been seen since the surface was created; surfaceChanged uses
	 * this to tell the first size from a resize.
	 */
	private int surfaceWidth = 0;
	private int surfaceHeight = 0;
	private int viewType = 0;
	/**
	 * Posted by requestRender so the resize call runs on the rendering thread, where the EGL
	 * context is current; it reads the size fields when it runs, not when it is posted.
	 */
	private class ResizeTask implements Runnable {
		@Override
		public void run() {
			if (conference != null && confSession != null) {
				if (logger != null) {
					logger.logInfo("ConfGLView ", "ResizeEvent  conf.getConfHandle() = "+confSession.getConfHandle());
				}
				conference.confRenderResize(confSession.getConfHandle(),viewType, surfaceWidth, surfaceHeight);
			}
		}
	}
	/**
	 * Zoom saved per view type (1, 2 and 512) so setViewType can restore each type's own zoom.
	 */
	float savedScaleType1 = 1.0f;
	float savedScaleType2 = 1.0f;
	float savedScaleType512 = 1.0f;
	float scale = 1f;
	/**
	 * Copy of clampDirection after the x offset is clamped: 1 at the positive limit, -1 at the
	 * negative limit, 0 otherwise.
	 */
	int clampedX = 0;
	int clampDirection = 0;
	private float baseDistance = 0;
	private float distance = 0;
	/**
	 * Pan offset in pixels; y has the opposite sign to finger movement because panBy subtracts dy.
	 */
	PointF translation = new PointF(0, 0);
	private PointF pointerCenter = new PointF();
	PointF downPoint = new PointF(0, 0);
	PointF lastPoint = new PointF(0, 0);
	boolean dragging = false;
	
	private long lastMoveTime = 0;
	private GestureDetector gestureDetector = null;
	/**
	 * Minimum gap in milliseconds between annotation moves that are passed on; setMode(3) drops it
	 * to 1 and nothing here sets it back.
	 */
	int moveIntervalMs = 50;
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// An event the gesture detector consumes skips all handling below.
		if( gestureDetector != null && gestureDetector.onTouchEvent(event))
			return true;
		
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			
			case MotionEvent.ACTION_DOWN:
				downPoint.set(event.getX(), event.getY());
				if(Conference.IsOpenLogPrint == true){
					Log.d("GLSurfaceView", "ACTION_DOWN,start.x = " + downPoint.x + ", start.y = "+ downPoint.y+ ", w = "+surfaceWidth+", h = "+surfaceHeight);
					if (downPoint.x <= 0 || downPoint.y <= 0)
						break;
				}				
				// A first finger while idle starts a pan.
				if (touchMode == 0) {
					touchMode = 1;
				}
				
				if(touchMode == 3){
					lastPoint = downPoint;
					dragging = true;;
					touchController.handleActionDown(downPoint);
				}

				if (touchMode == 4) {
					int startXY = 0;
					int clearXY = 0;	
					// Packs x into the low 16 bits and y into the high 16 bits, e.g. x 300, y 200
					// gives 200 * 65536 + 300 = 13107500; the same packed point is sent with type
					// 2 and then type 0.
					startXY = startXY | ((int) event.getX()&0xFFFF);
					startXY = startXY | (((int) event.getY()&0xFFFF) << 16);
	        		confSession.asInputMsg(2, 0, startXY);
					clearXY = clearXY | ((int) event.getX()&0xFFFF);
					clearXY = clearXY | (((int) event.getY()&0xFFFF) << 16);					
	        		confSession.asInputMsg(0, 0, clearXY);
				}
				break;
			
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				
				if(Conference.IsOpenLogPrint == true){
					Log.d("GLSurfaceView", "ACTION_POINTER_UP");
				}				
				
				// Applies the movement left over since the last ACTION_MOVE, then returns to idle.
				if (touchMode == 1) {
					PointF nowPoint = new PointF(event.getX(),
							event.getY());
					panBy(nowPoint.x - downPoint.x, nowPoint.y
							- downPoint.y);
					touchMode = 0;
				}
				else if (touchMode == 2) {
					// With one pointer left this returns -1, and the break keeps touchMode at 2
					// and skips the redraw.
					float upDistance = measurePinch(event);
					if (upDistance == -1) {
						break;
					}
					// A spread of 10 pixels or less applies no zoom, but the mode still returns to
					// idle.
					if (upDistance > 10) {
						setZoom(upDistance, baseDistance);
						if(Conference.IsOpenLogPrint == true){
							Log.d("GLSurfaceView", "scale");
						}						
					}
					touchMode = 0;
				}
				else if((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP && touchMode == 3){
					PointF endPoint = new PointF(0, 0);
					endPoint.x = event.getX();
					endPoint.y = event.getY();
					Log.d("GLSurfaceView", "ACTION_UP,start.x = " + endPoint.x + ", start.y = "+ endPoint.y);
					touchController.handleActionUp(endPoint);
					dragging = false;;
				}
				else if (touchMode == 4) {
					int startXY = 0;	
					startXY = startXY | ((int) event.getX()&0xFFFF);
					startXY = startXY | (((int) event.getY()&0xFFFF) << 16);
	        		confSession.asInputMsg(1, 0, startXY);				
				}
				
				// Wakes the rendering thread for one frame without a resize.
				requestDraw();
				
				break;
				
			case MotionEvent.ACTION_POINTER_DOWN:
				
				if(Conference.IsOpenLogPrint == true){
					Log.d("GLSurfaceView", "ACTION_POINTER_DOWN");
				}
				
				// A second finger during annotation does not start a zoom.
				if(touchMode == 3){
					break;
				}
				// Saved as the reference spread; the mode changes to 2 only above 10 pixels,
				// otherwise it stays as before.
				baseDistance = measurePinch(event);
				if (baseDistance != -1) {
					if (baseDistance > 10) {
						if(Conference.IsOpenLogPrint == true){
							Log.d("GLSurfaceView", "zoom mode");
						}						
						touchMode = 2;
					}
				}
				break;
				
			case MotionEvent.ACTION_MOVE:
				
				if(Conference.IsOpenLogPrint == true){
					Log.d("GLSurfaceView", "ACTION_MOVE,start.x = " + event.getX() + ", start.y = "
							+ event.getY()+",mode ="+touchMode +"\n");
				}				
				
				// Throttles moves: with a 50 ms gap and the last accepted move at 1000 ms, a move
				// at 1030 is dropped and one at 1050 is passed on.
				if(dragging && touchMode == 3){
					Calendar now = Calendar.getInstance();
					if (now.getTimeInMillis() - lastMoveTime < moveIntervalMs)
						break;
					lastMoveTime = now.getTimeInMillis();
					PointF moveMsg = new PointF(0, 0);
				
					moveMsg.x = event.getX();
					moveMsg.y = event.getY();

					if (moveMsg.x <= 0 || moveMsg.y <= 0)
						break;
					touchController.handleActionMove(moveMsg);
					lastPoint = moveMsg;
					break;
				}
				
				if (touchMode == 1) {
					panBy(event.getX() - downPoint.x, event.getY()
							- downPoint.y);
					// Moves downPoint forward so the next move pans only by the new movement.
					downPoint.x = event.getX();
					downPoint.y = event.getY();					
					requestDraw();
				}
				else if (2 == touchMode) {
					distance = measurePinch(event);
					if (distance == -1) {
						break;
					}
					// Each move zooms by the ratio to the previous spread, then makes the current
					// spread the new base; 200 to 220 pixels multiplies scale by 1.1.
					setZoom(distance, baseDistance);
					baseDistance = distance;
					requestDraw();
				}
				else if (touchMode == 4) {
					int startXY = 0;	
					startXY = startXY | ((int) event.getX()&0xFFFF);
					startXY = startXY | (((int) event.getY()&0xFFFF) << 16);
	        		confSession.asInputMsg(2, 0, startXY);
				}
				
				break; 			
				
			default:
				break;
		}
			// Every event is reported as consumed, including those that exit the switch early.
			return true;
	}
	
		
	public void setAnnotState(int mode){
		touchController.setState(mode);
	}
	
	public void setConf(ConfInstance conf){
		if (logger != null) {
			logger.logInfo("confGLViewHandler", "setConf,conf = "+conf);
		}
		confSession = conf;
		touchController.setAnnotApi(conf);
	}
	
	public void setGD(GestureDetector gD){
		gestureDetector = gD;
	}
	
	public void setUserId(int userId){
		touchController.setUserId(userId);
	}
	
	/**
	 * On a change, stores the current scale under the old type and loads the saved scale of the
	 * new type; other types keep the current scale, and the pan is reset. touchController gets the
	 * type even when it has not changed.
	 */
	public void setViewType(int type){
		if (viewType != type) {
			switch(viewType){
					case 1:
						savedScaleType1 = scale;
						break;
					case 2:
						savedScaleType2 = scale;
						break;
					case 512:
						savedScaleType512 = scale;
						break;
					default:break;
			}
			
			switch(type){
			case 1:
				scale = savedScaleType1;
				break;
			case 2:
				scale = savedScaleType2;
				break;
			case 512:
				scale = savedScaleType512;
				break;
			default:break;
			}
			translation.x = 0;
			translation.y = 0;
			viewType = type;
			
			if(confSession != null){
				requestRender();
			}
		}
		touchController.setViewType(type);
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Ignores zero sizes and sizes that match the current ones.
		if ((width > 0) && (height > 0) && (width != surfaceWidth || height != surfaceHeight)) {
			// A known size means the thread is already drawing, so only a resize task is queued.
			if (surfaceWidth != 0 || surfaceHeight != 0) {
				surfaceWidth = width;
				surfaceHeight = height;
				if(Conference.IsOpenLogPrint == true){
					Log.d("GLSurfaceView", "Surface resize: w = " + width + ", h = " + height);
				}
				requestRender();
			} else {
				surfaceWidth = width;
				surfaceHeight = height;
				// Blocks until initEgl ends, which can include a 200 ms wait; run releases this
				// permit on failure too, so this never waits forever. The size is stored first so
				// the thread reads it after surfaceReady.
				eglInitialized.acquireUninterruptibly();
				if(Conference.IsOpenLogPrint == true){
					Log.d("GLSurfaceView", "Surface ready: w = " + width + ", h = " + height);
				}
				surfaceReady.release();
			}
		}
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if(Conference.IsOpenLogPrint == true){
			Log.d("GLSurfaceView", "pre surfaceCreated()...");
		}
		// The semaphores must exist before the thread starts, since run releases renderStarted at
		// once.
		this.setOnTouchListener(this);
		renderThread = new GLRenderThread();
		renderStarted = new Semaphore(0);
		renderExited = new Semaphore(0);
		surfaceReady = new Semaphore(0);
		eglInitialized = new Semaphore(0);
		new Thread(renderThread, "GL_Thread").start();
		// Returns only after run has stored its Thread, so stopRendering can interrupt it.
		renderStarted.acquireUninterruptibly();
		if(Conference.IsOpenLogPrint == true){
			Log.d("GLSurfaceView", "post surfaceCreated()");
		}	
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if(Conference.IsOpenLogPrint == true){
			Log.d("GLSurfaceView", "pre surfaceDestroyed()...");
		}
		if (renderThread != null) {
			// The interrupt wakes the thread whether it waits for surfaceReady or on paused.
			renderThread.stopRendering();
		}
		// Every exit path of run releases renderExited once after destroying EGL, so this returns
		// only when the context is gone; zeroing the size makes the next surfaceChanged count as
		// the first.
		renderExited.acquireUninterruptibly();
		surfaceWidth = 0;
		surfaceHeight = 0;
		if(Conference.IsOpenLogPrint == true){
			Log.d("GLSurfaceView", "post surfaceDestroyed()");
		}
	}

	private class GLRenderThread implements Runnable {
		private Thread renderThreadRef;
		private EGL10 egl;
		private EGLDisplay eglDisplay;
		private EGLSurface eglSurface;
		private EGLContext eglContext;
		
		/**
		 * Set only after the surface is ready; until then postTask and resumeRendering do nothing,
		 * and the resize at startup covers calls made earlier.
		 */
		private volatile boolean running = false;
		/**
		 * Used both as the wake flag and as the monitor for wait and notifyAll.
		 */
		private AtomicBoolean paused = new AtomicBoolean(true);
		private ArrayList<Runnable> pendingTasks = new ArrayList<Runnable>();
		
		/**
		 * Gets the display, initializes it, picks an RGB 888 window config with 16-bit depth,
		 * creates a context and a window surface, and makes them current; any failure calls
		 * destroyEgl on what exists and returns false.
		 */
		private boolean initEgl() {
			if(Conference.IsOpenLogPrint == true){
				Log.i("GLSurfaceView.Render", "Egl init, Begin!");
			}
			egl = (EGL10) EGLContext.getEGL();
			eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
			if (EGL10.EGL_NO_DISPLAY == eglDisplay) {
				if(Conference.IsOpenLogPrint == true){
					Log.e("GLSurfaceView.Render", "eglGetDisplay() failed");
				}
				destroyEgl();
				return false;
			}
			int[] version = new int[2];
			if (!egl.eglInitialize(eglDisplay, version)) {
				if(Conference.IsOpenLogPrint == true){
					Log.e("GLSurfaceView.Render", "eglInitialize() failed");
				}
				destroyEgl();
				return false;
			}
			if(Conference.IsOpenLogPrint == true){
				Log.d("GLSurfaceView.Render", "EGL version = " + version[0] + "." + version[1]);
			}
			int attribs[] = { EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE };
			EGLConfig[] configs = new EGLConfig[1];
			int[] configCounts = new int[1];
			if (!egl.eglChooseConfig(eglDisplay, attribs, configs, 1, configCounts)
					|| (configCounts[0] <= 0)) {
				if(Conference.IsOpenLogPrint == true){
					Log.e("GLSurfaceView.Render", "eglChooseConfig() failed");
				}
				destroyEgl();
				return false;
			}
			EGLConfig config = configs[0];
			eglContext = egl.eglCreateContext(eglDisplay, config, EGL10.EGL_NO_CONTEXT, null);
			if (EGL10.EGL_NO_CONTEXT == eglContext) {
				if(Conference.IsOpenLogPrint == true){
					Log.e("GLSurfaceView.Render", "eglCreateContext() failed");
				}
				destroyEgl();
				return false;
			}

			// Gives an invalid surface one 200 ms chance to become valid before giving up.
			if (!getHolder().getSurface().isValid()) {
				try {
					if(Conference.IsOpenLogPrint == true){
						Log.i("GLSurfaceView.Render", "!getHolder().getSurface().isValid()");
					}
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (!getHolder().getSurface().isValid()) {
				destroyEgl();
				return false;
			}
			eglSurface = egl.eglCreateWindowSurface(eglDisplay, config, getHolder(), null);
			if (EGL10.EGL_NO_SURFACE == eglSurface) {
				if(Conference.IsOpenLogPrint == true){
					Log.e("GLSurfaceView.Render", "eglCreateWindowSurface() failed");
				}					
				destroyEgl();
				return false;
			}
			if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
				if(Conference.IsOpenLogPrint == true){
					Log.e("GLSurfaceView.Render", "eglMakeCurrent() failed");
				}
				destroyEgl();
				return false;
			}
			if(Conference.IsOpenLogPrint == true){
				Log.i("GLSurfaceView.Render", "Egl init success, End!");
			}
			return true;
		}

		/**
		 * Releases surface, context and display in that order; the null and EGL_NO checks let it
		 * run after a partial init.
		 */
		private void destroyEgl() {
			if(Conference.IsOpenLogPrint == true){
				Log.i("GLSurfaceView.Render", "Egl Destroy, Begin!");
			}
			if (egl == null)
				return;
			if (eglDisplay != null && EGL10.EGL_NO_DISPLAY != eglDisplay) {
				egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
				if (eglSurface != null && EGL10.EGL_NO_SURFACE != eglSurface) {
					egl.eglDestroySurface(eglDisplay, eglSurface);
					eglSurface = null;
				}
				if (eglContext != null && EGL10.EGL_NO_CONTEXT != eglContext) {
					egl.eglDestroyContext(eglDisplay, eglContext);
					eglContext = null;
				}
				egl.eglTerminate(eglDisplay);
				eglDisplay = null;
			}
			egl = null;
			if(Conference.IsOpenLogPrint == true){
				Log.i("GLSurfaceView.Render", "Egl Destroy, End!");
			}
		}	

		/**
		 * Tasks posted before running is true are dropped, not queued.
		 */
		public void postTask(Runnable task) {
			if (running) {
				synchronized (pendingTasks) {
					pendingTasks.add(task);
				}
			}
		}

		/**
		 * running is volatile so the loop sees the change; the interrupt is still needed because
		 * the thread may be blocked in wait.
		 */
		public void stopRendering() {
			running = false; // Stop the loop
			if (renderThreadRef != null) {
				renderThreadRef.interrupt();
			}
		}

		@Override
		public void run() {
			if(Conference.IsOpenLogPrint == true){
				Log.i("GLSurfaceView.Render", "******** Run begin ********");
			}
			renderThreadRef = Thread.currentThread();
			// Released before EGL setup so surfaceCreated is not held up by it.
			renderStarted.release();

			if (!initEgl()) {
				if(Conference.IsOpenLogPrint == true){
					Log.e("GLSurfaceView.Render", "initEGL() failed. GL Thread exiting...");
				}
				
				// Released on failure so the blocking surfaceChanged can return.
				eglInitialized.release();
				renderExited.release();
				return;
			}
			if(Conference.IsOpenLogPrint == true){
				Log.d("GLSurfaceView.Render", "EGL initialized");
			}			
			if (conference != null)
				conference.confRenderInit();
			eglInitialized.release();

			try {
				surfaceReady.acquire();
				if(Conference.IsOpenLogPrint == true){
				Log.d("GLSurfaceView.Render", "Surface ready. Resizing GL scene then entering main loop...");
				}
				if (conference != null && confSession != null) {
					conference.confRenderResize(confSession.getConfHandle(),viewType, surfaceWidth, surfaceHeight);
				}
			} catch (InterruptedException e) {
				if(Conference.IsOpenLogPrint == true){
					Log.d("GLSurfaceView.Render", "GL Thread interrupted on waiting for surface ready");
					Log.i("GLSurfaceView.Render", "Catch Exception ******** Release Semaphore ********");
				}				
				destroyEgl();
				renderExited.release();
				return;
			}
			running = true;
			// Each pass sleeps until resumeRendering clears paused, then runs queued tasks and
			// draws one frame. An interrupt ends the loop.
			while (running) {
				// Sleeps until resumed, then sets paused again so each wake draws one frame;
				// several resumes before the thread wakes give just one frame.
				synchronized (paused) {
					try {
						while (paused.get()) {
							paused.wait();
						}
						paused.set(true);
					} catch (InterruptedException e) {
						if(Conference.IsOpenLogPrint == true){
							Log.d("GLSurfaceView.Render", "GL Thread interrupted on paused state");
						}
						break;
					}
				}
				// Tasks run while holding the queue's lock, so postTask callers wait until the
				// queue is empty.
				synchronized (pendingTasks) {
					while (pendingTasks.size() > 0) {
						Runnable task = pendingTasks.remove(0);
						task.run();
					}
				}
				if (conference != null && confSession != null) {					
					int mode = 0;
					// Passes 1 only while no gesture is active; zoom goes as a percentage, e.g.
					// scale 1.5 gives 150.
					if (touchMode == 0) {
						mode = 1;
					}
					conference.confRenderDraw(confSession.getConfHandle(), viewType, scale*100, (int)translation.x, (int)translation.y, mode);
					egl.eglSwapBuffers(eglDisplay, eglSurface);
				}
			}
			if(Conference.IsOpenLogPrint == true){
				Log.d("GLSurfaceView.Render", "GL Thread exiting...");
				Log.i("GLSurfaceView.Render", "Exit ******** Release Semaphore ********");
			}		
			destroyEgl();
			renderExited.release();
		}

		public void resumeRendering() {
			if (running) {
				synchronized (paused) {
					paused.set(false);
					paused.notifyAll();
				}
			}
		}
	}

	/**
	 * Rejects values outside 0 to 4 and leaves the mode unchanged.
	 */
	public boolean setMode(int mode) {
		if(mode < 0 || mode > 4)
			return false;
		touchMode = mode;
		if(touchMode == 3){
			moveIntervalMs = 1;
		}
		return true;
	}
	
	/**
	 * Passes the current surface size, which is 0 by 0 when there is no surface.
	 */
	public void updateTouchSize(int userId) {
		touchController.handleClearMyself(userId,surfaceWidth,surfaceHeight);
	}  

	public int getClampedX() {
		return clampedX;
	}

	/**
	 * Queues a resize before waking, unlike requestDraw, which only wakes the thread.
	 */
	public void requestRender() {
		if (renderThread != null) {
			renderThread.postTask(new ResizeTask());
			renderThread.resumeRendering();
		}
	}
	
	public void requestDraw() {
		if (renderThread != null) {
			renderThread.resumeRendering();
		}
	}

	/**
	 * The local scale is the step ratio, not the zoom field; the pan moves the view so the pinch
	 * centre keeps roughly its place: centre x 500, pointer x 300 and ratio 1.2 give dx = 200 *
	 * 0.2 = 40.
	 */
	private void centerZoomAt(float distance, float baseDistance) {
		float scale = distance / baseDistance;
		float centerOfTabletX = surfaceWidth / 2.0f;
		float centerOfTabletY = surfaceHeight / 2.0f;

		float centerOfPointerX = pointerCenter.x;
		float centerOfPointerY = pointerCenter.y;

		float dx = (centerOfTabletX - centerOfPointerX) * (scale - 1);
		float dy = (centerOfTabletY - centerOfPointerY) * (scale - 1);

		panBy(dx, dy);
	}

	public float getScale() {
		return scale;
	}

	/**
	 * Keeps the zoom from 1 to 4; at 1 or below, the pan is reset.
	 */
	public void setZoom(float distance, float baseDistance) {
		float nowScale = scale * distance / baseDistance;
		if (nowScale <= 1) {
			scale = 1;
			translation.x = 0;
			translation.y = 0;
		} else if (nowScale > 4) {
			// scale is already 4 here, so the factor 4 / scale is 1 and the translation keeps its
			// value.
			scale = 4;
			translation.x *= (4 / scale);
			translation.y *= (4 / scale);
		} else {
			scale = nowScale;
			// Scales the pan by the same step ratio before moving toward the pinch centre.
			translation.x *= distance / baseDistance;
			translation.y *= distance / baseDistance;
			centerZoomAt(distance, baseDistance);
		}
	}
	
	public boolean sendTouchEvent(int state,int x,int y){
		return touchController.setActionType(state,x,y);
	}
	
	public void resetTouch(){
		touchController.handleClearAll();
	}

	public void panBy(float dx, float dy) {
		float centerY = surfaceHeight / 2.0f;
		float centerX = surfaceWidth / 2.0f;

		translation.x += dx;
		translation.y -= dy;
		// clampedX is copied between the two clamps because clamping y overwrites clampDirection.
		translation.x = clampOffset(translation.x, centerX, scale);
		clampedX = clampDirection;
		translation.y = clampOffset(translation.y, centerY, scale);
	}

	/**
	 * Limits the offset to within (scale - 1) * center either way; with scale 2 and center 500, an
	 * offset of 600 becomes 500 with direction 1, and at scale 1 any offset becomes zero.
	 */
	private float clampOffset(float offset, float center, float scale) {
		if (offset >= 0) {
			if ((center + offset) / scale > center) {
				offset = (scale - 1) * center;
				clampDirection = 1;
			} else {
				clampDirection = 0;
			}
		} else {
			if ((center - offset) / scale > center) {
				offset = -((scale - 1) * center);
				clampDirection = -1;
			} else {
				clampDirection = 0;
			}
		}
		return offset;
	}

	/**
	 * Uses only the first two pointers and stores their midpoint in pointerCenter for
	 * centerZoomAt; returns -1 with fewer than two.
	 */
	private float measurePinch(MotionEvent event) {
		if (event.getPointerCount() >= 2) {
			final float x = event.getX(0) - event.getX(1);
			final float y = event.getY(0) - event.getY(1);
			pointerCenter.x = (event.getX(0) + event.getX(1)) / 2;
			pointerCenter.y = (event.getY(0) + event.getY(1)) / 2;
			return (float) Math.sqrt(x * x + y * y);
		} else {
			return -1;
		}
	}

	/**
	 * Both constructors call this; it registers the surface callbacks, requests RGB_565 and starts
	 * with view type 2.
	 */
	private void initSurface() {
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		holder.setFormat(PixelFormat.RGB_565);
		viewType = 2;
	}

	public ConfGLView(Context context) {
		super(context);
		initSurface();
	}

	public ConfGLView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSurface();
	}
}
