/*
 * Presents a tip dialog with a title, a message that can carry an icon, and confirm and cancel
 * buttons. The setters only store values, and onCreate inflates the layout, finds the views and
 * then applies the stored texts, icon and click handlers. Setters called after creation take
 * effect only when applyTexts, toggleIcon or updateMessageVisibility is called again. Button and
 * message clicks only call the registered listeners, which may be absent.
 */
package com.huawei.weLink;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.cloudlink.R;

public class TipDialog extends Dialog {


    private Context context;
    private Button confirmButton;
    private Button cancelButton;
    private TextView messageView;
    private TextView titleView;

    private String message;
    private String confirmText;
    private String cancelText;
    private String title;

    /**
     * When true, the title gets a left margin and the message view is shown; when false, the title
     * is centred and the message hidden.
     */
    private boolean titleIndented;
    /**
     * Decides which drawable toggleIcon shows next and is flipped after each toggle, so it reads
     * the opposite of the icon currently shown.
     */
    private boolean iconToggled;

    private Drawable drawableOff;
    private Drawable drawableOn;

    private CancelListener cancelListener;
    private ConfirmListener confirmListener;
    private MessageListener messageListener;

    public TipDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void initViews() {
        confirmButton = findViewById(R.id.confirm);
        // These views exist only after setContentView in onCreate; before that the fields are
        // null.
        cancelButton = findViewById(R.id.cancle);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);

        // Depends on titleIndented, so setTitleIndented must be called before the dialog is
        // created for the message visibility to match it.
        updateMessageVisibility();
    }

    private void bindListeners() {
        // Clicks only invoke the listeners; the dialog is not dismissed here, so a listener that
        // wants that must call dismiss itself.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });

        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageListener != null) {
                    messageListener.onMessageClick();
                }
            }
        });
    }

    /**
     * Must run after onCreate whenever any text is set, because the views are null before it; only
     * non-null texts replace what the layout shows.
     */
    public void applyTexts() {
        if (null != title) {
            titleView.setText(title);

            if (!titleIndented) {
                titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                LinearLayout.LayoutParams lp =
                        (LinearLayout.LayoutParams) titleView.getLayoutParams();

                if (null != lp) {
                    lp.leftMargin =
                            context.getResources()
                                    .getDimensionPixelOffset(R.dimen.dp_24);
                }
            }
        }
        if (null != message) {
            messageView.setText(message);
        }
        if (null != confirmText) {
            confirmButton.setText(confirmText);
        }
        if (null != cancelText) {
            cancelButton.setText(cancelText);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conf_dialog_tip);
        // Order matters: views are found before texts and the icon are applied, and listeners are
        // bound last.
        setCanceledOnTouchOutside(false);

        initViews();
        applyTexts();
        toggleIcon();
        bindListeners();
    }

    public void setDrawables(Drawable on, Drawable off) {
        this.drawableOff = off;
        this.drawableOn = on;
    }

    /**
     * With the default false flag, onCreate shows drawableOff and leaves the flag true, so the
     * next call shows drawableOn and sets the flag back to false.
     */
    public void toggleIcon() {
        if (null == messageView) {
            return;
        }

        if (iconToggled) {
            messageView.setCompoundDrawablesWithIntrinsicBounds(drawableOn, null, null,
                    null);
        } else {
            messageView.setCompoundDrawablesWithIntrinsicBounds(drawableOff, null, null,
                    null);
        }
        iconToggled = !iconToggled;
    }

    public boolean isIconToggled() {
        return iconToggled;
    }

    public void setCancelText(String text) {
        cancelText = text;
    }

    public void setCancelListener(CancelListener listener) {
        // A null listener is ignored, so a listener once set cannot be cleared through these
        // setters.
        if (null != listener) {
            cancelListener = listener;
        }
    }

    public void setConfirmListener(ConfirmListener listener) {
        if (null != listener) {
            confirmListener = listener;
        }
    }

    public void setMessageListener(MessageListener listener) {
        if (null != listener) {
            messageListener = listener;
        }
    }

    public void setTitleIndented(boolean isIndented) {
        titleIndented = isIndented;
    }

    public void setIconToggled(boolean toggled) {
        iconToggled = toggled;
    }

    /**
     * Uses messageView, so it can only run after onCreate has found the views.
     */
    public void updateMessageVisibility() {
        if (titleIndented) {
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    public void setMessage(String msg) {
        message = msg;
    }

    /**
     * Overloads Dialog.setTitle for String only; it stores the text for applyTexts and leaves the
     * window title untouched.
     */
    public void setTitle(String text) {
        title = text;
    }

    public void setConfirmText(String text) {
        confirmText = text;
    }

    public interface MessageListener {
        void onMessageClick();
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
