package cn.rongcloud.rtc.engine.binstack.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Get all types  traffic of  the current network 获取当前网络所有类型流量信息
 */
public class TrafficInfo {

    /**
     * getInstant keeps the first context and handler, and ignores the arguments of later calls.
     */
    private static TrafficInfo instance = null;
    private static final int UNSUPPORTED = -1;
    private static final String LOG_TAG = "test";
    /**
     * Static, so every instance shares it and each constructor overwrites it. getUid may leave it
     * at -1.
     */
    static int uid;
    private Handler mHandler;
    /**
     * preTxBytes is the last app receive count, used by getNetRcvSpeed. preRxBytes is the last
     * device-wide sent count, used by getNetSendSpeed. preRTxBytes belongs to getNetTotalSpeed.
     */
    private long preRxBytes = 0;
    private long preTxBytes = 0;
    private long preRTxBytes = 0;

    private Context mContext;
    private Timer mTimer = null;

    public TrafficInfo(Context context, Handler handler, int uid) {
        mContext = context;
        mHandler = handler;
        TrafficInfo.uid = uid;
    }

    public TrafficInfo(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        uid = getUid();
    }

    public static TrafficInfo getInstant(Context context, Handler handler) {
        if (instance == null) {
            instance = new TrafficInfo(context, handler);
        }
        return instance;
    }

    /**
     * The number of received bytes (download) for all network traffic since system boot.
     * <br/>
     * This includes both Wi-Fi and mobile data, starting when the system was first booted.
     *         <br/>
     *         返回自开机后所有接收到的字节流量（下载）。
     *         <br/>
     *         这包括Wi Fi和移动数据，从系统第一次启动时开始
     * @return The number of received bytes on mobile network ( download traffic ) and  Wi-Fi traffic, {@link TrafficStats#UNSUPPORTED} if
     * this statistic is not supported by this device.
     */
    public static long getNetworkRxBytes() {
        return TrafficStats.getTotalRxBytes();
    }

    /**
     * The number of sent bytes (upload) for all network traffic since system boot.
     * <br/>
     * This includes both Wi-Fi and mobile data, starting when the system was first booted.
     * <br/>
     * 总上传流量，包括Wi Fi和移动网络
     * @return The number of sent bytes (upload) for all network traffic since system boot, or {@link TrafficStats#UNSUPPORTED} if
     * this statistic is not supported by this device.
     */
    public static long getNetworkTxBytes() {
        return TrafficStats.getTotalTxBytes();
    }

    /**
     * @return 当前下载速率
     */
    public double getNetRcvSpeed() {
        long nowTotalRcvBytes = getRcvTraffic();//当前下载流量
        // A zero baseline is first set to the current count, so that call reports 0.
        if (preTxBytes == 0) {
            preTxBytes = nowTotalRcvBytes;
        }
        long netRevSpeed = nowTotalRcvBytes - preTxBytes;
        preTxBytes = nowTotalRcvBytes;

        // The byte delta since the last call, in KB. For example, going from 2,048,000 to
        // 2,150,400 bytes gives 102,400 / 1024 = 100.0. A delta above 10000 KB or below 0 is
        // reported as 0.
        double revSpeed = (double) netRevSpeed / 1024;//kb为单位  double型

        if (revSpeed > 10000 || revSpeed < 0) {//为防止计算错误时的极大值与极小值
            revSpeed = 0;
        }
        BigDecimal b1 = new BigDecimal(revSpeed);

        b1 = b1.setScale(1, BigDecimal.ROUND_HALF_UP);

        return b1.doubleValue();

    }

    /**
     * @return 当前上传的速率
     */
    public double getNetSendSpeed() {
        long nowTotalSndBytes = getNetworkTxBytes();//当前上传流量

        if (preRxBytes == 0) {
            preRxBytes = nowTotalSndBytes;
        }
        long netSndSpeed = nowTotalSndBytes - preRxBytes;
        preRxBytes = nowTotalSndBytes;
        double sndSpeed = (double) netSndSpeed / 1024;//kb为单位  double型


        if (sndSpeed > 10000 || sndSpeed < 0) {//为防止计算错误时的极大值与极小值
            sndSpeed = 0;
        }
        BigDecimal b1 = new BigDecimal(sndSpeed);

        b1 = b1.setScale(1, BigDecimal.ROUND_HALF_UP);


        return b1.doubleValue();
    }

