/*
 * Runs PayManager.buildSign again and opens PayActivity with the resulting JSON. On an empty
 * result it reports a signature error instead. PayManager.startSignCheck posts this task to the UI
 * thread.
 */
package app.ui.pay;

import android.text.TextUtils;

import app.ui.ExtrasLauncher;
import com.fenbetor.ylzpayment.sdk.activity.PayActivity;

final class PayLaunchTask implements Runnable
{
    @Override
    public final void run()
    {
        String param = PayManager.buildSign();
        if (TextUtils.isEmpty(param))
        {
            if (PayManager.handler != null)
            {
                PayManager.sendSignError();
                return;
            }
        } else
        {
            ExtrasLauncher.launchWithExtras(PayManager.activity, PayActivity.class, param, null, null);
        }
    }
}
