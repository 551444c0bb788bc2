/*
 * Builds a dialog in code: a vertical layout of title, message, and a row of two equal-width
 * buttons labelled with the platform cancel and OK strings. Each button runs any listener given
 * through its setter and then closes the dialog. The constructor installs null listeners, so both
 * buttons dismiss even when no caller sets one. Each setter call replaces the previous listener
 * for that button.
 */
package com.huawei.weLink.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message box with a title, a text and two buttons (left: cancel, right: the action).
 */
public class MessageDialog extends Dialog {
    private final TextView titleView;

    private final TextView contentView;

    private final Button leftButton;

    private final Button rightButton;

    public MessageDialog(Activity activity) {
        super(activity);
        titleView = new TextView(activity);
        contentView = new TextView(activity);
        leftButton = new Button(activity);
        rightButton = new Button(activity);
        leftButton.setText(android.R.string.cancel);
        rightButton.setText(android.R.string.ok);
        LinearLayout buttons = new LinearLayout(activity);
        // Width 0 with weight 1 on both buttons makes them split the row equally.
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp of padding in pixels; for example, density 3 gives 48.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        setContentView(root);
        // Installed with null so either button already closes the dialog before a caller adds its
        // own action.
        setLeftClickListener(null);
        setRightClickListener(null);
    }

    /** An empty title hides the title line; extra is reserved and ignored. */
    public void setContent(String title, String content, String extra) {
        titleView.setText(title);
        // TextUtils.isEmpty treats null as empty as well, so a null title also hides the line.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
    }

    public void setRightButtonText(String text) {
        // A null or empty text keeps the current label, which is the platform OK string until
        // changed.
        if (!TextUtils.isEmpty(text)) {
            rightButton.setText(text);
        }
    }

    /** The button runs the listener, then closes the dialog. */
    public void setLeftClickListener(final View.OnClickListener listener) {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so inside it the dialog is still showing.
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * Same contract as the left button: the listener runs first, then the dialog is dismissed;
     * null just closes it.
     */
    public void setRightClickListener(final View.OnClickListener listener) {
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
    }
}
