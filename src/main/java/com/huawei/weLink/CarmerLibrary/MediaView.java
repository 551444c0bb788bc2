/*
 * Hosts a SurfaceView for the preview and a GestureDetector that turns a tap into takePicture and
 * a long press into startRecord, while onTouchEvent ends a recording when the finger lifts. The
 * host must call onResume and onPause: onResume opens camera 0 and starts the preview if the
 * surface already exists, otherwise surfaceCreated starts it, and onPause stops any recording and
 * releases the camera. The camera and recorder fields are the state shared across these paths.
 * Pictures and finished videos go to the CameraListener, and the back key goes to the
 * TakeBackListener.
 */
package com.huawei.weLink.CarmerLibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.CarmerLibrary.listener.CameraCallbacks;
import com.huawei.weLink.CarmerLibrary.listener.TakeBackListener;

import java.io.File;
import java.io.IOException;

/**
 * Camera screen content: a back-camera preview where a tap takes a picture and a long press
 * records a video until the finger lifts. Features: 257 pictures only, 258 videos only, 259 both.
 */
public class MediaView extends FrameLayout implements SurfaceHolder.Callback {
    private static final int FEATURE_CAPTURE = 257;

    private static final int FEATURE_RECORD = 258;

    private final SurfaceView surfaceView;

    private final GestureDetector gestures;

    private Camera camera;

    /**
     * Non-null only while a recording is set up; onTouchEvent and stopRecord treat it as the
     * marker that a recording is in progress.
     */
    private MediaRecorder recorder;

    /**
     * A new file path is made on each startRecord; stopRecord delivers or deletes this path.
     */
    private String recordPath;

    private String saveVideoPath;

    /**
     * Both gestures test with != against the single-mode value, so 259, or any value other than
     * 257 and 258, enables both the tap and the long press.
     */
    private int features = 259;

    /**
     * Video bit rate in bits per second, passed to setVideoEncodingBitRate when a recording
     * starts.
     */
    private int mediaQuality = 1600000;

    /**
     * Only picks the toast length in onResume: above 2000 gives a long toast, so the default 3000
     * is long and 2000 is short.
     */
    private int tipsDuration = 3000;

    private CameraCallbacks.CameraListener cameraListener;

    private TakeBackListener takeBackListener;

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
        setFocusableInTouchMode(true);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Taps are ignored only in record-only mode.
                if (features != FEATURE_RECORD) {
                    takePicture();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (features != FEATURE_CAPTURE) {
                    startRecord();
                }
            }
        });
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public void setFeatures(Integer features) {
        this.features = features;
    }

    public void setMediaQuality(int bitRate) {
        mediaQuality = bitRate;
    }

    /** How long the hint is shown, in milliseconds. */
    public void setTips(int duration) {
        tipsDuration = duration;
    }

    public void setCameraLisenter(CameraCallbacks.CameraListener listener) {
        cameraListener = listener;
    }

    public void setTakeBackListener(TakeBackListener listener) {
        takeBackListener = listener;
    }

    public void onResume() {
        // A camera is opened only when none is held, so a second onResume keeps the current one;
        // if open throws, the method returns before starting a preview or showing the hint.
        if (camera == null && CameraHelper.isCameraAvailable(0)) {
            try {
                camera = Camera.open(0);
            } catch (RuntimeException e) {
                LogUI.e("camera open failed: " + e.getMessage());
                return;
            }
        }
        // When the surface isn't ready yet, surfaceCreated starts the preview later, so either
        // order of camera and surface works.
        if (camera != null && surfaceView.getHolder().getSurface().isValid()) {
            startPreview(surfaceView.getHolder());
        }
        // The hint text matches the mode; any mode other than 257 or 258 gets the combined hint.
        Toast.makeText(getContext(), features == FEATURE_RECORD ? "按住录像"
                : features == FEATURE_CAPTURE ? "轻触拍照" : "轻触拍照，按住录像",
                tipsDuration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public void onPause() {
        // Recording is stopped before the camera is released because the recorder uses it; false
        // means nothing is delivered.
        stopRecord(false);
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            // The preview is turned 90 degrees, matching the orientation hint given to the
            // recorder.
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (IOException e) {
            LogUI.e("camera preview failed: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops; the camera stays open, and surfaceCreated restarts the preview
        // on the new surface.
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        // The lift that ends a long press stops the recording and delivers it; a lift with no
        // recording does nothing here.
        if (event.getAction() == MotionEvent.ACTION_UP && recorder != null) {
            stopRecord(true);
        }
        return true;
    }

    private void takePicture() {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                // The preview stops after a picture is taken, so it is restarted here; the camera
                // may have been released by onPause before this callback runs.
                if (camera != null) {
                    camera.startPreview();
                }
                // If decoding yields null, the listener is not called.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (cameraListener != null && bitmap != null) {
                    cameraListener.onCaptureSuccess(bitmap);
                }
            }
        });
    }

    private void startRecord() {
        // Without an open camera or a save folder, a long press does nothing.
        if (camera == null || saveVideoPath == null) {
            return;
        }
        File dir = new File(saveVideoPath);
        // The folder is created on demand; if it can't be made, no recording starts.
        if (!dir.exists() && !dir.mkdirs()) {
            LogUI.e("cannot create " + saveVideoPath);
            return;
        }
        // The file name is based on the clock, for example video_1700000000000.mp4 inside
        // saveVideoPath.
        recordPath = new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // The camera must be unlocked before MediaRecorder.setCamera can use it; stopRecord locks
        // it again.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        // MediaRecorder requires this order: sources first, then the output format, then the
        // encoders and the remaining settings, and prepare before start.
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setVideoEncodingBitRate(mediaQuality);
        recorder.setOrientationHint(90);
        recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
        recorder.setOutputFile(recordPath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            LogUI.e("record start failed: " + e.getMessage());
            stopRecord(false);
        }
    }

    private void stopRecord(boolean deliver) {
        if (recorder == null) {
            return;
        }
        // The stop call throws when nothing valid was captured, for example when the press ends
        // right after the start; that case counts as not recorded.
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        recorder.release();
        recorder = null;
        if (camera != null) {
            // This returns the camera to this process's control after the recorder has let go of
            // it.
            camera.lock();
        }
        // A failed first-frame grab still delivers the video path, with a null frame.
        if (deliver && recorded && cameraListener != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Bitmap first = null;
            try {
                retriever.setDataSource(recordPath);
                first = retriever.getFrameAtTime(0);
            } catch (RuntimeException e) {
                LogUI.e("no first frame: " + e.getMessage());
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing to release
                }
            }
            cameraListener.onRecordSuccess(recordPath, first);
        } else if (!recorded) {
            CameraHelper.deleteFile(recordPath);
        }
    }

    /** The back key leaves the camera screen without a result. */
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // The back key is consumed only when a listener is set; otherwise the default key handling
        // runs.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && takeBackListener != null) {
            takeBackListener.onBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
