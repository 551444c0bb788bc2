/*
 * Shows a centred prompt dialog with a title, a message and two actions: confirm closes it and
 * opens the recharge screen, cancel only closes it. Layout work happens in onCreate, so the width
 * and the title fallback are applied when the dialog is first shown.
 */
package com.elsaria.mobilehosp.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

/**
 * Description:充值提示Dialog，题目为空时显示默认标题
 */
public class RechargePromptDialog extends Dialog {
    private String prompt;
    private String title;
    /**
     * The Context passed to the constructor; used here for screen metrics and by
     * RechargeClickListener as the context to launch from.
     */
    Context dialog;

    public RechargePromptDialog(Context context, String prompt, String title) {
        super(context, R.style.dialogTransparent);
        this.dialog = context;
        this.prompt = prompt;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_online_prompt);

        Window mWindow = getWindow();
        //窗口的属性
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Width is 85% of the screen width, truncated to int: a 1080 px wide screen gives 918 px.
        lp.width = (int) (dialog.getResources().getDisplayMetrics().widthPixels * 0.85); //宽度
        mWindow.setAttributes(lp);
        //设置窗口显示位置
        mWindow.setGravity(Gravity.CENTER);
        TextView textView = (TextView) mWindow.findViewById(R.id.textPromptTitle);
        // The null check runs first, so isBlank never receives null; a null or blank title shows
        // the default text.
        if (title == null || CommonUtils.isBlank(title)) {
            textView.setText("充值提醒");
        } else {
            textView.setText(title);
        }

        TextView textPrompt = (TextView) mWindow.findViewById(R.id.textPrompt);
        textPrompt.setText(prompt);

        TextView consents = (TextView) mWindow.findViewById(R.id.consents);
        consents.setOnClickListener(new RechargeClickListener(this));

        TextView noConsents = (TextView) mWindow.findViewById(R.id.noConsents);
        noConsents.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * 关闭Dialog
     */
    final void closeDialog() {
        this.dismiss();
    }
}
