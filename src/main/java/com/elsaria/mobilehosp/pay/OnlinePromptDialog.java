/*
 * Shows a centered notice dialog whose body is rendered from HTML, with a title that falls back to
 * a built-in default heading. onCreate sets the layout, width, gravity and texts, then gives the
 * consent and refuse controls listeners that receive this dialog. Both listeners close it through
 * dismissDialog, and refusing also finishes the current activity.
 */
package com.elsaria.mobilehosp.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

public class OnlinePromptDialog extends Dialog {
    private Context context;
    private String htmlMessage;
    private String title;

    public OnlinePromptDialog(Context context, String htmlMessage, String title) {
        super(context, R.style.dialogTransparent);
        this.context = context;
        this.htmlMessage = htmlMessage;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_online_prompt);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 95% of the screen width, truncated to int, so a display 1080 pixels wide gives
        // 1026 pixels.
        params.width = (int)((double)this.context.getResources().getDisplayMetrics().widthPixels * 0.95D);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        TextView titleView = (TextView)window.findViewById(R.id.textPromptTitle);
        // The default heading is used only when title is null. Any non-null title, even an empty
        // one, takes the else branch and is shown as passed.
        if (this.title == null && CommonUtils.isBlank(this.title)) {
            titleView.setText("网络诊间病人告知书（温馨提示）");
        } else {
            titleView.setText(this.title);
        }

        TextView promptView = (TextView)window.findViewById(R.id.textPrompt);
        promptView.setText(Html.fromHtml(this.htmlMessage));
        ((TextView)window.findViewById(R.id.consents)).setOnClickListener(new OnlinePromptConsentClickListener(this));
        ((TextView)window.findViewById(R.id.noConsents)).setOnClickListener(new OnlinePromptRefuseClickListener(this));
    }

    /**
     * Package-private so the listener classes in this package can close the dialog.
     */
    final void dismissDialog() {
        this.dismiss();
    }
}
