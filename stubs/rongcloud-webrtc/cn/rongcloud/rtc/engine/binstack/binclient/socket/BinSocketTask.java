// Stand-in for the RongCloud RTC SDK signalling layer (absent): transactions matched by sequence number.
package cn.rongcloud.rtc.engine.binstack.binclient.socket;

import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransaction;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinResponse;

/** Hands one received answer to its transaction. */
public class BinSocketTask implements Runnable {
    private final BinResponse response;

    private final BinTransaction transaction;

    public BinSocketTask(BinResponse response, BinTransaction transaction) {
        this.response = response;
        this.transaction = transaction;
    }

    @Override
    public void run() {
        if (transaction != null) {
            transaction.onResponse(response);
        }
    }
}
