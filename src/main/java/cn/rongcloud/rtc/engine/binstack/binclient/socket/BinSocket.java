/*
 * Owns one client connection to host:port, as a plain non-blocking NIO channel or as a TLS socket
 * when a certificate was given. connect records the target and starts this thread. In TLS mode,
 * run connects synchronously, and a separate receive thread reads the stream. In plain mode, run
 * finishes the connect in a selector loop and reads there. Bytes read go through BinMessageParser,
 * and each parsed message goes to the receive handler. Outgoing transactions are queued on
 * BinSocketSendThread, which calls sendTo. close reports disconnected or connectFailed to the
 * callback, depending on which state flag is set.
 */
package cn.rongcloud.rtc.engine.binstack.binclient.socket;

import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransaction;
import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransactionManager;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinMessage;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinMessageParser;
import cn.rongcloud.rtc.engine.binstack.util.FinLog;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class BinSocket extends Thread implements IBinSocket {
    private String _host;

    private int _port;

    private BinMessageParser parser;

    /**
     * Together with _isConnecting, this decides what close reports: disconnected when connected,
     * connectFailed when still connecting.
     */
    private boolean _isConnected;

    private boolean _isConnecting;

    private boolean _isAuthorized;

    /**
     * TLS-only reader thread; startReceive does not start a second one while this one is alive.
     */
    Thread receiveThread;

    private IBinSocketCallback _callback;

    private BinSocketSendThread _sendThread;

    private BinTransactionManager _manager;

    private IBinSocketReceiveHandler _receiveHandler;

    /* element */
    private Selector selector;
    private SocketChannel Channel;
    /**
     * Selector wait in milliseconds: 10000 while connecting, then 0, which makes select block
     * until a key is ready.
     */
    private int _timeout = 0;

    private SSLSocket socketSSL;
    private BinSocketCertificate certificate;
    /**
     * Fixed by the constructor: true exactly when a certificate object was supplied.
     */
    private Boolean isSSL;
    /**
     * Pinned server certificate, loaded lazily from the certificate object on the first handshake.
     */
    private X509Certificate cert;

    public BinSocket(IBinSocketCallback callback, IBinSocketReceiveHandler handler, BinSocketCertificate certificate) {
        super();
        this.setName("CinSocketThread");
        this.parser = new BinMessageParser();
        this._callback = callback;
        this._sendThread = new BinSocketSendThread(this);
        // The transaction manager is started here, before any connection exists, and is closed by
        // close.
        this._manager = new BinTransactionManager(this);
        this._manager.start();

        this._receiveHandler = handler;

        this._isConnecting = false;
        this._isAuthorized = false;
        if (certificate != null) {
            this.certificate = certificate;
            this.isSSL = true;
        } else {
            this.isSSL = false;
        }
    }

    @Override
    public synchronized void close() {
        /*SSL*/

        if (isSSL) {
            try {
                // The TLS socket is closed before the flags are checked; if socketSSL is null, the
                // exception is caught and neither flag is cleared.
                socketSSL.close();
                if (_isConnected) {
                    _isConnected = false;
                    _manager.close();
                    _sendThread.stopRunning();
                    disconnected();
                }

                if (_isConnecting) {
                    _isConnecting = false;

                    if (_manager != null) {
                        _manager.close();
                    }

                    if (_sendThread != null) {
                        _sendThread.stopRunning();
                    }

                    if (_callback != null) {
                        _callback.connectFailed();
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }

        /* Socket */
        try {
            if (_isConnected) {
                _isConnected = false;
                if (Channel.isOpen()) {
                    Channel.close();
                }
                if (selector.isOpen()) {
                    selector.close();
                }
                _manager.close();
                _sendThread.stopRunning();
                disconnected();
            }

            if (_isConnecting) {
                _isConnecting = false;
                if (Channel != null && Channel.isOpen()) {
                    Channel.close();
                }
                if (selector != null && selector.isOpen()) {
                    selector.close();
                }

                if (_manager != null) {
                    _manager.close();
                }

                if (_sendThread != null) {
                    _sendThread.stopRunning();
                }

                if (_callback != null) {
                    _callback.connectFailed();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public synchronized void connect(String host, int port, int millisecond) {
        FinLog.d("-x-x------ Socket connect : SSL : " + isSSL);
        if (isSSL) {
            this._host = host;
            this._port = port;
            this._isConnecting = true;
            try {
                connect(millisecond);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // In plain mode, a channel that is connected or still connecting makes the call a
            // no-op.
            if (Channel != null && (Channel.isConnected() || Channel.isConnectionPending())) {
                return;
            }
            this._host = host;
            this._port = port;
            this._isConnecting = true;
            try {
                connect(millisecond);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void connectFailed() {
        if (_callback != null)
            _callback.connectFailed();
    }

    @Override
    public void disconnected() {
        if (_callback != null)
            _callback.disconnected();
    }

    @Override
    public BinTransactionManager getManager() {
        return _manager;
    }

    @Override
    public boolean isAuthorized() {
        return _isAuthorized;
    }

    @Override
    public boolean isConnected() {
        return _isConnected;
    }

    @Override
    public boolean isConnecting() {
        return _isConnecting;
    }

    @Override
    public void onRecvBack(int recvBack) {
        if (_callback != null)
            _callback.onRecvBack(recvBack);
    }

    @Override
    public void onconnected() {
        if (_callback != null)
            _callback.onconnected();
    }

    @Override
    public void removeCallback() {
        _callback = null;
    }

    @Override
    public void run() {

        if (isSSL) {
            connetToServer();
            // The send thread starts even when the TLS connect failed; sendTo then tries to
            // connect again.
            _sendThread.start();
        } else {
            try {
                selector = Selector.open();
                Channel = SocketChannel.open();
                Channel.configureBlocking(false);
                Channel.socket().setKeepAlive(false);
                Channel.socket().setTcpNoDelay(true);
                Channel.register(selector, SelectionKey.OP_CONNECT);
                Channel.connect(new InetSocketAddress(_host, _port));
                // One 8 KB buffer is reused for every read; it is cleared after each parse.
                ByteBuffer buffer = ByteBuffer.allocate(1024 * 8);
                selectLoop:
                while (true) {
                    // While connecting, a connect slower than 10 s makes select return 0, the loop
                    // breaks, and close reports connectFailed because _isConnecting is still true.
                    int select = selector.select(_timeout);
                    if (select <= 0) {
                        break;
                    }
                    Iterator<SelectionKey> iterator = selector.selectedKeys().iterator();
                    while (iterator.hasNext()) {
                        SelectionKey key = iterator.next();
                        // The selector never clears its selected-key set itself, so without this
                        // removal the same key would be handled again.
                        iterator.remove();
                        if (key.isConnectable()) {
                            if (Channel.isConnectionPending()) {
                                Channel.finishConnect();
                                // Switching the interest to OP_READ stops further connect events
                                // and starts read events.
                                Channel.register(selector, SelectionKey.OP_READ);
                                _timeout = 0;
                                _isConnecting = false;
                                _isConnected = true;
                                // Queued transactions wait in the send queue until this point,
                                // since the send thread starts only once connected.
                                _sendThread.start();
                                onconnected();
                            }
                            continue;
                        }
                        if (key.isReadable()) {
                            int recvBack = 0;
                            recvBack = ((SocketChannel) key.channel()).read(buffer);
                            // nothing read: the connection is gone, stop selecting
                            if (recvBack <= 0) {
                                break selectLoop;
                            }
                            if (recvBack > 0) {
                                buffer.flip();
                                // The parser gets the backing array with the byte count just read,
                                // starting at index 0, which matches the cleared buffer.
                                LinkedList<BinMessage> msgList = parser.parse(buffer.array(), recvBack);
                                if (msgList != null) {
                                    for (BinMessage msg : msgList) {
                                        _receiveHandler.received(msg);
                                    }
                                }
                                buffer.clear();
                            }
                            continue;
                        }
                    }
                }
                // Reached when select returns nothing or a read returns no data; close then
                // reports disconnected.
                close();
            } catch (Exception e) {
                e.printStackTrace();
                close();
            }
        }

    }

    @Override
    public void send(BinTransaction trans) {
        _sendThread.send(trans);
    }

    @Override
    public synchronized boolean sendTo(BinMessage msg) {
        if (isSSL) {
            if (msg.containsHeader((byte) 13)) {
                msg.getHeader((byte) 13).getInt64();
            }

            int dataLen = 0;
            byte[] messageBuffer = msg.toBytes();
            dataLen = messageBuffer.length;

            if (socketSSL == null || !isConnected()) {
                // In TLS mode, a missing or disconnected socket is reconnected before the write.
                connetToServer();
            }

            write(messageBuffer);

            if (_callback != null) {
                _callback.onSendBack(dataLen);
            }
        } else {
            if (msg.containsHeader((byte) 13)) {
                msg.getHeader((byte) 13).getInt64();
            }
            int offset = 0;
            ByteBuffer buffer = msg.toByteBuffer();
            // A non-blocking write may accept only part of the buffer, so it loops until all is
            // written; a failed write returns false and the send thread calls onSendFailed.
            while (buffer.hasRemaining()) {
                if (!write(buffer)) {
                    return false;
                }
            }
            // After the loop, position equals the total bytes written, which the callback gets as
            // the sent length.
            offset = offset + buffer.position();

            if (_callback != null) {
                _callback.onSendBack(offset);
            }
        }

        return true;
    }

    @Override
    public void setAuthorized() {
        _isAuthorized = true;
    }

    /**
     * The timeout argument is not used: the select wait is set to 0x2710 ms, that is 10000, and
     * this thread is started.
     */
    private void connect(int timeout) {
        _timeout = 0x2710;
        start();
    }

    /* Socket */
    private boolean write(ByteBuffer pack) {
        try {
            if (Channel != null && Channel.isConnected()) {
                Channel.write(pack);
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any write exception tears the whole connection down through close.
            close();
        }
        return false;
    }


    /*SSL*/

    private void connetToServer() {
        try {
            socketSSL = (SSLSocket) getSslContext().getSocketFactory().createSocket();
            socketSSL.setKeepAlive(true);
            socketSSL.connect(new InetSocketAddress(_host, _port));
            // This order marks the socket connected before the callback and the reader thread run,
            // so sends made from onconnected can write.
            _isConnecting = false;
            _isConnected = true;
            onconnected();
            startReceive();
        } catch (Exception ex) {
            ex.printStackTrace();
            close();
        }
    }


    /**
     * The trust manager accepts the server only if the first certificate of its chain is currently
     * valid and equals the one from the certificate object. Any exception, including a null stored
     * certificate, becomes a CertificateException, which fails the handshake. No key managers are
     * given, so no client certificate is presented.
     */
    private SSLContext getSslContext() throws KeyManagementException, NoSuchAlgorithmException {
        X509TrustManager tma = new X509TrustManager() {
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }

            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] certificate, String authType) throws CertificateException {
                try {
                    certificate[0].checkValidity();
                    if (cert == null) {
                        cert = BinSocket.this.certificate.getCertificate();
                    }
                    if (!certificate[0].equals(cert)) {
                        throw new CertificateException("Certificate not valid or trusted.");
                    }
                } catch (Exception e) {
                    throw new CertificateException("Certificate not valid or trusted.");
                }

            }
        };

        TrustManager tm[] = {tma};
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, tm, new java.security.SecureRandom());
        return sslContext;
    }


    private void startReceive() {
        if (receiveThread != null && receiveThread.isAlive()) {
            return;
        }
        receiveThread = new Thread(new Runnable() {

            public void run() {
                try {
                    int dataLen = 0;
                    byte[] Buffer = new byte[16384];

                    // read returns -1 when the server closes the stream; that ends the loop and
                    // calls close, as does any exception.
                    while ((dataLen = socketSSL.getInputStream().read(Buffer)) != -1) {
                        if (dataLen > 0) {
                            LinkedList<BinMessage> msgList = parser.parse(Buffer, dataLen);
                            if (msgList != null) {
                                for (BinMessage msg : msgList) {
                                    _receiveHandler.received(msg);
                                }
                            }
                        }

                    }
                    close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    close();
                }
            }
        });
        receiveThread.start();

    }

    private boolean write(byte[] bs) {
        try {
            if (socketSSL != null && isConnected()) {
                socketSSL.getOutputStream().write(bs);
                // Flushing right after each message keeps it from waiting in a stream buffer.
                socketSSL.getOutputStream().flush();
                return true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            close();
        }
        return false;
    }
}
