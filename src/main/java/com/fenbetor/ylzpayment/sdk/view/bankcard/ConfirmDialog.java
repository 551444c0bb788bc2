/*
 * A two-button confirmation dialog built entirely in code: an icon header, a divider, a message,
 * and side-by-side cancel and confirm buttons. Texts given to the five-argument constructor are
 * only stored, then applied in onCreate once buildContentView has created the views. The buttons
 * get CancelClickListener and ConfirmClickListener bound to this dialog. showDefault and
 * showOnMainThread post a ShowDialogRunnable to the main looper, and dismissOnMainThread posts a
 * DismissDialogRunnable, so callers on any thread can use them.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;

import app.ui.drawable.shape.BottomLeftRoundedShape;
import app.ui.drawable.shape.BottomRightRoundedShape;
import app.ui.drawable.shape.OutlinedRoundedShape;
import payment.sdk.util.AppConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.ResourceLoader;

public class ConfirmDialog extends AlertDialog {

    private TextView titleView;
    private TextView messageView;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * Package-visible. Holds the listener passed to setCallback and stays null until that is
     * called.
     */
    ConfirmCancelListener callback;
    /**
     * Custom texts applied in onCreate; a null or empty value keeps the default text from
     * buildContentView.
     */
    private String title;
    private String message;
    private String cancelText;
    private String confirmText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are created here, so titleView, messageView and both buttons are null before
        // onCreate runs. The listener binding and text overrides below depend on this line coming
        // first.
        this.setContentView(this.buildContentView());
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));

        // Each override applies only when non-empty. For example, a null cancelText leaves the
        // cancel button with its built-in label.
        if (!TextUtils.isEmpty(this.title)) {
            this.titleView.setText(this.title);
        }

        if (!TextUtils.isEmpty(this.message)) {
            this.messageView.setText(this.message);
        }

        if (!TextUtils.isEmpty(this.cancelText)) {
            this.cancelButton.setText(this.cancelText);
        }

        if (!TextUtils.isEmpty(this.confirmText)) {
            this.confirmButton.setText(this.confirmText);
        }
    }

    /**
     * Leaves every text null, so all views show their built-in defaults.
     */
    public ConfirmDialog(Context context) {
        super(context);
    }

    /**
     * The confirm text comes before the cancel text in the parameter list. The strings reach the
     * views only in onCreate, which runs on the first show.
     */
    public ConfirmDialog(Context context, String title, String message, String confirmText, String cancelText) {
        super(context);
        this.message = message;
        this.title = title;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    public void setCallback(ConfirmCancelListener listener) {
        this.callback = listener;
    }

    /**
     * Same as showOnMainThread with a null argument.
     */
    public void showDefault() {
        this.showOnMainThread((String)null);
    }

    /**
     * Posts to a Handler on the main looper, so the dialog is shown on the UI thread even when
     * called from a worker thread. The show happens later, not before this method returns.
     */
    public void showOnMainThread(String message) {
        (new Handler(Looper.getMainLooper())).post(new ShowDialogRunnable(this));
    }

    /**
     * Dismissal is likewise posted to the main looper and runs after this method returns.
     */
    public void dismissOnMainThread() {
        (new Handler(Looper.getMainLooper())).post(new DismissDialogRunnable(this));
    }

    /**
     * Builds a vertical root holding the header row, a divider, the message text and a row of two
     * buttons. As a side effect it assigns titleView, messageView, cancelButton and confirmButton,
     * which onCreate relies on.
     */
    public View buildContentView() {
        LinearLayout rootView = new LinearLayout(this.getContext());
        // -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT values: full width, with height
        // fitting the content.
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(-1, -2);
        rootParams.leftMargin = DensityUtils.dpToPx(this.getContext(), 20.0F);
        rootParams.rightMargin = DensityUtils.dpToPx(this.getContext(), 20.0F);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(rootParams);
        rootView.setBackgroundDrawable(new OutlinedRoundedShape(this.getContext()));
        LinearLayout headerLayout = new LinearLayout(this.getContext());
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(-1, -2);
        headerParams.leftMargin = DensityUtils.dpToPx(this.getContext(), 15.0F);
        headerParams.topMargin = DensityUtils.dpToPx(this.getContext(), 10.0F);
        // CENTER_VERTICAL lines the icon up with the title.
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setLayoutParams(headerParams);
        ImageView iconView = new ImageView(this.getContext());
        ResourceLoader loader = new ResourceLoader();
        // The header icon is read as a stream from the SDK resource path, not from Android
        // resources. The 22dp square layout params below fix its shown size.
        InputStream iconStream = loader.openResource(AppConfig.SDK_PATH + "/res/sdk_help.png");
        Bitmap bitmap = BitmapFactory.decodeStream(iconStream);
        iconView.setImageDrawable(new BitmapDrawable((Resources)null, bitmap));
        ViewGroup.LayoutParams iconParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this.getContext(), 22.0F), DensityUtils.dpToPx(this.getContext(), 22.0F));
        iconView.setLayoutParams(iconParams);
        this.titleView = new TextView(this.getContext());
        // The title fills the header's height, so its gravity decides where the text sits
        // vertically.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -1);
        this.titleView.setGravity(19);
        this.titleView.setPadding(DensityUtils.dpToPx(this.getContext(), 8.0F), 0, 0, 0);
        // Default heading, a friendly-reminder title; onCreate replaces it when a non-empty title
        // was given.
        this.titleView.setText("温馨提示");
        this.titleView.setTextSize(18.0F);
        this.titleView.setTextColor(Color.parseColor("#00a8ec"));
        this.titleView.setLayoutParams(titleParams);
        headerLayout.addView(iconView);
        headerLayout.addView(this.titleView);
        View dividerView = new View(this.getContext());
        // A full-width divider 1dp tall, in the same blue as the title.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(this.getContext(), 1.0F));
        dividerParams.topMargin = DensityUtils.dpToPx(this.getContext(), 10.0F);
        dividerView.setBackgroundColor(Color.parseColor("#00a8ec"));
        dividerView.setLayoutParams(dividerParams);
        this.messageView = new TextView(this.getContext());
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(-1, -2);
        this.messageView.setGravity(Gravity.LEFT);
        messageParams.bottomMargin = DensityUtils.dpToPx(this.getContext(), 20.0F);
        messageParams.topMargin = DensityUtils.dpToPx(this.getContext(), 10.0F);
        messageParams.leftMargin = DensityUtils.dpToPx(this.getContext(), 12.0F);
        this.messageView.setTextColor(Color.parseColor("#000000"));
        this.messageView.setTextSize(15.0F);
        this.messageView.setLayoutParams(messageParams);
        LinearLayout buttonLayout = new LinearLayout(this.getContext());
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setLayoutParams(buttonLayoutParams);
        this.cancelButton = new Button(this.getContext());
        // Width 0 with weight 1 on both buttons splits the row into two equal halves, whatever the
        // label lengths.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, DensityUtils.dpToPx(this.getContext(), 42.0F));
        cancelParams.weight = 1.0F;
        this.cancelButton.setText("取消");
        this.cancelButton.setTextColor(Color.parseColor("#ffffff"));
        this.cancelButton.setTextSize(15.0F);
        this.cancelButton.setLayoutParams(cancelParams);
        // The left and right buttons get separately shaped backgrounds that match their positions
        // at the bottom corners of the row.
        this.cancelButton.setBackgroundDrawable(new BottomLeftRoundedShape(this.getContext()));
        this.confirmButton = new Button(this.getContext());
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, DensityUtils.dpToPx(this.getContext(), 42.0F));
        confirmParams.weight = 1.0F;
        this.confirmButton.setText("确定");
        this.confirmButton.setTextColor(Color.parseColor("#ffffff"));
        this.confirmButton.setTextSize(15.0F);
        this.confirmButton.setLayoutParams(confirmParams);
        this.confirmButton.setBackgroundDrawable(new BottomRightRoundedShape(this.getContext()));
        buttonLayout.addView(this.cancelButton);
        buttonLayout.addView(this.confirmButton);
        // The addView order sets the top-to-bottom order: header, divider, message, buttons.
        rootView.addView(headerLayout);
        rootView.addView(dividerView);
        rootView.addView(this.messageView);
        rootView.addView(buttonLayout);
        return rootView;
    }

    /**
     * Listener type stored through setCallback, with one method for each of the two choices.
     */
    public interface ConfirmCancelListener {
        void onConfirm();

        void onCancel();
    }
}
