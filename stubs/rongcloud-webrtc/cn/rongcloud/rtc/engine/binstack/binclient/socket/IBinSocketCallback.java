// Stand-in for the RongCloud RTC SDK signalling layer (absent): transactions matched by sequence number.
package cn.rongcloud.rtc.engine.binstack.binclient.socket;

public interface IBinSocketCallback {
    void onconnected();

    void connectFailed();

    void disconnected();

    void onSendBack(int sent);

    void onRecvBack(int received);
}
