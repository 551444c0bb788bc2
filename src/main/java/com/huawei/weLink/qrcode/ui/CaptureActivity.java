/*
 * Scans QR codes either from the live camera or from a picture the user picks, and returns the
 * text as the activity result. initData sets up CameraManager and the layout. onResume opens the
 * camera at once if the preview surface exists; otherwise surfaceCreated does it. initCamera
 * starts a CaptureHandler, whose decode thread feeds text back through handleResult. The album
 * button opens a picture picker, and the chosen file is decoded by an ImageDecoder thread that
 * calls onDecodeSucceeded or onDecodeFailed. Both success paths store the text under
 * "qr_scan_result" with RESULT_OK.
 */
package com.huawei.weLink.qrcode.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.huawei.cloudlink.R;
import com.huawei.cloudlink.commonmodule.util.ToastHelper;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.ActivityStackManager;
import com.huawei.weLink.ExBaseActivity;
import com.huawei.weLink.WeLinkActivity;
import com.huawei.weLink.media.BaseMediaRetriever;
import com.huawei.weLink.media.ImageRetriever;
import com.huawei.weLink.media.MediaConfig;
import com.huawei.weLink.media.MediaRetriever;
import com.huawei.weLink.media.adapter.DirectoryAdapter;
import com.huawei.weLink.media.ui.PicturePreviewActivity;
import com.huawei.weLink.qrcode.camera.CameraManager;
import com.huawei.weLink.qrcode.decode.CaptureHandler;
import com.huawei.weLink.qrcode.decode.DecodeCallback;
import com.huawei.weLink.qrcode.decode.ImageDecoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * This activity opens the camera and does the actual scanning on a background
 * thread. It draws a viewfinder to help the user place the barcode correctly.
 *
 */
