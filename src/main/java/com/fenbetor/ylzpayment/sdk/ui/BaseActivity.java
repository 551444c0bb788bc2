/*
 * Base for these screens: onCreate creates the loading and confirm dialogs, and a Handler routes
 * Messages back into handleMessage. Subclasses post with postMessage, handle their own codes and
 * call super so that code 2310 still shows its String obj as a long toast.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenbetor.ylzpayment.sdk.view.bankcard.ConfirmDialog;
import com.fenbetor.ylzpayment.sdk.view.bankcard.LoadingDialog;
import payment.sdk.util.ToastUtil;

public class BaseActivity extends Activity implements Handler.Callback {

    protected ConfirmDialog messageDialog;
    public LoadingDialog loadingDialog;
    /**
     * Created during field initialisation with this activity as the callback. It binds to the
     * looper of the constructing thread, the main thread for an Activity, so messages posted from
     * worker threads are handled on the UI thread.
     */
    private Handler messageHandler = new Handler(this);
    
    public void showToast(String message){
    	ToastUtil.showLongToast(this, message);
    }

    @Override
    public boolean handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            case 2310:
                if (obj != null && (obj instanceof String)) {
                    showToast((String) obj);
                    break;
                }
        }
        // Returning false lets Handler run its own handleMessage as well; other codes, and 2310
        // with a non-String obj, are ignored.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadingDialog = new LoadingDialog(this);
        this.messageDialog = new ConfirmDialog(this);
    }

    public void postMessage(int msgType, Object obj) {
        Message msg = new Message();
        msg.what = msgType;
        msg.obj = obj;
        this.messageHandler.sendMessage(msg);
    }
}
