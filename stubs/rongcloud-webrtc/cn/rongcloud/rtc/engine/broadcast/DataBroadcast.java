// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc.engine.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

/** In-process engine events: an action, a code and optional data. */
public class DataBroadcast {
    private static final String CODE = "code";

    private static final String VALUE = "value";

    private static final String DATA = "data";

    public interface DataBroadcasterListener {
        void onReceive(String action, int code, Bundle data);
    }

    private final LocalBroadcastManager manager;

    public DataBroadcast(Context context) {
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public BroadcastReceiver getReceiver(final DataBroadcasterListener listener) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle data = intent.getBundleExtra(DATA);
                if (data == null && intent.hasExtra(VALUE)) {
                    data = new Bundle();
                    data.putInt(VALUE, intent.getIntExtra(VALUE, 0));
                }
                listener.onReceive(intent.getAction(), intent.getIntExtra(CODE, 0), data);
            }
        };
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public void sendBroadcast(String action, int code) {
        manager.sendBroadcast(new Intent(action).putExtra(CODE, code));
    }

    public void sendBroadcast(String action, int code, int value) {
        manager.sendBroadcast(new Intent(action).putExtra(CODE, code).putExtra(VALUE, value));
    }

    public void sendBroadcast(String action, int code, Bundle data) {
        manager.sendBroadcast(new Intent(action).putExtra(CODE, code).putExtra(DATA, data));
    }
}
