/*
 * Full-screen portrait screen hosting a MediaView for taking a photo or recording a video.
 * onCreate first rescales the display metrics to a 375-unit-wide design, then inflates the layout,
 * reads the feature id extra and configures the view. The view's callbacks save the bitmap into a
 * Camera folder on external storage and ask the media scanner to index the file. They then return
 * a result intent and finish. Pause and resume are forwarded to the view. The save folder and the
 * density listener are static and shared by every instance.
 */
package com.huawei.weLink.CarmerLibrary;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.huawei.cloudlink.R;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.CarmerLibrary.listener.CameraCallbacks;
import com.huawei.weLink.CarmerLibrary.listener.TakeBackListener;
import com.huawei.weLink.ExBaseActivity;
import com.huawei.weLink.WeLinkActivity;
import com.huawei.weLink.media.BaseMediaRetriever;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 拍视频页面
 */

public class TakeCamerActivity extends ExBaseActivity {
    /**
     * Empty means not yet resolved. initImmersionBar fills it once, and every later saveBitmap
     * call reuses it.
     */
    private static String savePath = "";
    /**
     * Folder under the external storage root, used both for saved bitmaps and as the video save
     * path.
     */
    private static String folderName = "Camera";
    /**
     * Font-scaled density read from the system before the metrics are overwritten, and refreshed
     * by the configuration callback.
     */
    private static float scaledDensity;
    /**
     * Registered on the application context. Each adaptScreenDensity call unregisters the previous
     * one first, so at most one stays registered.
     */
    private static ComponentCallbacks densityCallbacks;
    private String featureId;
    private MediaView mediaView;

