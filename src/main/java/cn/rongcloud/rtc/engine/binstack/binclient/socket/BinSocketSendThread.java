/*
 * Sends transactions in order on one thread. send puts them on an unbounded queue without blocking
 * the caller. run takes them one at a time and passes each request to the socket's sendTo, calling
 * onSendFailed when that returns false. stopRunning clears the flag and interrupts the thread, so
 * a blocking take wakes and the loop ends.
 */
package cn.rongcloud.rtc.engine.binstack.binclient.socket;

import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransaction;

import java.util.concurrent.LinkedBlockingQueue;

public class BinSocketSendThread extends Thread {

    IBinSocket _socket = null;

    private boolean _running = true;

    LinkedBlockingQueue<BinTransaction> _queue;

    public BinSocketSendThread(IBinSocket socket) {
        super("BinSocketSendThread");
        _queue = new LinkedBlockingQueue<>();
        _socket = socket;
    }

    @Override
    public void run() {
        while (_running) {
            try {
                BinTransaction trans = _queue.take();
                // Only a false return counts as a failed send; the socket decides what false
                // means.
                if (!this._socket.sendTo(trans.request()))
                    trans.onSendFailed();
            } catch (InterruptedException ex) {
            }
        }
    }

    public void send(BinTransaction trans) {
        try {
            this._queue.put(trans);
        } catch (InterruptedException ex) {
        }
    }

    public void stopRunning() {
        this._running = false;
        // The interrupt is needed because take blocks on an empty queue and would not see the
        // cleared flag otherwise.
        this.interrupt();
    }
}
