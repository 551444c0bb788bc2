/*
 * Centered privacy policy dialog that renders an HTML message and offers consent and exit
 * controls, all wired in onCreate. Tapping the message opens the full policy screen. Consent
 * dismisses the dialog and writes a preference, and exit dismisses it and shuts the app down.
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

public class PrivacyPolicyDialog extends Dialog {
    /**
     * Package-private because PrivacyPolicyClickListener starts the policy activity from this
     * context.
     */
    Context context;
    private String htmlMessage;
    private String title;

    public PrivacyPolicyDialog(Context context, String htmlMessage, String title) {
        super(context, R.style.dialogTransparent);
        this.context = context;
        this.htmlMessage = htmlMessage;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_privacy_policy);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 85% of the screen width, truncated to int, so 1080 pixels becomes 918.
        params.width = (int)((double)this.context.getResources().getDisplayMetrics().widthPixels * 0.85D);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        TextView titleView = (TextView)window.findViewById(R.id.textPromptTitle);
        // The default heading is used only for a null title. A non-null title, blank or not, is
        // shown unchanged.
        if (this.title == null && CommonUtils.isBlank(this.title)) {
            titleView.setText("隐私政策");
        } else {
            titleView.setText(this.title);
        }

        TextView promptView = (TextView)window.findViewById(R.id.textPrompt);
        promptView.setText(Html.fromHtml(this.htmlMessage));
        promptView.setOnClickListener(new PrivacyPolicyClickListener(this));
        ((TextView)window.findViewById(R.id.cnsents)).setOnClickListener(new PrivacyConsentClickListener(this));
        ((TextView)window.findViewById(R.id.exit)).setOnClickListener(new PrivacyExitClickListener(this));
    }

    final void dismissDialog() {
        this.dismiss();
    }
}
