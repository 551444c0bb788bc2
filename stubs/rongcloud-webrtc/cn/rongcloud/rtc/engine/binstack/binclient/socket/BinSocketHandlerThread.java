// Stand-in for the RongCloud RTC SDK signalling layer (absent): transactions matched by sequence number.
package cn.rongcloud.rtc.engine.binstack.binclient.socket;

import java.util.concurrent.LinkedBlockingQueue;

/** Runs answer tasks one after another. */
public class BinSocketHandlerThread extends Thread {
    private final LinkedBlockingQueue<BinSocketTask> tasks = new LinkedBlockingQueue<BinSocketTask>();

    public void addTask(BinSocketTask task) {
        tasks.offer(task);
    }

    public void clearTask() {
        tasks.clear();
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            try {
                tasks.take().run();
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
