/*
 * Camera screen that reads QR codes through a ZXingView and acts on the decoded text, which it
 * splits on the pipe character. With at least four fields and "yty" first, type "3" returns a
 * hospital id and recommend id to the caller and finishes, while type "1" posts a GetHospPatInfo
 * request and hands an optional doctor code to the callback. The camera is opened in onStart and
 * closed in onStop. onResume schedules scanRestartTask after 500 ms, and onStop and onDestroy
 * cancel it. After each decode the phone vibrates and recognition is started again.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class QRCodeScanActivity extends BaseActivity implements QRCodeView.Delegate {

    AppCompatActivity activity;

    QRCodeView zxingView;
    private static final String TAG = "QRCodeScanActivity";

    private final Handler mHandler = new Handler();
    /**
     * Posted from onResume and removed in onStop and onDestroy, so a pending run cannot fire once
     * the camera is stopped or the view is destroyed.
     */
    private final Runnable scanRestartTask = new QRCodeScanStartRunnable(this);


    /**
     * 震动提示
     */
    private void vibrate() {
        // Vibrates for 200 milliseconds as feedback after each decode attempt.
        Vibrator makeIt = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        makeIt.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        JLog.e(result);
        // A null or empty result skips parsing but still falls through to the vibrate and
        // startSpot calls below.
        if (result != null && !"".equals(result)) {
            // 二维码格式: yty|类型|医院ID|...
            String[] fields = result.split("\\|");
            // Type "3" sends the hospital id and recommend id back through setResult, and
            // returnHospitalResult finishes the activity.
            if (fields.length>=4 && "yty".equals(fields[0]) && "3".equals(fields[1])){
                String hospId = fields[2];
                String recommondId = fields[3];
                returnHospitalResult(hospId, recommondId);
            }
            // This is a separate if rather than an else, but the two type checks exclude each
            // other because fields[1] cannot be both "3" and "1".
            if (fields.length>=4 && "yty".equals(fields[0]) && "1".equals(fields[1])){
                String hospId = fields[2];
                String mzCard = fields[3];
                String doctCode = "";
                // The doctor code is read only when there are exactly five fields; with four or
                // with six or more fields it stays empty.
                if (fields.length==5){
                    doctCode = fields[4];
                }
                queryPatientInfo(hospId, mzCard, doctCode);
            }
        }
        vibrate();
        // Restarts recognition after every decode, including ignored or unrecognised codes, so
        // scanning continues until the activity is left.
        zxingView.startSpot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen from sleeping while the camera preview is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_qrcode_scan);
        activity = this;
        setTitle("扫描二维码");

        zxingView = (ZXingView) findViewById(R.id.zxingview);
        zxingView.setDelegate(this);
    }

    @Override
    protected void onDestroy() {
        // The scanner view is released before the pending restart task is removed and before the
        // activity is torn down.
        zxingView.onDestroy();
        mHandler.removeCallbacks(scanRestartTask);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The 500 ms delay gives the camera, opened in onStart, time to come up before the restart
        // task runs.
        mHandler.postDelayed(scanRestartTask, 500);
    }

    @Override
    public void onStart() {
        super.onStart();
        zxingView.startCamera();
    }

    @Override
    protected void onStop() {
        // Stops the camera and cancels any pending restart so nothing touches the camera while the
        // activity is in the background.
        zxingView.stopCamera();
        mHandler.removeCallbacks(scanRestartTask);
        super.onStop();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        JLog.e(TAG,"打开相机出错");
    }

    /**
     * Only HospId and MzCard go into the request; doctCode skips the request and goes straight to
     * the callback, which receives it together with the response.
     */
    private void queryPatientInfo(String hospId, String mzCard, String doctCode) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("HospId", hospId);
        paramsMap.put("MzCard", mzCard);
        RequestBase mRequestBase = ThisApp.createRequest("GetHospPatInfo", paramsMap);
        // The loading dialog is shown before the asynchronous post starts, and the response is
        // handled by QRCodeHospPatInfoCallback.
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", mRequestBase.toString())
                .build()
                .execute(new QRCodeHospPatInfoCallback(this, doctCode));
    }

    private void returnHospitalResult(String hospId, String recommondId) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("HOSPID", hospId);
        bundle.putString("RECOMMONDID", recommondId);
        intent.putExtras(bundle);
        // The caller receives RESULT_OK with the extras HOSPID and RECOMMONDID, and finish closes
        // the scanner.
        setResult(RESULT_OK,intent);
        finish();
    }

}