    /**
     * @return 当前总的速率
     */
    public double getNetTotalSpeed() {

        long nowTotalTraffic = getTrafficInfo();
        if (preRTxBytes == 0) {//是否第一次调用此函数，是就让上一次开机到目前为止的总流量赋值给前一次的数值以供计算
            preRTxBytes = nowTotalTraffic;
        }
        long netTRSpeed = nowTotalTraffic - preRTxBytes;//用当前网速减去上一秒的网速就是一秒之内的速度
        preRTxBytes = nowTotalTraffic;
        double TRSpeed = (double) netTRSpeed / 1024;
        if (TRSpeed > 10000 || TRSpeed < 0) {//为防止计算错误时的极大值与极小值
            TRSpeed = 0;
        }
        BigDecimal b1 = new BigDecimal(TRSpeed);


        b1 = b1.setScale(1, BigDecimal.ROUND_HALF_UP);


        return b1.doubleValue();

    }

    /**
     * @return The number of received bytes (download) for app
     */
    public long getRcvTraffic() {
        // Bytes the app's uid has received since boot, or -1 when the device does not support
        // this.
        long rcvTraffic = TrafficStats.getUidRxBytes(uid);
        return rcvTraffic == TrafficStats.UNSUPPORTED ? UNSUPPORTED : rcvTraffic;
    }

    /**
     * @return The number of sent bytes (upload) for app
     */
    public long getSndTraffic() {
        long sndTraffic = TrafficStats.getUidTxBytes(uid);
        return sndTraffic == TrafficStats.UNSUPPORTED ? UNSUPPORTED : sndTraffic;
    }

    /**
     * @return traffics total for app
     */
    public long getTrafficInfo() {
        // The sum of the app's received bytes and the app's sent bytes. It is -1 if either
        // count is unsupported.
        long trafficInfoTotal = UNSUPPORTED;
        long rcvTraffic = getRcvTraffic();
        long networkTxBytes = getSndTraffic();
        if (rcvTraffic != UNSUPPORTED && networkTxBytes != UNSUPPORTED) {
            trafficInfoTotal = rcvTraffic + networkTxBytes;
        }
        return trafficInfoTotal;
    }



    /**
     * Returns -1 when the package name is not found.
     */
    public int getUid() {
        PackageManager pm = mContext.getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            return ai.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return UNSUPPORTED;
        }

    }

    /**
     * Start calculate the speed of traffics generated by network .
     *<br/>
     *开始计算网络产生的流量速度
     */
    public void startCalculateNetSpeed() {

        /*************获取某一进程的流量变化***********/
        preRxBytes = getRcvTraffic();
        /**************获取整个手机的流量变化*****************/
        preTxBytes = getNetworkTxBytes();

        preRTxBytes = getTrafficInfo();


        final NetSpeed netSpeed = new NetSpeed();

        // Cancels any earlier timer so that repeated starts do not send reports twice.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimer == null) {
            mTimer = new Timer();
            // Ticks every 1000 ms after a 1000 ms delay, on the Timer's own thread. Each message
            // uses what = 1 and carries the same NetSpeed object, so later ticks overwrite fields
            // a receiver may still be reading.
            mTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if (times == UPDATE_FREQUENCY) {
                                        Message msg = new Message();
                                        msg.what = 1;
                                        netSpeed.sendSpeed = getNetSendSpeed();
                                        netSpeed.rcvSpeed = getNetRcvSpeed();
                                        netSpeed.totalSpeed = getNetTotalSpeed();
                                        msg.obj = netSpeed;
                                        mHandler.sendMessage(msg);

                                        times = 1;
                                    } else {
                                        times++;
                                    }
                                }
                            }
                    , 1000, 1000

            );
        }
    }

    public class NetSpeed {
        public double sendSpeed;
        public double rcvSpeed;
        public double totalSpeed;
    }

    /**
     * A report is sent when times reaches this value, then times resets to 1. With 1, every tick
     * reports. With N, speeds would be totals over N seconds.
     */
    private final int UPDATE_FREQUENCY = 1;
    private int times = 1;


    /**
     * Safe to call when not started. startCalculateNetSpeed creates a new Timer afterwards.
     */
    public void stopCalculateNetSpeed() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

}
