// Stand-in for the RongCloud RTC SDK signalling layer (absent): transactions matched by sequence number.
package cn.rongcloud.rtc.engine.binstack.bintransaction;

public interface BinTransactionEvent {
    void onResponseReceived(BinTransaction transaction);

    void onSendFailed(BinTransaction transaction);

    void onTimeout(BinTransaction transaction);
}