    /**
     * Resolves the folder path on first use and creates the folder if missing. mkdir makes only
     * the last level, and its result is not checked, so a failed creation shows up later as an
     * IOException in saveBitmap, which then returns "".
     */
    private static String initImmersionBar() {
        // 路径获取
        if (TextUtils.isEmpty(savePath)) {
            // 父路径
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + folderName;
            File savePathFile = new File(savePath);
            if (!savePathFile.exists()) {
                savePathFile.mkdir();
            }
        }
        return savePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before setContentView so the inflated layout uses the adjusted metrics.
        adaptScreenDensity(this, 375);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_take_camer);
        try {
            // The fallback "259" applies when the extra is missing or reading it throws. The value
            // must parse as an int for setFeatures.
            featureId = getIntent().getStringExtra("take_camera_feature");
            if (featureId == null) {
                featureId = "259";
            }
        } catch (Exception e) {
            featureId = "259";
        }
        mediaView = (MediaView) findViewById(R.id.cameraview);
        mediaView.setSaveVideoPath(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + folderName);
        mediaView.setFeatures(Integer.valueOf(featureId));
        mediaView.setMediaQuality(1600000);
        mediaView.setTips(3000);
        mediaView.setTakeBackListener(new TakeBackListener() {
            @Override
            public void onBack() {
                finish();
                WeLinkActivity.instance.sendUtClickEvent("TakeCamerActivity", "button_back");
            }
        });
        // Both callbacks end the screen with RESULT_OK; is_video tells the caller which extras to
        // read.
        mediaView.setCameraLisenter(new CameraCallbacks.CameraListener() {
            @Override
            public void onCaptureSuccess(Bitmap bitmap) {
                LogUI.i("Camera captureSuccess");
                // saveBitmap returns "" on failure, and that empty path is then passed on to the
                // scan and the result.
                String filePath = saveBitmap(bitmap, ".jpg");
                scanMediaFile(filePath, "picture_" + System.currentTimeMillis() + ".jpg");
                Intent intent = new Intent();
                intent.putExtra("is_video", false);
                ArrayList<BaseMediaRetriever.MediaItem> mediaItems = new ArrayList<BaseMediaRetriever.MediaItem>();
                // Only the path, an empty album name and the selected flag are set afterwards. The
                // caller reads the list under "selectpaths".
                BaseMediaRetriever.MediaItem mediaItem = new BaseMediaRetriever.MediaItem(-1L, "", -1L, "", -1L, 0);
                mediaItem.setPath(filePath);
                mediaItem.setAlbumName("");
                mediaItem.setSelected(true);
                mediaItems.add(mediaItem);
                intent.putExtra("selectpaths", mediaItems);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onRecordSuccess(String videoPath, Bitmap bitmap) {
                LogUI.i("Camera recordSuccess");
                scanMediaFile(videoPath, "video_" + System.currentTimeMillis() + ".mp4");
                Intent intent = new Intent();
                intent.putExtra("videoPath", videoPath);
                // The thumbnail goes to the same Camera folder; the video path itself comes from
                // the view.
                String path = saveBitmap(bitmap, ".png");
                intent.putExtra("thumbnailpath", path);
                intent.putExtra("is_video", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void releaseResources() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards lifecycle changes so the view follows the activity's visibility.
        if (mediaView != null) {
            mediaView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mediaView != null) {
            mediaView.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        int currentApiVersion = Build.VERSION.SDK_INT;
        // From KitKat on, sticky immersive flags hide both the status and navigation bars; older
        // versions hide only the status bar. Running in onStart reapplies this each time the
        // screen becomes visible again.
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View
                    .SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View
                    .SYSTEM_UI_FLAG_FULLSCREEN);

        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

    }

    /**
     * 更新图库
     *
     * @param filePath 文件路径
     * @param format 文件名称
     */
    public static void scanMediaFile(String filePath, String format) {
        try {
            // Broadcasts a scan request with the file's Uri so the gallery indexes it. Any
            // exception is only logged.
            ApplicationManager.getApplication().getApplicationContext()
                    .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
        } catch (Exception e) {
            LogUI.i(e.toString());
        }
    }

    /**
     * 保存BitMap到相册中
     * @param bitmap 视频缩略图
     * @param format 视频格式
     * @return 返回缩略图的地址
     */
    public static String saveBitmap(Bitmap bitmap, String format) {
        // Also creates the folder on the first call.
        String path = initImmersionBar();
        // 文件
        long currentTime = System.currentTimeMillis();
        // Names use the current millisecond, so two saves with the same format in one millisecond
        // write the same file.
        String filePath = path + File.separator + "picture_" + currentTime + format;

        File file = new File(filePath);
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
            try {
                // Always encodes JPEG at quality 100; format only sets the file extension.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            } finally {
                // Runs even if compress throws, so the streams are closed on every path.
                bos.flush();
                bos.close();
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        } catch (IOException e) {
            LogUI.w(e.toString());
            return "";
        } catch (NullPointerException e) {
            LogUI.w(e.toString());
            return "";
        }
        return filePath;
    }

    /**
     * Sets density so the screen's pixel width equals designWidth units. Example: 1080 px / 375
     * gives density 2.88 and densityDpi (int)(160 × 2.88) = 460. With a system scaledDensity of
     * 3.3 and density of 3.0, the font scale 1.1 is kept, giving 2.88 × 1.1 = 3.168.
     */
    public static void adaptScreenDensity(Activity activity, float designWidth) {
        final DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        float displayDensity = displayMetrics.density;
        // Captured before the metrics are overwritten below, to keep the user's font scale ratio.
        scaledDensity = displayMetrics.scaledDensity;
        if (densityCallbacks != null) {
            activity.getApplicationContext().unregisterComponentCallbacks(densityCallbacks);
        }
        // Weak reference so the application-wide callback does not keep this activity alive.
        final WeakReference<Activity> activityRef = new WeakReference<Activity>(activity);
        densityCallbacks = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                Activity current = activityRef.get();
                // A font-scale change updates only the static field; the metrics are not
                // recomputed here.
                if (current != null && newConfig != null && newConfig.fontScale > 0)
                    scaledDensity = current.getResources().getDisplayMetrics().scaledDensity;
            }

            @Override
            public void onLowMemory() {
            }
        };
        activity.getApplicationContext().registerComponentCallbacks(densityCallbacks);
        float targetDensity;
        try {
            targetDensity = displayMetrics.widthPixels / designWidth;
        } catch (NumberFormatException e) {
            LogUI.e(e.getMessage());
            targetDensity = 0;
        }
        float targetScaleDensity = targetDensity * (scaledDensity / displayDensity);
        int targetDensityDpi = (int) (160 * targetDensity);
        // Writes into the Resources' own metrics object, so later dp and sp conversions on these
        // resources use the new values.
        DisplayMetrics localDisplayMetrics = activity.getResources().getDisplayMetrics();
        localDisplayMetrics.density = targetDensity;
        localDisplayMetrics.scaledDensity = targetScaleDensity;
        localDisplayMetrics.densityDpi = targetDensityDpi;
    }
}
