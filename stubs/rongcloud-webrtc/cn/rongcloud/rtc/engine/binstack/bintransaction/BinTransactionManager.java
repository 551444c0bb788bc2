// Stand-in for the RongCloud RTC SDK signalling layer (absent): transactions matched by sequence number.
package cn.rongcloud.rtc.engine.binstack.bintransaction;

import cn.rongcloud.rtc.engine.binstack.binclient.socket.IBinSocket;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinHeader;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinMessage;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinRequest;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** The open transactions of one socket, by sequence number. */
public class BinTransactionManager {
    private final IBinSocket socket;

    private final ConcurrentHashMap<String, BinTransaction> open = new ConcurrentHashMap<String, BinTransaction>();

    private final AtomicLong sequence = new AtomicLong();

    private volatile boolean running;

    public BinTransactionManager(IBinSocket socket) {
        this.socket = socket;
    }

    public void start() {
        running = true;
    }

    public void close() {
        running = false;
        open.clear();
    }

    /** Wraps a request; an outgoing one gets the next sequence number and is kept until answered. */
    public BinTransaction create(BinRequest request, BinTransactionEvent event) {
        if (!request.containsHeader(BinMessage.CSEQUENCE)) {
            request.addHeader(new BinHeader(BinMessage.CSEQUENCE, sequence.incrementAndGet()));
        }
        BinTransaction transaction = new BinTransaction(request, event, socket, this);
        if (event != null && running) {
            open.put(transaction.getKey(), transaction);
        }
        return transaction;
    }

    public BinTransaction get(String key) {
        return open.get(key);
    }

    void remove(String key) {
        open.remove(key);
    }

    /** Every open transaction times out (the connection is gone). */
    public void timeoutAll() {
        for (BinTransaction t : new ArrayList<BinTransaction>(open.values())) {
            open.remove(t.getKey());
            t.onTimeout();
        }
    }
}
