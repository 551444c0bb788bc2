/*
 * Captures the device screen through a MediaProjection into an ImageReader-backed virtual display
 * and streams the frames into a conference's shared view. startShareScreen, under the write lock,
 * sets the conference share parameters, obtains the projection, and starts a looper thread that
 * builds the virtual display; it also takes a wake lock and registers a screen-state receiver.
 * Each frame reaches the listener on that thread's handler under the read lock, where it is
 * checked for a size change, throttled, skipped while annotating, and pushed as pixels.
 * stopShareScreen tears this down under the write lock, and a size change releases the display so
 * the display callback's onStopped can rebuild it.
 */
package com.huawei.weLink.meeting.screenshare;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.huawei.cloudlink.commonmodule.util.FeatureSwitch;
import com.huawei.cloudlink.commonmodule.util.TaskTimer;
import com.huawei.cloudlink.commonmodule.image.BitmapHelper;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.meeting.ConfInstance;
import com.huawei.weLink.AppContext;
import com.huawei.weLink.meeting.MeetingShareState;
import com.huawei.weLink.meeting.ShareManager;
import com.huawei.weLink.util.DeviceUtil;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.TimerTask;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A lazily created singleton; the write lock serialises start, stop and annotation toggles, while
 * frame handling takes the read lock so it cannot overlap them.
 */
