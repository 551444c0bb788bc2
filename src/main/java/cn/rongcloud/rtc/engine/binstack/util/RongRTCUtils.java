package cn.rongcloud.rtc.engine.binstack.util;

import android.text.TextUtils;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.engine.binstack.json.module.SnifferModule;
import cn.rongcloud.rtc.engine.context.RongRTCContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;

public class RongRTCUtils {

    public static boolean isMediaStreamTiny;

    //视频默认宽高
    public static int ProfileVideoWidth = RongRTCContext.ConfigParameter.videoWidth;
    public static int ProfileVideoHeight = RongRTCContext.ConfigParameter.videoHeight;

    public static boolean VIDEOMODE = false;


    /**
     * Decodes with the platform default charset.
     */
    public static String byteArrayToStr(byte[] byteArray) {
        if (byteArray == null) {
            return null;
        }
        return new String(byteArray);
    }

    /**
     * * double 除法
     *
     * @param x
     * @param y
     * @return 两个参数的商
     */
    public static double div(double x, double y) {
        // new BigDecimal(double) takes the exact binary value, and the quotient is then rounded
        // half-up to 4 places. For example, div(2, 3) returns 0.6667.
        BigDecimal b1 = new BigDecimal(x);
        BigDecimal b2 = new BigDecimal(y);
        //y等于零时会抛错误ArithmeticException(Division by zero)
        return b1.divide(b2, 4, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 从url中下载文件
     *
     * @param httpUrl
     * @return
     */
    public static InputStream downLoadFromUrl(String httpUrl) throws IOException {
        URL url = new URL(httpUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // 设置超时间为3秒
        conn.setConnectTimeout(3 * 1000);
        conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
        //得到输入流
        InputStream inputStream = null;
        // The caller owns the returned stream and must close it. HTTP error statuses make
        // getInputStream throw IOException.
        inputStream = conn.getInputStream();
        return inputStream;
    }


    /**
     * Create and execute an application process using the specified command.
     * <p>
     * This method waits up to 20 seconds for the process to complete before returning.
     *
     * @param command
     *            the command to execute.
     * @return a process object whose execution generated the command result, or null if it did not finish in time.
     */
    public static Process executeCommand(String command) throws IOException {
        // execute the command
        final Process process = Runtime.getRuntime().exec(command);
        // The string form is split on whitespace by Runtime.exec and no shell runs it. Returns
        // null if the process has not exited within 20 s.
        return awaitProcess(process);
    }

    private static Process executeCommand(String[] cmdarray) throws IOException {
        return awaitProcess(Runtime.getRuntime().exec(cmdarray));
    }

    /**
     * Returns the process only if it exited within 20 s. Otherwise it destroys the process and
     * returns null. If the caller is interrupted, it also destroys the process and sets the
     * interrupt flag again.
     */
    private static Process awaitProcess(final Process process) {
        // create a thread to wait for the process to finish
        final Worker worker = new Worker(process);
        worker.start();
        try {
            // wait for the thread to finish its task
            worker.join(1000*20);//超过20秒未响应，即销毁
            if (worker.exit != null) {
                return process;
            } else {
                process.destroy();
            }
        } catch (InterruptedException ex) {
            // ensure the process is destroyed
            worker.interrupt();
            // restore the interrupted state
            Thread.currentThread().interrupt();
            // destroy the process
            process.destroy();
            return null;
        }
        return null;
    }

    /**
     * Half-up to 4 places on the exact binary value. For example, 1.23456 becomes 1.2346.
     */
    public static double formatDouble4(double d) {

        BigDecimal bigDecimal = new BigDecimal(d);

        BigDecimal bigDecimal1

                = null;

        bigDecimal1 = bigDecimal.setScale(4, RoundingMode.HALF_UP);

        return bigDecimal1.doubleValue();

    }

    /**
     * HALF_UP rounds away from zero, so 2.5 becomes 3 and -2.5 becomes -3. Values outside the int
     * range make parseInt throw NumberFormatException.
     */
    public static int getInt(double value) {
        //表示四舍五入，可以选择其他舍值方式，例如去尾，等等.
        BigDecimal bd = new BigDecimal(value);
        BigDecimal bigDecimal = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
        return Integer.parseInt(bigDecimal.toString());
    }

    /**
     * Get the Ping response result items
     *
     * @param deadline Specify a timeout, in seconds, before ping exits regardless of how many packets have been sent or received.
     * @param packets  Packet Counter
     * @param size     transmit data  size. (bytes).
     * @param IPAddr:  the host IP  to be used
     * @return the sniffer result holding the host and the delay array
     */
    public static SnifferModule ping(String IPAddr, String deadline, String packets, String size) {

        FinLog.d("Sniffer Ping Test Start------");

        //结果封装器
        SnifferModule  snifferModule = new SnifferModule();
        //使用时延数组存储
        snifferModule.ArrayDelay = new float[Integer.valueOf(packets)];
        //初始化为-1
        for (int i = 0; i < snifferModule.ArrayDelay.length; i++) {
            snifferModule.ArrayDelay[i] = -1;
        }
        //初始化 Sniffer 检测 IPAddr
        snifferModule.HostAddr = IPAddr;

        //示例：ping -c 3 -s 64 -w 5 qq.com
        String command = "ping -c " + packets + " -s " + size + " -w " + deadline + " " + snifferModule.HostAddr;
        // This string is only logged. The ping itself runs from the argument array below.
        FinLog.d("Sniffer Ping Test " + command);
        //运行的Ping属性通道
        Process process = null;
        BufferedReader successReader;
        StringBuffer sb = new StringBuffer();
        //用于拆分stream的字符串
        String delayStr;

        try {
            // A host starting with "-" would be read by ping as an option, so it returns the all
            // -1 result instead.
            if (snifferModule.HostAddr == null || snifferModule.HostAddr.startsWith("-")) {
                return snifferModule;
            }
            // 执行ping指令
            process = executeCommand(new String[]{"ping", "-c", packets, "-s", size, "-w", deadline, snifferModule.HostAddr});

            //若Ping命令失败就直接返回默认值
            if (process == null){
                // null means ping had not exited within 20 s and was destroyed.
                return snifferModule;
            }
            InputStream stdout = process.getInputStream();
            //读取输入一次一个字符的输入流。
            successReader = new BufferedReader(new InputStreamReader(stdout));
            //Index of the time delay array
            int timeIndex = 0;
            String line;

            while ((line = successReader.readLine()) != null) {
                sb.append(line);
                sb.append("\r\n");
                FinLog.d("Sniffer Ping Test: " + line);
                //解析每行内容获取时延值
                if (line.contains("time=")) {
                    // Takes the text between "time=" and " ms". For example, "icmp_seq=1 ttl=55
                    // time=12.3 ms" gives 12.3. A line without " ms", or more replies than slots,
                    // throws inside the try, which returns the delays filled so far.
                    delayStr = line.substring((line.indexOf("time=") + "time=".length()), line.indexOf(" ms"));
                    if (!TextUtils.isEmpty(delayStr)) {
                        snifferModule.ArrayDelay[timeIndex] = Float.valueOf(delayStr);
                        timeIndex++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return snifferModule;

    }

    /**
     * 根据当前视频分辨率设置码率范围
     *
     * @param mode
     */
    public static void setVideoMode(RongRTCEngine.TEnumVideoMode mode) {
        try {
            StringBuffer sb = new StringBuffer();
            sb.append(RongRTCContext.ConfigParameter.videoWidth);
            sb.append("x");
            sb.append(RongRTCContext.ConfigParameter.videoHeight);
            FinLog.i("setVideoMode =" + sb.toString());

            // The key is width "x" height. A size not listed leaves minRate and maxRate unchanged,
            // but VIDEOMODE is still set to true. Only VideoModeHighresolution raises minRate
            // above 100.
            switch (sb.toString()) {
                case "144x256":
                    RongRTCContext.ConfigParameter.minRate = mode == RongRTCEngine.TEnumVideoMode.VideoModeHighresolution ? 120 : 100;
                    RongRTCContext.ConfigParameter.maxRate = 240;
                    break;
                case "240x320":
                    RongRTCContext.ConfigParameter.minRate = mode == RongRTCEngine.TEnumVideoMode.VideoModeHighresolution ? 150 : 100;
                    RongRTCContext.ConfigParameter.maxRate = 320;
                    break;
                case "368x480":
                    RongRTCContext.ConfigParameter.minRate = mode == RongRTCEngine.TEnumVideoMode.VideoModeHighresolution ? 200 : 100;
                    RongRTCContext.ConfigParameter.maxRate = 350;
                    break;
                case "360x640":
                    RongRTCContext.ConfigParameter.minRate = mode == RongRTCEngine.TEnumVideoMode.VideoModeHighresolution ? 250 : 100;
                    RongRTCContext.ConfigParameter.maxRate = 400;
                    break;
                case "480x640":
                    RongRTCContext.ConfigParameter.minRate = mode == RongRTCEngine.TEnumVideoMode.VideoModeHighresolution ? 350 : 100;
                    RongRTCContext.ConfigParameter.maxRate = 500;
                    break;
                case "480x720":
                    RongRTCContext.ConfigParameter.minRate = mode == RongRTCEngine.TEnumVideoMode.VideoModeHighresolution ? 400 : 100;
                    RongRTCContext.ConfigParameter.maxRate = 600;
                    break;
                case "720x1280":
                    RongRTCContext.ConfigParameter.minRate = mode == RongRTCEngine.TEnumVideoMode.VideoModeHighresolution ? 750 : 100;
                    RongRTCContext.ConfigParameter.maxRate = 1500;
                    break;
                case "1088x1920":
                    RongRTCContext.ConfigParameter.minRate = mode == RongRTCEngine.TEnumVideoMode.VideoModeHighresolution ? 1500 : 100;
                    RongRTCContext.ConfigParameter.maxRate = 2500;
                    break;
                default:
            }
            VIDEOMODE = true;
        } catch (Exception e) {
            e.printStackTrace();
            FinLog.i("Setting up local video mode to send errors." + e.getMessage());
        }
    }

    /**
     * A worker thread class which waits for a process to finish.
     */
    private static class Worker extends Thread {
        private final Process process;
        private Integer exit;

        private Worker(Process process) {
            this.process = process;
        }

        public void run() {
            try {
                exit = process.waitFor();
            } catch (InterruptedException ignore) {
                return;
            }
        }
    }

}
