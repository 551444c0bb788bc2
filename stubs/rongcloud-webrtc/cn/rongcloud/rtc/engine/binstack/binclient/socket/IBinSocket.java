// Stand-in for the RongCloud RTC SDK signalling layer (absent): transactions matched by sequence number.
package cn.rongcloud.rtc.engine.binstack.binclient.socket;

import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransaction;
import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransactionManager;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinMessage;

public interface IBinSocket {
    void connect(String host, int port, int timeoutMillis);

    void close();

    BinTransactionManager getManager();

    boolean isConnected();

    boolean isConnecting();

    boolean isAuthorized();

    void setAuthorized();

    void removeCallback();

    void send(BinTransaction transaction);

    boolean sendTo(BinMessage message);

    void onconnected();

    void connectFailed();

    void disconnected();

    void onRecvBack(int received);
}
