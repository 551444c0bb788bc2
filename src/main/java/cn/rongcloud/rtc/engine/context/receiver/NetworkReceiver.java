/*
 * Reacts to connectivity broadcasts with two debounced checks posted to one static Handler. When a
 * burst of broadcasts settles, the first check reads the active network and the Wi-Fi and mobile
 * states. If a network is back and a call is in progress, it asks the single manager to rejoin the
 * channel; if no network is available, it disconnects. The second check runs later and reconnects
 * the sniffer manager so probing restarts on the new network. Both read their state from the
 * RongRTCContext singleton.
 */
package cn.rongcloud.rtc.engine.context.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import cn.rongcloud.rtc.engine.binstack.binclient.BinClient;
import cn.rongcloud.rtc.engine.binstack.util.FinLog;
import cn.rongcloud.rtc.engine.context.RongRTCContext;
import cn.rongcloud.rtc.engine.signal.SignalSnifferManager;

public class NetworkReceiver extends BroadcastReceiver {

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that first
     * initialises this class, and both runnables run there.
     */
    private static Handler handler = new Handler();
    /**
     * Shared by all receiver instances and true until the first check that finds an available
     * network, so that check only records availability and any later one may trigger a rejoin.
     */
    private static boolean isFirst = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Cancelling before reposting debounces the broadcasts: three broadcasts 200 ms apart give
        // one run of each runnable, 1 s and 15 s after the last one.
        handler.removeCallbacks(networkRunnable);
        handler.postDelayed(networkRunnable, 1000);

        handler.removeCallbacks(network2Runnable);
        handler.postDelayed(network2Runnable, 15000L);
    }

    public static Runnable networkRunnable = new Runnable() {
        @Override
        public void run() {

            try {

                ConnectivityManager connectivityManager = (ConnectivityManager) RongRTCContext.getInstance().appContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo.State wifi = null;
                NetworkInfo.State gpr = null;
                if (wifiInfo != null) {
                    wifi = wifiInfo.getState();
                }
                if (gprs != null) {
                    gpr = gprs.getState();
                }
                boolean isConnect = true;
                // isConnect is false only when neither Wi-Fi nor mobile reports CONNECTED; a
                // missing NetworkInfo leaves its state null, which counts as not connected.
                if ((wifi != NetworkInfo.State.CONNECTED) && (gpr != NetworkInfo.State.CONNECTED)) {
                    isConnect = false;
                }

                BinClient binClient = RongRTCContext.getInstance().getSingleManager().binClient;
                if (activeNetInfo != null && activeNetInfo.isAvailable()) {// 网络连接，不管wifi还是gprs
                    if (!isFirst) {
                        if (binClient != null) {
                            // A rejoin needs a call in progress and either a BinClient that asks
                            // to reconnect or a connected Wi-Fi or mobile network.
                            if(binClient.needReconnect() || isConnect){
                                FinLog.e("网络重新可用！！！！！");
                                if (RongRTCContext.getInstance().getSingleManager() != null) {
                                	if(RongRTCContext.getInstance().getAudioVideoClient()!=null){
                                		if(RongRTCContext.getInstance().getAudioVideoClient().isInCall()){
                                			RongRTCContext.getInstance().getSingleManager().reJoinChannel();
                                		}
                                	}
                                }
                            }
                        }
                        FinLog.d("Net work Reveived......Available");
                    }
                    isFirst = false;
                } else {
                    // No active network, or one that is not available, leads to a disconnect;
                    // isFirst is not reset here.
                    RongRTCContext.getInstance().getSingleManager().disConnect();
                }

            } catch (Exception e) {
                // Any exception is printed and ends this run; the next broadcast schedules a fresh
                // one.
                e.printStackTrace();
            }
        }
    };
    
    public static Runnable network2Runnable = new Runnable() {
        @Override
        public void run() {

            try {

                ConnectivityManager connectivityManager = (ConnectivityManager) RongRTCContext.getInstance().appContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo.State wifi = null;
                NetworkInfo.State gpr = null;
                if (wifiInfo != null) {
                    wifi = wifiInfo.getState();
                }
                if (gprs != null) {
                    gpr = gprs.getState();
                }
                // The sniffer server is contacted only when an active network is available;
                // otherwise this run does nothing.
                if (activeNetInfo != null && activeNetInfo.isAvailable()) {// 网络连接，不管wifi还是gprs
                    SignalSnifferManager snifferClient = RongRTCContext.getInstance().getSnifferManager();
                    if(snifferClient!=null){
                    	snifferClient.doConnectSnifferServer();
                    }
                } 

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