public class CaptureActivity extends ExBaseActivity implements SurfaceHolder.Callback, View.OnClickListener,
        DecodeCallback {

    private CaptureHandler captureHandler;

    private ViewfinderView viewfinderView;

    /**
     * Set in startCamera and cleared by the first releaseResources, so the camera is stopped and
     * closed there at most once per start.
     */
    boolean scanning = false;

    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; startCamera uses it to choose between
     * opening the camera now and waiting for the surface callback.
     */
    private boolean hasSurface = false;

    private Vector<BarcodeFormat> decodeFormats;

    private String characterSet;

    private SurfaceView previewView;

    private TextView rightButton;

    private ArrayList<BaseMediaRetriever.MediaItem> mediaItems = new ArrayList<BaseMediaRetriever.MediaItem>();

    /**
     * Set when the picker opens and cleared in onActivityResult, so further taps on the album
     * button are ignored while the picker is showing.
     */
    private boolean choosingMedia = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUI.i("CaptureActivity enter onCreate ");

    }

    @Override
    protected void onResume() {
        super.onResume();

        LogUI.i("CaptureActivity enter onResume ");
        startCamera();
    }

    @Override
    protected void onPause() {
        // The decode thread ends here; the next initCamera, at resume or in surfaceCreated, starts
        // a new one.
        if (captureHandler != null) {
            // Runs before the preview stops so the decode thread stops taking frames and its
            // pending replies are dropped before the driver closes.
            captureHandler.quitSynchronously();
        }
        // stop preview
        CameraManager.getInstance().stopPreview();
        // close driver
        CameraManager.getInstance().closeDriver();
        // Without a surface, the callback added in startCamera is removed here; the next resume
        // adds it again.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        super.onPause();

        LogUI.i("CaptureActivity enter onPause ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LogUI.i("CaptureActivity enter onDestroy ");
    }

    @Override
    protected void onStop() {
        super.onStop();

        LogUI.i("CaptureActivity enter onStop ");
    }

    private void initSurfaceView() {
        LogUI.i("enter initSurfaceView ");
        // The layout must be set before the views are looked up; startCamera reads previewView, so
        // this must run before onResume.
        setContentView(R.layout.capture_activity_layout);
        previewView = (SurfaceView) findViewById(R.id.preview_view);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        rightButton = (TextView) findViewById(R.id.right_btn);
        rightButton.setText(R.string.scan_album);
        rightButton.setOnClickListener(CaptureActivity.this);

        setTitle(getString(R.string.scan_title));
    }

    private void startCamera() {
        //start camera
        scanning = true;
        SurfaceHolder surfaceHolder = previewView.getHolder();

        if (hasSurface) {
            initCamera(surfaceHolder, 0);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    private void selectPicture() {

        LogUI.i("actionSelectPicture");
        choosingMedia = true;

        Intent intent = new Intent(this, PicturePreviewActivity.class);
        intent.putExtra("selectpaths", mediaItems);
        intent.putExtra("is_video", false);
        intent.putExtra("media_type", "complete");
        MediaConfig.selectionMode = 1;

        MediaRetriever mediaRetriever = ImageRetriever.getInstance().getAllRetriever(getContentResolver());

        BaseMediaRetriever.MediaItem mediaItem = (BaseMediaRetriever.MediaItem)
                new DirectoryAdapter(CaptureActivity.this, mediaRetriever, "complete").getItem(0);

        String string = "";
        intent.putExtra("type", string);
        intent.putExtra("directory", mediaItem);
        intent.putExtra("picturesend", false);

        // Request code 128 is matched in onActivityResult, which sends the pick on to
        // handleChooseMedia.
        startActivityForResult(intent, 128);
        WeLinkActivity.instance.refreshPhotoAfterDelay(false,
                "");

    }

    private void handleRightButtonClick() {
        LogUI.i("Main handleRightButtonClick");
        selectPicture();

    }

    @Override
    public void initData() {
        CameraManager.init(this);
        initSurfaceView();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void releaseResources() {
        LogUI.i("CaptureActivity enter clearData isScaning: " + scanning);
        if (scanning) {
            scanning = false;
            // stop preview
            CameraManager.getInstance().stopPreview();
            // close driver
            CameraManager.getInstance().closeDriver();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUI.i("hasSurface: " + hasSurface);
        if (!hasSurface) {
            hasSurface = true;
            // The guard keeps a second surfaceCreated without a surfaceDestroyed between them from
            // opening the camera twice.
            initCamera(holder, 0);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        LogUI.i(" called.");
        hasSurface = false;
    }

    private void initCamera(SurfaceHolder surfaceHolder, int width) {

        LogUI.i("Main initCamera");

        // A null holder throws, unlike a driver that fails to open, which only returns.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        try {
            // open driver
            CameraManager.getInstance().openDriver(surfaceHolder, width);
        } catch (IOException ioe) {
            // When the driver cannot open, no CaptureHandler is made and nothing is scanned until
            // the next initCamera.
            return;
        } catch (RuntimeException e) {
            return;
        }
        int tmp = 3;
        surfaceHolder.setType(tmp);
        // The handler starts its decode thread and the preview in its constructor; decodeFormats
        // and characterSet are not assigned in this class, so both reach it as null.
        captureHandler = new CaptureHandler(this, decodeFormats, characterSet);

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @SuppressWarnings("unchecked")
    private void scanPicture(Intent data) {

        LogUI.i("enter scanPicture");
        ArrayList<BaseMediaRetriever.MediaItem> paths = null;
        try {
            // A missing or mismatched extra leaves paths null, which is logged below as no picture
            // chosen.
            paths = (ArrayList<BaseMediaRetriever.MediaItem>) data.getSerializableExtra("selectpaths");
        } catch (Exception e) {

        }

        if ((paths != null) && (paths.size() > 0)) {

            try {
                // Only the first picked item is scanned, on a new thread that calls back
                // onDecodeSucceeded or onDecodeFailed.
                String path = paths.get(0).getPath();
                new Thread(new ImageDecoder(path, this)).start();
            } catch (Exception e) {
                LogUI.e("Exception: " + e.toString());
            }
        } else {
            LogUI.d("Don't choose picture.");
        }

    }

    /**
     * Returns a non-empty decode result to the caller.
     *
     * @param result
     *            The contents of the barcode.
     *
     * @param barcode
     *            Not used.
     */
    public void handleResult(String result, Bitmap barcode) {
        // Null or empty text returns nothing and leaves the activity open.
        if ((result != null) && (result.length() != 0)) {
            returnResult(result);
        }
    }

    public void handleChooseMedia(Intent data) {
        LogUI.d("run in handleChooseMedia");
        if (null == data) {
            LogUI.d("data is null");
            return;
        }

        try {
            // Picked videos are ignored; if reading the flag fails, the data is still scanned.
            boolean isVideoBack = data.getBooleanExtra("is_video", false);
            if (isVideoBack) {
                // "It not supports video."
                return;
            }
        } catch (Exception e) {
            LogUI.e("Exception: " + e.toString());
        }
        scanPicture(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cleared for every request code, so the album button works again even when the picker
        // returns no data.
        choosingMedia = false;

        if (requestCode == 128) {
            handleChooseMedia(data);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.right_btn) {
            if (choosingMedia) {
                return;
            }

            handleRightButtonClick();

        }
    }

    /**
     * <返回取景框视图>.
     *
     * @return CaptureActivity.viewfinderView
     */
    public ViewfinderView initImmersionBar() {
        // CaptureHandler uses this view to build the ViewfinderResultPointListener for the decode
        // thread.
        return viewfinderView;
    }

    /**
     * <返回扫描消息处理器>.
     *
     * @return CaptureActivity.captureHandler
     */
    public Handler releaseImmersionBar() {
        // DecodeHandler sends its success and failure messages here; the field stays null until
        // initCamera succeeds.
        return captureHandler;
    }

    /**
     * <drawViewfinder>.
     */
    public void drawViewfinder() {
        // With the result bitmap cleared, onDraw shows the mask, the corners and the moving scan
        // line again.
        if (viewfinderView != null) {
            viewfinderView.clearResultBitmap();
        }
    }

    /**
     * <返回结果>
     */
    private void returnResult(String result) {
        LogUI.i("enter doDecodeSuccess ");
        // The preview is stopped and the camera closed before the result is set.
        releaseResources();
        Intent intent = new Intent();
        intent.putExtra("qr_scan_result", result);
        setResult(Activity.RESULT_OK, intent);
        ActivityStackManager.getInstance().removeActivity(this);
    }

    @Override
    public void onDecodeSucceeded(Result result) {
        // Runs on the ImageDecoder thread; unlike handleResult, it does not check for empty text,
        // and it calls finish after returnResult.
        returnResult(result.toString());
        finish();
    }

    @Override
    public void onDecodeFailed(int errorCode, String msg) {
        LogUI.e("decode fail ");
        // This runs on the ImageDecoder thread, which has no looper, so the toast is shown on the
        // main thread and the worker thread ends.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastHelper toastHelper = new ToastHelper();
                toastHelper.show(CaptureActivity.this, 2000, "未发现二维码/条码\n  请尝试继续扫描", 0, "");
            }
        });
    }

    @Override
    public void onBackPressed() {
        LogUI.i(" onBackPressed.");
        // super.onBackPressed is not called; the camera is released and the activity is passed to
        // ActivityStackManager.removeActivity.
        releaseResources();
        ActivityStackManager.getInstance().removeActivity(this);
    }
}
