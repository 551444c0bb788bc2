/*
 * Undecorated, non-cancelable loading dialog that shows a centered rounded panel with a progress
 * image, a message line and three dots lit one after another. The layout is built once by
 * setupWindow, which the constructor calls, while the dot animations are attached in
 * onWindowFocusChanged. showMessage and dismissSafely post their work to the main looper, so
 * worker threads can call them. Back presses go to an optional BackPressListener and otherwise
 * dismiss the dialog.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;

import app.ui.drawable.shape.DimmedRoundedShape;
import payment.sdk.util.AppConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.ResourceLoader;

public class LoadingDialog extends Dialog{
    /**
     * When null, the back key dismisses the dialog.
     */
    private BackPressListener backPressListener;


    /**
     * Has no text when the layout is built.
     */
    TextView messageView;
    private ImageView dotLeft,dotCenter,dotRight;

    public LoadingDialog(Context context) {
        this(context, 0);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setupWindow();
    }


    public void setupWindow() {
        // requestWindowFeature must run before setContentView below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setFeatureDrawableAlpha(0, 0);
        this.setContentView(createContentView());

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        this.setCanceledOnTouchOutside(false);
        // Neither outside touches nor the default cancel path close the dialog; onBackPressed
        // below handles the back key itself.
        this.setCancelable(false);

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#00000000"));
        // A fully transparent window background, so only the rounded panel is visible.
        getWindow().setBackgroundDrawable(gd);

        // Dimming behind the dialog is turned off only on API level 14 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().setDimAmount(0);
        }
    }

    /**
     * A full-size centered column holding a fixed-size panel with the image, the message and a row
     * of three 5 dp dots, each with 6 dp margins on both sides.
     */
    public View createContentView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);

        LinearLayout content = new LinearLayout(getContext());
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        content.setLayoutParams(params);
        content.setGravity(Gravity.CENTER);
        content.setOrientation(LinearLayout.VERTICAL);



        // 在这里开始构建loading View
        LinearLayout view = new LinearLayout(getContext());
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = DensityUtils.dpToPx(getContext(), 150);
        params.height = DensityUtils.dpToPx(getContext(), 110);
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundDrawable(new DimmedRoundedShape(this.getContext()));

        ImageView img = new ImageView(getContext());
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = DensityUtils.dpToPx(getContext(), 45);
        params.height = DensityUtils.dpToPx(getContext(), 45);
        params.gravity = Gravity.CENTER;
        img.setLayoutParams(params);
        ResourceLoader l = new ResourceLoader();
        // The image stream is opened under AppConfig.SDK_PATH and decoded once here.
        InputStream is = l.openResource(AppConfig.SDK_PATH + "/res/sdk_wait_progress.png");
        Bitmap bmp = BitmapFactory.decodeStream(is);
        img.setImageBitmap(bmp);

        this.messageView = new TextView(getContext());
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = DensityUtils.dpToPx(getContext(), 8);
        messageView.setLayoutParams(params);
        this.messageView.setTextSize(14f);
        this.messageView.setTextColor(Color.parseColor("#ffffff"));

        LinearLayout rl = new LinearLayout(getContext());
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.topMargin = DensityUtils.dpToPx(getContext(), 8);
        rl.setLayoutParams(params);
        rl.setOrientation(LinearLayout.HORIZONTAL);



        // The dots get no image here; onWindowFocusChanged supplies their animations.
        dotLeft = new ImageView(getContext());
        params = new LinearLayout.LayoutParams(0,0);
        params.width = DensityUtils.dpToPx(getContext(), 5);
        params.height = DensityUtils.dpToPx(getContext(), 5);
        params.leftMargin = DensityUtils.dpToPx(getContext(), 6);
        params.rightMargin = DensityUtils.dpToPx(getContext(), 6);
        dotLeft.setLayoutParams(params);

        dotCenter = new ImageView(getContext());
        params = new LinearLayout.LayoutParams(0,0);
        params.width = DensityUtils.dpToPx(getContext(), 5);
        params.height = DensityUtils.dpToPx(getContext(), 5);
        params.leftMargin = DensityUtils.dpToPx(getContext(), 6);
        params.rightMargin = DensityUtils.dpToPx(getContext(), 6);
        dotCenter.setLayoutParams(params);

        dotRight = new ImageView(getContext());
        params = new LinearLayout.LayoutParams(0,0);
        params.width = DensityUtils.dpToPx(getContext(), 5);
        params.height = DensityUtils.dpToPx(getContext(), 5);
        params.leftMargin = DensityUtils.dpToPx(getContext(), 6);
        params.rightMargin = DensityUtils.dpToPx(getContext(), 6);
        dotRight.setLayoutParams(params);

        rl.addView(dotLeft);
        rl.addView(dotCenter);
        rl.addView(dotRight);




        view.addView(img);
        view.addView(messageView);
        view.addView(rl);
        // 到这里完成loadingView的创建

        content.addView(view);

        return content;
    }

    /**
     * AnimationDrawable.start only takes effect once its view is attached to a window, which holds
     * when focus changes. This runs on every gain and loss of focus, reloading both bitmaps and
     * replacing all three animations each time.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        
      //灰色小圆点
        ResourceLoader loader = new ResourceLoader();
		// d1 is the grey dot and d2 the white dot.
		InputStream isInter1 = loader.openResource(AppConfig.SDK_PATH + "/res/sdk_loading_grey_circle.png");
		BitmapDrawable d1 = new BitmapDrawable(null,BitmapFactory.decodeStream(isInter1));
		//白色小圆点
		InputStream isenter2 = loader.openResource(AppConfig.SDK_PATH + "/res/sdk_loading_white_circle.png");
		BitmapDrawable d2 = new BitmapDrawable(null,BitmapFactory.decodeStream(isenter2));
		/**
		* 第一个点的动画
		*/
		AnimationDrawable animationDrawableLeft = new AnimationDrawable();
		//设置图片显示的时间
		animationDrawableLeft.addFrame(d2, 400);
		// Each dot loops through three 400 ms frames, 1200 ms per cycle, with the white frame in a
		// different slot: left at 0–400 ms, center at 400–800 ms and right at 800–1200 ms, so the
		// white dot steps left to right and starts over.
		animationDrawableLeft.addFrame(d1, 400);
		animationDrawableLeft.addFrame(d1, 400);
		//设置动画循环播放
		animationDrawableLeft.setOneShot(false);
		dotLeft.setImageDrawable(animationDrawableLeft);
		animationDrawableLeft.start();
		/**
		* 第二个点的动画
		*/
		
		AnimationDrawable animationDrawableCenter = new AnimationDrawable();
		//设置图片显示的时间
		animationDrawableCenter.addFrame(d1, 400);
		// Center dot: white only in the middle slot.
		animationDrawableCenter.addFrame(d2, 400);
		animationDrawableCenter.addFrame(d1, 400);
		//设置动画循环播放
		animationDrawableCenter.setOneShot(false);
		dotCenter.setImageDrawable(animationDrawableCenter);
		animationDrawableCenter.start();
		/**第三个点的动画**/
		AnimationDrawable animationDrawableRight = new AnimationDrawable();
		//设置图片显示的时间
		animationDrawableRight.addFrame(d1, 400);
		// Right dot: white only in the last slot.
		animationDrawableRight.addFrame(d1, 400);
		animationDrawableRight.addFrame(d2, 400);
	//设置动画循环播放
		animationDrawableRight.setOneShot(false);
		dotRight.setImageDrawable(animationDrawableRight);
		animationDrawableRight.start();
		
    }

    /**
     * Dialog's default back handling cancels only when cancelable. Since this dialog is set
     * non-cancelable, this override is what lets the back key close it.
     */
    @Override
    public void onBackPressed() {
        if (this.backPressListener != null) {
            this.backPressListener.onBack();
        } else {
            this.dismiss();
        }
    }

    /**
     * Callable from any thread: a TextShowTask for this dialog and message runs later on the main
     * thread, so nothing has changed when this returns.
     */
    public void showMessage(String message){
        new Handler(Looper.getMainLooper()).post(new TextShowTask(this, message));
    }

    /**
     * Dismissal is posted to the main looper as a DismissTask, so it runs after work already
     * queued there, such as an earlier showMessage.
     */
    public void dismissSafely() {
        new Handler(Looper.getMainLooper()).post(new DismissTask(this));
    }

    /**
     * Receives back presses in place of the default dismiss.
     */
    public interface BackPressListener {
        void onBack();
    }
}
