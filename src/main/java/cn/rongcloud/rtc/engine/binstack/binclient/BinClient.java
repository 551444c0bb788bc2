/*
 * Holds up to two process-wide clients, each owning at most one binary socket connection, and
 * hands out transactions that send requests over it. getInstance and getInstanceNew create their
 * client lazily through the synchronized initialize methods, which also start the shared socket
 * handler thread pool and mark the process as running; stopProcess clears that flag and stops the
 * pool. A caller connects with a callback and receive handler, creates transactions from requests,
 * and disconnects. While no socket is connected, transactions are created standalone instead of
 * through the socket's manager. The static version and path fields are used only by the uncaught
 * exception handler when it writes its crash file.
 */
package cn.rongcloud.rtc.engine.binstack.binclient;

import cn.rongcloud.rtc.engine.binstack.binclient.socket.BinSocket;
import cn.rongcloud.rtc.engine.binstack.binclient.socket.BinSocketCertificate;
import cn.rongcloud.rtc.engine.binstack.binclient.socket.BinSocketHandlerThreadPool;
import cn.rongcloud.rtc.engine.binstack.binclient.socket.IBinSocket;
import cn.rongcloud.rtc.engine.binstack.binclient.socket.IBinSocketCallback;
import cn.rongcloud.rtc.engine.binstack.binclient.socket.IBinSocketReceiveHandler;
import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransaction;
import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransactionEvent;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinMessageParser;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinRequest;
import cn.rongcloud.rtc.engine.binstack.util.FinLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BinClient {

    private static final String TAG = "BinClient";
    public static String versionId;
    public static String phone;
    public static String versionCode;
    /**
     * Directory for crash files; when it is null the uncaught exception handler writes no file but
     * still exits the process.
     */
    public static String crashPath;
    public static String msg;
    /**
     * Default connect timeout in milliseconds (10 * 1000 = 10000), used by the public connect
     * overload.
     */
    private static int CONNECT_TIMEOUT = 10 * 1000;
    /**
     * Read by each initialize call, so setThreadPoolSize only affects initializations made after
     * it.
     */
    private static int _threadPoolSize = 6;
    /**
     * Two independent singletons; each initialize call replaces its own instance with a fresh
     * client, and the getters stop returning the previous client and its socket.
     */
    private static BinClient instance = null;
    private static BinClient instanceNew = null;
    private static BinTracer _tracer = null;
    private static boolean mainProcessRunning;
    private X509Certificate cert;
    /**
     * Replaced on each connect that is not skipped, and set to null by disconnect.
     */
    private IBinSocket _socket = null;

    private BinClient() {
        // Every construction of a client runs the message parser setup again.
        BinMessageParser.initialize();
    }

    /**
     * add uncaptured exception handler to the current thread..
     */
    public static void attachCurrentThreadUncatchExceptionHandler() {
        // Only the calling thread gets this handler. Any exception that reaches it ends the whole
        // process with status 0, whether or not a crash file could be written.
        Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                e.printStackTrace();
                if (crashPath != null) {
                    File f = new File(crashPath);
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    // The time part uses hyphens instead of colons so the stamp can be part of a
                    // file name.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");

                    String appcode = "android";
                    Date date = new Date(System.currentTimeMillis());
                    String time = format.format(date);
                    // The name has the form
                    // android_<versionId>_<versionCode>_<phone>_<time>.crash; a static field that
                    // is null appears as the text null.
                    String crashFile = crashPath + "/" + appcode + "_" + versionId
                            + "_" + versionCode + "_" + phone + "_" + time + ".crash";

                    File cFile = new File(crashFile);
                    // A failed create is only printed; the PrintWriter below still tries to open
                    // the path, and if it cannot, the process exits without writing anything.
                    if (!cFile.exists()) {
                        try {
                            cFile.createNewFile();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    PrintWriter writer;
                    try {

                        writer = new PrintWriter(crashFile);
                    } catch (FileNotFoundException ex) {
                        System.exit(0);
                        return;
                    }
                    // The report begins with the static msg prefix, the time, the version and the
                    // thread name, and the full stack trace follows it.
                    writer.write(msg + String.format(
                            "crashed by uncaught exception at CMCoreService" + time + ", version is " + versionId + ", thread: %s\r\n",
                            t.getName()));
                    e.printStackTrace(writer);
                    writer.flush();
                    writer.close();
                }

                System.exit(0);
            }
        });
    }

    /**
     * An open or in-progress connection makes this call return without doing anything, so repeated
     * connect calls never create a second socket.
     */
    private void connect(
            String host, int port, int timeout, IBinSocketCallback cb, IBinSocketReceiveHandler handler,
            BinSocketCertificate certificate) {
        FinLog.d(TAG, " try to connect!");

        if (_socket != null && (_socket.isConnecting() || _socket.isConnected())) {
            FinLog.e(TAG, "socket!=null,");
            return;
        }

        // Transactions still registered with the old socket's manager are timed out before this
        // reference is replaced and the old socket is lost.
        if (_socket != null && _socket.getManager() != null) {
            _socket.getManager().timeoutAll();
        }

        _socket = new BinSocket(cb, handler, certificate);

        _socket.connect(host, port, timeout);
    }

    public static BinClient getInstance() {
        // On first use the client is created through initialize, which also starts the thread
        // pool.
        if (instance == null) {
            BinClient.initialize();
        }

        return instance;
    }

    public static BinClient getInstanceNew() {
        if (instanceNew == null) {
            BinClient.initializeNew();

        }

        return instanceNew;
    }

    public static BinTracer getTracer() {
        return _tracer;
    }

    /**
     * Always builds a new client, even when one exists, so a second call replaces the instance
     * that getInstance returns.
     */
    public static synchronized BinClient initialize() {
        mainProcessRunning = true;
        BinSocketHandlerThreadPool.initialize(_threadPoolSize);
        instance = new BinClient();
        return instance;
    }

    /**
     * Shares the thread pool and the running flag with initialize, but replaces only instanceNew.
     */
    public static synchronized BinClient initializeNew() {
        mainProcessRunning = true;
        BinSocketHandlerThreadPool.initialize(_threadPoolSize);
        instanceNew = new BinClient();
        return instanceNew;
    }

    public static boolean isMainProcessRunning() {
        return mainProcessRunning;
    }

    public static void setThreadPoolSize(int size) {
        _threadPoolSize = size;
    }

    public static void setTracer(BinTracer tracer) {
        _tracer = tracer;
    }

    /**
     * Stops the pool shared by both instances. A later initialize call passes the pool size to it
     * again and sets the flag back to true.
     */
    public static synchronized void stopProcess() {
        mainProcessRunning = false;
        BinSocketHandlerThreadPool.stop();
    }

    /**
     * With a connected socket, the transaction is registered with that socket's manager.
     * Otherwise, for example before connect or after disconnect, it is created on its own.
     */
    public BinTransaction createTransaction(BinRequest request, BinTransactionEvent event) {
        if (_socket != null && _socket.isConnected()) {
            return _socket.getManager().create(request, event);
        } else {
            return BinTransaction.create(request, event);
        }
    }

    /**
     * When keepCallback is false, the socket's callback is detached before close. The reference is
     * cleared even when nothing was open.
     */
    public void disconnect(boolean keepCallback) {
        if (_socket != null && (_socket.isConnected() || _socket.isConnecting())) {
            if (!keepCallback)
                _socket.removeCallback();
            _socket.close();
        }

        _socket = null;
    }

    public IBinSocket getSocket() {
        return _socket;
    }

    public boolean isConnected() {
        return _socket != null && _socket.isConnected();
    }

    public boolean isConnecting() {
        return _socket != null && _socket.isConnecting();
    }

    /**
     * Returns true only when there is no socket, or the socket is neither connecting nor
     * connected, so an attempt already in progress is never restarted.
     */
    public boolean needReconnect() {
        if (isConnecting()) {
            return false;
        }
        return !isConnected();
    }

    public void connect(
            String server,
            int port,
            IBinSocketCallback cb,
            IBinSocketReceiveHandler handler,
            BinSocketCertificate certificate) {
        // Uses the 10-second default timeout.
        connect(server, port, CONNECT_TIMEOUT, cb, handler, certificate);
    }
}