@TargetApi(value = 21)
public class ScreenShareManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile ScreenShareManager instance;
    /**
     * Capture is halved only when the halved short side of the real display stays at or above this
     * many pixels.
     */
    private final int minShortSide = 540;
    private final int displayFlags = DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY;
    /**
     * Writers are startShareScreen, stopShareScreen, beginAnnotation and endAnnotation; the frame
     * listener is the reader.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Capture size and density written by updateScreenMetrics; the width and height may be half
     * the real display metrics.
     */
    private int screenWidth;
    private int screenHeight;
    private int screenDensity;
    private MediaProjectionManager projectionManager;
    private MediaProjection mediaProjection;
    /**
     * Created once, at the capture size in force when first needed, with room for a single image.
     */
    private ImageReader imageReader;
    // Used when the primary reader's width no longer matches the screen width
    private ImageReader backupImageReader;
    private VirtualDisplay virtualDisplay;

    private ImageAvailableListener imageListener;
    private ProjectionCallback displayCallback;
    private PowerManager.WakeLock wakeLock;
    private BroadcastReceiver screenStateReceiver;
    /**
     * Bound to the screenshare thread's looper; it is null until that thread runs, and
     * releaseProjectionLocked quits its looper.
     */
    private Handler handler;
    /**
     * Size and pixel stride last announced to the conference view; processImage compares each
     * frame against them to decide whether the view must be recreated.
     */
    private int bufferWidth;
    private int bufferHeight;
    private int bufferPixelStride;

    /**
     * Guards start and stop so that a repeated call does nothing; it is also checked by the frame
     * listener and the delayed timer task.
     */
    boolean isScreenSharing = false;
    /**
     * Set just before the virtual display is released for a size change, so that onStopped knows
     * to recreate it.
     */
    boolean pendingDisplayRestart = false;
    /**
     * Time of the last accepted frame in milliseconds; 0 means no frame has been accepted yet.
     */
    private long lastFrameTime = 0;
    private TaskTimer timer = null;

    private int[] fallbackSize = new int[] {
            1280, 720
    };

    /**
     * If the window manager is unavailable, the previous capture values stay as they are.
     */
    private void updateScreenMetrics() {

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager localWindowManager = (android.view.WindowManager) ApplicationManager.getApplication()
            .getApplicationContext().getSystemService(android.content.Context.WINDOW_SERVICE);
        if (localWindowManager == null) {
            LogUI.e("localWindowManager is null");
            return;
        }
        localWindowManager.getDefaultDisplay().getRealMetrics(metrics);

        screenDensity = metrics.densityDpi;
        int tScreenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        // Example: 1080x2340 at density 3.0 has a short side of 1080, and half of that, 540, meets
        // the minimum, so capture is 540x1170; 720x1280 at density 2.0 halves to 360, so capture
        // stays at full size.
        if ((tScreenWidth / 2) >= minShortSide && metrics.density >= 2.0f) {
            screenWidth = metrics.widthPixels / 2;
            screenHeight = metrics.heightPixels / 2;
        }
        else {
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
    }

    /**
     * The primary reader is built only once; when the current capture width differs from its
     * width, a backup reader at the new size is made, but only if none exists yet.
     */
    private void createImageReaders() {
        updateScreenMetrics();
        if (null == imageReader) {
            imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 1);
            // Frames are delivered on the screenshare thread through handler, so this must run
            // after that thread has created it.
            imageReader.setOnImageAvailableListener(imageListener, handler);
        }

        if (imageReader.getWidth() != screenWidth && null == backupImageReader) {
            backupImageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 1);
            backupImageReader.setOnImageAvailableListener(imageListener, handler);
        }
    }

    /**
     * Expects to run on the screenshare thread with handler set; it returns early when
     * getMediaProjection gave no projection.
     */
    private void createVirtualDisplay() {

        if (mediaProjection == null) {
            LogUI.e("ScreenShareManager mMediaProjection is null ");
            return;
        }
        createImageReaders();
        try {

            // Only width is compared; on a mismatch the backup reader, created at the current
            // metrics, receives the frames.
            if (imageReader.getWidth() == screenWidth) {
                virtualDisplay = mediaProjection.createVirtualDisplay("ScreenSharing",
                        screenWidth, screenHeight, screenDensity, displayFlags, imageReader.getSurface(), displayCallback,
                        handler);
            }
            else {
                virtualDisplay = mediaProjection.createVirtualDisplay("ScreenSharing",
                        screenWidth, screenHeight, screenDensity, displayFlags, backupImageReader.getSurface(),
                        displayCallback,
                        handler);
            }
        }
        catch (Exception e) {
            LogUI.e("ScreenShareManager createVirtualDisplay error. " + e.toString());
        }
    }

    private void releaseVirtualDisplay() {
        if (null != virtualDisplay) {
            // The flag must be set before release so that the onStopped callback this triggers
            // rebuilds the display at the new size.
            pendingDisplayRestart = true;
            virtualDisplay.release();
            virtualDisplay = null;
        }
    }

    private void jumpHomeAndCreateFloatWin() {
        LogUI.i("ScreenShareManager enter jumpHomeAndCreateFloatWin ");
        DeviceUtil.goToHomeScreen();
        // Listeners receive event code 100074 with no payload.
        AppContext.getInstance().getListenerService().notifyListeners(Integer.valueOf(100074), null);
    }

    /**
     * Runs with the write lock held; the listener and callback are created before the thread
     * starts because createVirtualDisplay hands them to the reader and the display.
     */
    private void startProjectionLocked() {
        LogUI.i("ScreenShareManager enter startProjectionLocked");
        imageListener = new ImageAvailableListener();

        /*
         * A callback for changes in the virtual display state.
         */
        displayCallback = new ProjectionCallback();

        projectionManager = (MediaProjectionManager) ApplicationManager.getApplication().getApplicationContext()
            .getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        int projectionType = MeetingShareState.getInstance().getConfType();
        Intent intent = MeetingShareState.getInstance().getIntent();

        // Uses the type value and intent kept in MeetingShareState.
        mediaProjection = projectionManager.getMediaProjection(projectionType, intent);

        // The handler and the virtual display are created asynchronously on this thread, so both
        // are still unset when this method returns.
        Thread screenShareThread = new ScreenShareThread();
        screenShareThread.setName("screenshare");
        screenShareThread.start();

        // Acquired only if none is held; it keeps the screen bright until releaseProjectionLocked
        // releases it.
        if (wakeLock == null) {
            StringBuffer wakeLockTag = new StringBuffer();
            wakeLockTag.append(ApplicationManager.getApplication().getPackageName());
            wakeLockTag.append(":");
            wakeLockTag.append("ScreenShare");

            PowerManager powerManager = (PowerManager) ApplicationManager.getApplication().getApplicationContext()
                .getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, wakeLockTag.toString());

            wakeLock.acquire();
        }
        // A new receiver is registered on each start and unregistered during release.
        IntentFilter screenStateFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenStateReceiver = new ScreenStateReceiver();
        ApplicationManager.getApplication().getApplicationContext().registerReceiver(screenStateReceiver,
                screenStateFilter);
    }

    /**
     * Runs with the write lock held; without a conference it returns early, and the projection
     * still starts afterwards.
     */
    private void startDataConfAsShareLocked() {
        LogUI.i("ScreenShareManager enter startDataConfAsShareLocked");

        ConfInstance conf = ShareManager.getInstance().getConfInfo();

        if (null == conf) {
            LogUI.i("ScreenShareManager startDataConfAsShareLocked conf is null ");
            return;
        }
        String shareType = MeetingShareState.getInstance().getShareUrl();

        // Share source mode: 0 for version "1.0", otherwise 5
        if (TextUtils.isEmpty(shareType)) {
            conf.setParam(32L, 5L);
        }
        else {
            if (shareType.equalsIgnoreCase("1.0")) {
                conf.setParam(32L, 0L);
            }
            else {
                conf.setParam(32L, 5L);
            }
        }
        // After the mode value, two more parameters are fixed and annotation is enabled on the
        // conference.
        conf.setParam(9L, 6L);
        conf.setParam(24L, 1L);
        conf.asEnableAnnot();

    }

    /**
     * Cancels and purges the timer; safe to call repeatedly because the field is nulled.
     */
    private void stopTimer() {
        LogUI.i("ScreenShareManager enter stopTimer ");
        if (null != timer) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Restarts the timer, so at most one delayed task is pending at a time.
     */
    private void startTimer() {
        LogUI.i("ScreenShareManager enter startTimer ");
        stopTimer();
        timer = new TaskTimer("create_float_win");
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Checked when the task runs after 600 ms, so a stop in the meantime suppresses
                // the home jump.
                if (isScreenSharing) {
                    jumpHomeAndCreateFloatWin();
                }
            }
        }, 600);
    }

    /**
     * Releases the display before stopping the projection, and closes the readers last so their
     * surfaces are no longer in use; it does not set pendingDisplayRestart, so onStopped will not
     * rebuild the display.
     */
    private void releaseProjectionLocked() {

        LogUI.i("ScreenShareManager enter releaseProjectionLocked ");
        if (null != virtualDisplay) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (null != mediaProjection) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        if (null != handler) {
            // quitSafely lets already queued messages finish and then ends the screenshare
            // thread's loop.
            handler.getLooper().quitSafely();
            handler = null;
        }
        if (null != wakeLock) {
            wakeLock.release();
            wakeLock = null;
        }
        if (null != screenStateReceiver) {
            ApplicationManager.getApplication().getApplicationContext().unregisterReceiver(screenStateReceiver);
            screenStateReceiver = null;
        }
        if (null != imageReader) {
            imageReader.close();
            imageReader = null;
        }

        if (null != backupImageReader) {
            backupImageReader.close();
            backupImageReader = null;
        }
        projectionManager = null;
        // Resetting the timestamp lets the first frame of the next session pass the throttle.
        lastFrameTime = 0;
        isAnnotating = false;
    }

    /**
     * Called only for an initiative stop; it turns off annotation and the view on the conference
     * and then stops the desktop share.
     */
    private void releaseScreenShareLocked() {

        LogUI.i("ScreenShareManager enter releaseScreenShareLocked ");
        ConfInstance conf = ShareManager.getInstance().getConfInfo();
        if (null == conf) {
            LogUI.i("ScreenShareManager releaseScreenShareLocked conf is null ");
            return;
        }
        conf.asDisableAnnot();
        conf.asStopView();
        ShareManager.getInstance().stopDesktopShare();
    }

    /**
     * Example: after a frame accepted at 1000 ms, a frame at 1200 ms (diff 200) is dropped and the
     * timestamp stays 1000, while one at 1400 ms (diff 400) is accepted and becomes the new
     * timestamp; a diff of zero or less is accepted.
     */
    private boolean isFrameThrottled() {
        boolean result = false;
        long nowFrameTime = Calendar.getInstance().getTimeInMillis();
        long diffValue = nowFrameTime - lastFrameTime;
        if (diffValue > 0) {
            // Drop frames arriving less than 333 ms after the last accepted one
            if (diffValue < 333L) {
                result = true;
            }
        }

        if (!result) {
            lastFrameTime = nowFrameTime;
        }
        return result;
    }

    /**
     * 获取当前设备可显示区域的宽度、高度、渲染密度，并创建一个附着在实际的display的虚拟图像来捕获画面内容 此方法支持高分屏适配
     */
    class ScreenShareThread extends Thread {
        @Override
        public void run() {
            // prepare must come before the Handler is built on this looper; loop then blocks until
            // releaseProjectionLocked quits it.
            Looper.prepare();
            handler = new Handler(Looper.myLooper());
            createVirtualDisplay();
            Looper.loop();
        }
    }

    /**
     * 当屏幕有可用图像时获取图像，转换为像素数据后交给会议。
     */
    private class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
        @Override
        public void onImageAvailable(ImageReader reader) {
            // The read lock lets frames proceed together but waits while a start, stop or
            // annotation toggle holds the write lock.
            lock.readLock().lock();
            try {
                if (null == reader || !isScreenSharing) {
                    LogUI.w("ScreenShareManager"
                            + "onImageAvailable: imageReader is null or mIsScreenSharing is false ");
                    return;
                }

                // Takes the newest frame and discards older ones, which matters because each
                // reader holds only one image.
                Image image = reader.acquireLatestImage();
                if (null == image) {
                    return;
                }

                // This check also refreshes screenWidth and screenHeight, which createImageReaders
                // later uses when the display is rebuilt.
                if (isScreenSizeChanged(reader.getWidth(), reader.getHeight())) {
                    releaseVirtualDisplay();
                    // Closing the image frees the reader's single slot.
                    image.close();
                    return;
                }

                processImage(image);
            }
            catch (Exception e) {
                LogUI.e("ScreenShareManager onImageAvailable error " + e.toString());
            }
            finally {
                lock.readLock().unlock();
            }
        }
    }

    /**
     * 重写虚拟化显示的回调，监听停止和恢复变更
     */
    private class ProjectionCallback extends VirtualDisplay.Callback {
        @Override
        public void onPaused() {

        }

        @Override
        public void onResumed() {

        }

        /**
         * The flag is cleared before rebuilding, so each size-change release causes exactly one
         * recreation.
         */
        @Override
        public void onStopped() {
            LogUI.i("ScreenShareManager onStopped: " + pendingDisplayRestart);
            if (pendingDisplayRestart) {
                pendingDisplayRestart = false;
                createVirtualDisplay();
            }

        }
    }

    /**
     * Announces the initial view size; 4 bytes per pixel shifted left by 3 gives 32 bits, so a
     * 540x1170 capture calls asCreateView(540, 1170, 32).
     */
    public void setDataConfAsViewCreate() {
        LogUI.i("ScreenShareManager enter setDataConfAsViewCreate ");
        ConfInstance conf = ShareManager.getInstance().getConfInfo();
        if (null == conf) {
            LogUI.i("ScreenShareManager startDataConfAsShare conf is null ");
            return;
        }

        updateScreenMetrics();
        bufferWidth = screenWidth;
        bufferPixelStride = 4;
        bufferHeight = screenHeight;
        LogUI.i("ScreenShareManager mCurrentBufferWidth: " + bufferWidth + " mCurrentBufferHeight: "
                + bufferHeight);
        conf.asCreateView(bufferWidth, bufferHeight, bufferPixelStride << 3);
    }

    /**
     * Set only under the write lock, and only when a conference exists; processImage reads it to
     * skip frames.
     */
    private boolean isAnnotating = false;

    /**
     * 开始标注，需要这里去调用COMMSDK
     */
    public void beginAnnotation() {
        LogUI.i("ScreenShareManager enter asBeginAnnot ");
        // The write lock waits for in-flight frames to finish, so no frame is pushed after the
        // flag is set.
        lock.writeLock().lock();
        try {
            ConfInstance conf = ShareManager.getInstance().getConfInfo();
            if (null != conf) {
                isAnnotating = true;
                conf.asBeginAnnot();
            }
            else {
                LogUI.e("conf is null ");
            }

        }
        catch (Exception e) {
            LogUI.e("ScreenShareManager asBeginAnnot error " + e.toString());
        }
        finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 停止标注，需要这里去调用COMMSDK
     */
    public void endAnnotation() {
        LogUI.i("ScreenShareManager enter asEndAnnot ");
        lock.writeLock().lock();
        try {
            ConfInstance conf = ShareManager.getInstance().getConfInfo();
            if (null != conf) {
                isAnnotating = false;
                conf.asEndAnnot();
            }
            else {
                LogUI.e("conf is null ");
            }
        }
        catch (Exception e) {
            LogUI.e("ScreenShareManager asEndAnnot error " + e.toString());
        }
        finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Read without the lock.
     */
    public boolean isScreenSharing() {
        return isScreenSharing;
    }

    public boolean isAnnotating() {
        return isAnnotating;
    }

    /**
     * 屏幕分享入口
     */
    public void startShareScreen() {
        LogUI.i("ScreenShareManager enter statrShareScreen mIsScreenSharing: " + isScreenSharing);
        lock.writeLock().lock();
        try {

            if (!isScreenSharing) {
                // The flag is set before any setup, so a second call returns without doing
                // anything.
                isScreenSharing = true;

                startDataConfAsShareLocked();

                startProjectionLocked();

                if (FeatureSwitch.isEnabled()) {
                    startTimer();
                }
                else {
                    // enter home and create float win
                    jumpHomeAndCreateFloatWin();
                }
            }
        }
        catch (Exception e) {
            LogUI.e("ScreenShareManager statrShareScreen error " + e.toString());
        }
        finally {
            lock.writeLock().unlock();
        }
    }

    public static ScreenShareManager getInstance() {
        if (instance == null) {
            synchronized (ScreenShareManager.class) {
                if (instance == null) {
                    instance = new ScreenShareManager();
                }
            }
        }

        return instance;
    }

    /**
     * Has a side effect: it refreshes the capture metrics. Example: a 540x1170 reader checked
     * after rotation to 1170x540 reports a change.
     */
    private boolean isScreenSizeChanged(int imageWidth, int imageHeight) {
        boolean result = false;
        updateScreenMetrics();
        if (imageWidth != screenWidth || imageHeight != screenHeight) {
            result = true;
        }
        return result;
    }

    /**
     * 停止屏幕分享 isInitiative：是否使用commsdk停止共享
     */
    public void stopShareScreen(boolean isInitiative) {
        LogUI.i("ScreenShareManager enter stopShareScreen mIsScreenSharing: " + isScreenSharing + " isInitiative: "
                + isInitiative);
        lock.writeLock().lock();
        try {
            if (isScreenSharing) {
                if (FeatureSwitch.isEnabled()) {
                    stopTimer();
                }

                releaseProjectionLocked();

                if (isInitiative) {
                    releaseScreenShareLocked();
                }
                // The update activity is launched only when there is neither an active session nor
                // video.
                if (!DeviceUtil.hasActiveSession() && !AppContext.getInstance().isHasVideo()) {
                    DeviceUtil.launchUpdateActivity();
                }

                AppContext.getInstance().getListenerService().notifyListeners(Integer.valueOf(100076), null);
                // Cleared last, after teardown and the 100076 notification.
                isScreenSharing = false;
            }
        }
        catch (Exception e) {
            LogUI.e("ScreenShareManager stopShareScreen error " + e.toString());
        }
        finally {
            lock.writeLock().unlock();
        }

    }

    /**
     * The throttle runs before the annotation check, so frames skipped while annotating still
     * advance lastFrameTime.
     */
    private void processImage(Image image) {
        if (null == image) {
            LogUI.e("ScreenShareManager processImage image is null");
            return;
        }

        if (isFrameThrottled()) {
            image.close();
            return;
        }

        if (isAnnotating) {
            image.close();
            return;
        }

        Image.Plane[] planes = image.getPlanes();
        ByteBuffer buffer = planes[0].getBuffer();
        int pixelStride = planes[0].getPixelStride();
        int rowStride = planes[0].getRowStride();
        // Example: capture width 540, pixel stride 4 and row stride 2176 give padding 16 bytes, so
        // a 544-pixel-wide bitmap takes the raw rows and is then cropped to 540.
        int rowPadding = rowStride - pixelStride * screenWidth;
        int width = screenWidth + rowPadding / pixelStride;
        int height = screenHeight;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, screenWidth, screenHeight);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        int[] pixels = BitmapHelper.readPixels(bitmap);

        ConfInstance conf = ShareManager.getInstance().getConfInfo();

        // A size differing from the last announced one recreates the conference view, with the
        // start argument 1, before the data is sent.
        if ((bufferWidth != width) || (bufferHeight != height)) {
            bufferWidth = width;
            bufferHeight = height;
            bufferPixelStride = pixelStride;
            if (null != conf) {
                conf.asCreateViewWithStart(bufferWidth, bufferHeight, bufferPixelStride << 3, 1);
            }
        }

        if (null != conf) {
            // Sends the pixels with the bits-per-pixel value, pixel stride times 8, at offset 0,
            // 0.
            conf.asUpdateViewData(pixels, bufferWidth, bufferHeight, bufferPixelStride << 3, 0, 0);
        }

        if (null != bitmap) {
            bitmap.recycle();
            bitmap = null;
        }
        // Closing the image frees the reader's single slot so the next frame can be acquired.
        image.close();
    }

    private Bitmap bitmap = null;
    private Paint paint = null;
    private Canvas canvas = null;

    /**
     * Only logs screen-off and screen-on events; capture state does not change.
     */
    static class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                LogUI.i("ScreenShareManager Receive android.intent.action.SCREEN_OFF.");
            }
            else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                LogUI.i("ScreenShareManager Receive android.intent.action.SCREEN_ON.");
            }
        }

        private ScreenStateReceiver() {
        }
    }
}
