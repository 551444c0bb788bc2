/*
 * Measures network quality against probe servers and reports the results over a BinClient
 * connection. doConnectSnifferServer parses snifferServerUrl and connects, and on the first
 * connection onconnected asks the broker for the probe list. The list comes back through
 * SnifferNotifyListerner, and SnifferTask tests it off the main thread with a UDP check and a ping
 * per entry. The JSON result is stored in snifferModuleResult, the old connection is dropped and a
 * new BinClient connects, and the next onconnected reports the result and clears it. received
 * routes incoming messages to requestReceived or responseReceived.
 */
package cn.rongcloud.rtc.engine.signal;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.rongcloud.rtc.engine.binstack.binclient.BinClient;
import cn.rongcloud.rtc.engine.binstack.binclient.brokers.ISnifferNotifyListener;
import cn.rongcloud.rtc.engine.binstack.binclient.brokers.SnifferBroker;
import cn.rongcloud.rtc.engine.binstack.binclient.socket.BinSocketCertificate;
import cn.rongcloud.rtc.engine.binstack.binclient.socket.BinSocketHandlerThreadPool;
import cn.rongcloud.rtc.engine.binstack.binclient.socket.IBinSocketCallback;
import cn.rongcloud.rtc.engine.binstack.binclient.socket.IBinSocketReceiveHandler;
import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransaction;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinMessage;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinMessageType;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinRequest;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinResponse;
import cn.rongcloud.rtc.engine.binstack.json.module.SnifferModule;
import cn.rongcloud.rtc.engine.binstack.json.module.SnifferNotifyModule;
import cn.rongcloud.rtc.engine.binstack.json.parser.JsonManager;
import cn.rongcloud.rtc.engine.binstack.util.FinLog;
import cn.rongcloud.rtc.engine.binstack.util.RongRTCUtils;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SignalSnifferManager implements IBinSocketCallback, IBinSocketReceiveHandler, ISnifferNotifyListener {

    private SnifferBroker snifferBroker;
    public BinClient binClient;
    /**
     * Pending report; when it is empty or null, the next connection fetches the probe list instead
     * of reporting.
     */
    private String snifferModuleResult;

    /**
     * Builds the client and the broker but does not connect; doConnectSnifferServer starts the
     * connection.
     */
    public SignalSnifferManager() {
        binClient = BinClient.getInstanceNew();

        initBrokers();

    }
    private static final String TAG = "SignalSnifferManager";

    /**
     * Static, so every instance shares the host and port last parsed by chooseServer.
     */
    private static String SERVER_HOST = "";
    private static int SERVER_PORT  =0;
    /*
     * 与sniffer连接
     */
    public static String snifferServerUrl = "";
    private void chooseServer() {
    	// Expects host:port, so probe:7000 gives host probe and port 7000; without a colon split
    	// yields one element and split[1] throws, and a non-numeric port throws
    	// NumberFormatException, and in both cases the caller's catch ends the attempt without
    	// connecting.
    	String[] split = snifferServerUrl.split(":");
    	SERVER_HOST = split[0];
    	SERVER_PORT = Integer.valueOf(split[1]);
	}
    public void doConnectSnifferServer() {
    	try {
    		chooseServer();
    		if (binClient == null)
    			binClient = BinClient.getInstanceNew();
                // Connects only when not already connected, so repeated calls made while connected
                // do nothing.
                if (!binClient.isConnected() && !TextUtils.isEmpty(SERVER_HOST)) {
                    try {
                        // The certificate wrapper is built once from the static stream and then
                        // reused; a null stream clears it, so the connection is made without one.
                        if (cer == null && certificate != null) {
                            cer = new BinSocketCertificate(null, certificate, "", "");
                        }
                        if (certificate == null)
                            cer = null;
                        // This object is passed as both the socket callback and the receive
                        // handler, so connection events and incoming messages come back to the
                        // methods below.
                        binClient.connect(SERVER_HOST, SERVER_PORT, this, this, cer);
                        FinLog.i(TAG,"Snifferserverlist: do Connect.... Host: "+SERVER_HOST+" Port: "+SERVER_PORT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
    /*
     * 初始化 broker
     */
    private void initBrokers() {

        snifferBroker = new SnifferBroker(this);
    }

    @Override
    public void connectFailed() {
        FinLog.w(TAG, "Sniffer Socket Failed!!!!");
    }

    @Override
    public void onconnected() {
        FinLog.i(TAG, "Sniffer Socket Connected....");
        // An empty result means no measurement is pending, so this connection requests the list;
        // otherwise it carries the report produced by SnifferTask.
        if (TextUtils.isEmpty(snifferModuleResult)) {
            getSnifferList();
        } else {
            if (snifferBroker == null) {
                initBrokers();
            }

            // Clearing after the report means a later reconnect fetches the list again rather than
            // sending the same report twice.
            snifferBroker.report(snifferModuleResult, "1");
            snifferModuleResult = "";
        }
    }

    @Override
    public void disconnected() {
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * cn.rongcloud.rtc.engine.binstack.binclient.socket.IBinSocketReceiveHandler
     * #received(cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.
     * BinMessage)
     */
    @Override
    public void received(BinMessage message) {
        // Any message that is not a request is handled as a response.
        if (message.isMessageType(BinMessageType.CinRequest)) {
            requestReceived(message.toRequest());
        } else {
            responseReceived(message.toResponse());
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * cn.rongcloud.rtc.engine.binstack.binclient.socket.IBinSocketCallback#
     * onRecvBack(int)
     */
    @Override
    public void onRecvBack(int recvSize) {


    }

    /*
     * (non-Javadoc)
     *
     * @see
     * cn.rongcloud.rtc.engine.binstack.binclient.socket.IBinSocketCallback#
     * onSendBack(int)
     */
    @Override
    public void onSendBack(int sendSize) {

    }

    /*
     * 获取sniffer列表
     */
    private void getSnifferList() {

        snifferBroker.getSnifferList();
    }

    /*
     * 处理服务器发上来的request
     */
    private void requestReceived(BinRequest bin) {
        try {
            // Every incoming request is answered with the same fixed response code, whatever its
            // method.
            BinTransaction binTran = binClient.getSocket().getManager().create(bin, null);
            binTran.request().getMethod();
            binTran.sendResponse((byte) -128);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 处理服务器传回来的response
     */
    private void responseReceived(BinResponse bin) {
        try {
            if (binClient.getSocket().getManager() != null) {
                // Looks up the pending transaction by the response key, hands both to the handler
                // pool, then removes the key so the transaction is not matched again.
                BinTransaction binTran = binClient.getSocket().getManager().get(bin.getKey());
                BinSocketHandlerThreadPool.addTask(bin, binTran);
                binTran.removeKey();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 接收服发来下sniffer的ip列表，然后做sniffer测试
     */
    @Override
    public void SnifferNotifyListerner(List<SnifferNotifyModule> list) {
        // Runs on THREAD_POOL_EXECUTOR, so the blocking UDP tests and pings can run alongside
        // other AsyncTasks rather than queueing on the serial executor.
        SnifferTask snifferTask = new SnifferTask(list);
        snifferTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /*
     * 异步sniffer操作。。
     */
    private class SnifferTask extends AsyncTask<String, Boolean, String> {
        /**
         * Probe entries from the server; the task reads them and never changes the list.
         */
        List<SnifferNotifyModule> snifferNotifyModules;

        public SnifferTask(List<SnifferNotifyModule> snifferNotifyModules) {
            this.snifferNotifyModules = snifferNotifyModules;

        }

        @Override
        protected String doInBackground(String... params) {
            List<SnifferModule> list = new ArrayList<SnifferModule>();
            for (int i = 0; i < snifferNotifyModules.size(); i++) {
                SnifferNotifyModule module = snifferNotifyModules.get(i);
                boolean UDPTest = true;
                // An empty port or a port of 0 skips the UDP check and goes straight to ping,
                // while a failed check drops the entry; with three entries and one failing, the
                // report holds two ping results.
                if (!TextUtils.isEmpty(module.Port)&&!"0".equals(module.Port)) {
                    UDPTest = UDPTest(module);
                }

                if (UDPTest) {
                    SnifferModule ping = RongRTCUtils.ping(module.IP, module.Interval, module.Count, module.PayloadSize);
                    list.add(ping);
                }
            }

            String snifferModuleListToJson = JsonManager.snifferModuleListToJson(list);

            return snifferModuleListToJson;

        }

        @Override
        protected void onPostExecute(String result) {

            // Runs on the main thread; an empty result sends nothing and keeps the current
            // connection.
            if (!result.isEmpty()) {
                try {

                    // The old connection is closed and a fresh BinClient is used, so onconnected
                    // on the new socket takes the report path.
                    if (binClient.getSocket() != null) {
                        binClient.getSocket().disconnected();
                        binClient.disconnect(true);
                    }

                    // Stored before connecting so that onconnected, which may fire as soon as the
                    // connection succeeds, finds the result to report.
                    snifferModuleResult = result;
                    binClient = BinClient.getInstanceNew();
                    // Reuses the host and port from the last chooseServer call.
                    if (!TextUtils.isEmpty(SERVER_HOST)) {
                        try {
                            if (cer == null && certificate != null) {
                                cer = new BinSocketCertificate(null, certificate, "", "");
                            }
                            if (certificate == null)
                                cer = null;
                            binClient.connect(SERVER_HOST, SERVER_PORT, SignalSnifferManager.this, SignalSnifferManager.this, cer);
                            FinLog.i(TAG,"Snifferserverlist: do Connect..onPostExecute.. Host: "+SERVER_HOST+" Port: "+SERVER_PORT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * UDP Test speed and reachable
     *
     * @param module destination ip and port
     * @return true if the destination answered with code 0
     */
    private boolean UDPTest(SnifferNotifyModule module) {
        // Starts true and is set to false on an empty reply, a non-zero code, unparseable JSON, a
        // timeout or any other exception.
        boolean isSuccess = true;
        DatagramSocket ds = null;
        try {
            ds = new DatagramSocket();
            JSONObject json = new JSONObject();
            json.put("type", 1);
            json.put("key", "");

            byte[] sendData = json.toString().getBytes();
            DatagramPacket dp = new DatagramPacket(sendData, sendData.length,
                    InetAddress.getByName(module.IP), Integer.valueOf(module.Port));
            // If no reply arrives within 1000 ms, receive throws SocketTimeoutException, so each
            // unreachable entry fails after about one second.
            ds.setSoTimeout(1000);
            ds.send(dp);

            // A reply longer than 1024 bytes is truncated to the buffer, which can leave JSON that
            // does not parse.
            byte[] recvBuf = new byte[1024];
            DatagramPacket recvPacket = new DatagramPacket(recvBuf, recvBuf.length);
            ds.receive(recvPacket);

            FinLog.d("Sniffer UDPTest....Host: " + recvPacket.getAddress().getHostAddress() + " Port: " + recvPacket.getPort());
            String recvStr = new String(recvPacket.getData(), 0, recvPacket.getLength());

            if (TextUtils.isEmpty(recvStr)) {
                isSuccess = false;
            } else {
                JSONObject recvJson = new JSONObject(recvStr);
                if (recvJson.getInt("code") != 0) {
                    isSuccess = false;
                } else {
                    FinLog.d("Sniffer UDPTest : Result OK !");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            // Closed in finally, so the socket is released on both success and failure.
            if (ds != null) {
                ds.close();
            }
        }

        FinLog.d("Sniffer UDPTest....Result: " + isSuccess);
        return isSuccess;
    }

	/**
	 * Static and shared by all instances; when null, connections are made without a certificate.
	 */
	public static InputStream certificate;
	BinSocketCertificate cer;
}
