/*
 * Runs tasks on one background thread with its own Android Looper, and can also post tasks to the
 * main thread. requestStart starts that thread and blocks until run() has created both handlers
 * and recorded the thread id. requestStop posts a quit to the loop. When the executor is not
 * running, the other public task methods only log a warning and return.
 */
package cn.rongcloud.rtc.engine.binstack.util;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Looper thread is a class implementing the Executor interface. Exclusively created for single thread working.
 * <br/>
 * Looper线程是实现执行器接口的类。专门用于单线程工作。
 * */
public class LooperExecutor extends Thread implements Executor {
    private static final String TAG = "LooperExecutor";
    // Object on which the thread is waiting in the run() method.
    //线程在run（）方法中等待的对象。
    private final Object looperStartedEvent = new Object();
    /**
     * Holds the wrapper runnables built by scheduleAtFixedRate, so that cancelScheduledTasks can
     * remove them from the handler queue.
     */
    private final List<Runnable> scheduledPeriodicRunnables = new LinkedList<>();
    // Jobs are executed using this handler.
    //工作是使用此手柄执行的。
    private Handler handler = null;
    private Handler mainHandler = null;
    private boolean running = false;
    /**
     * Stays zero until run() records the looper thread's id, so checkOnLooperThread is false
     * before startup.
     */
    private long threadId;

    public synchronized void cancelScheduledTasks() {
        if (!running) {
            FinLog.w(TAG, "Trying to cancel schedule tasks for non running executor");
            return;
        }
        for (Runnable runnable : scheduledPeriodicRunnables) {
            handler.removeCallbacks(runnable);
        }
        scheduledPeriodicRunnables.clear();
    }

    public boolean checkOnLooperThread() {
        return (Thread.currentThread().getId() == this.threadId);
    }

    public synchronized void execute(Runnable runnable) {
        if (!running) {
            FinLog.w(TAG, "Running looper executor without calling requestStart()");
            return;
        }
        // On the looper thread the task runs at once, inline; any other caller has it queued
        // instead.
        if (Thread.currentThread().getId() == this.threadId) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public synchronized void executeInMainThread(Runnable runnable) {
        if (!running) {
            FinLog.w(TAG, "Running looper executor without calling requestStart()");
            return;
        }
        mainHandler.post(runnable);
    }

    public synchronized void requestStart() {
        if (running) {
            return;
        }
        running = true;
        handler = null;
        start();
        // Wait for Hander allocation.
        synchronized (looperStartedEvent) {
            // The thread is started outside this lock, so run() may notify before wait is reached;
            // checking handler makes sure that case does not block forever.
            while (handler == null) {
                try {
                    looperStartedEvent.wait();
                } catch (InterruptedException e) {
                    FinLog.e(TAG, "Can not start looper thread");
                    running = false;
                }
            }
        }
    }

    public synchronized void requestStop() {
        if (!running) {
            return;
        }
        running = false;
        // The quit is posted rather than called, so tasks already queued ahead of it still run
        // first.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Looper.myLooper().quit();
                FinLog.d(TAG, "Looper thread finished.");
            }
        });
    }

    // 用于在线程中调用其run（）方法的方法。
    @Override
    public void run() {
        Looper.prepare();
        synchronized (looperStartedEvent) {
            // Assigned inside the lock, so requestStart's loop sees the handler once it is
            // notified.
            handler = new Handler();
            mainHandler = new Handler(Looper.getMainLooper());
            threadId = Thread.currentThread().getId();
            looperStartedEvent.notify();
            FinLog.d(TAG, "Looper thread started. id==" + threadId);
        }
        Looper.loop();
    }

    public synchronized void scheduleAtFixedRate(final Runnable command, final long periodMillis) {
        if (!running) {
            FinLog.w(TAG, "Trying to schedule task for non running executor");
            return;
        }
        final Runnable runnable = new Runnable() {
            public void run() {
                // Once requestStop clears running, the next pass returns without re-posting, which
                // ends the chain.
                if (!running) {
                    return;
                }
                command.run();
                // The task is re-posted after the command finishes, so each gap starts from the
                // end of a run: with 1000 ms and a 200 ms command, runs fall near 1000, 2200 and
                // 3400 ms.
                if (!handler.postDelayed(this, periodMillis)) {
                    FinLog.e(TAG, "Failed to post a delayed runnable in the chain.");
                }
            }
        };
        scheduledPeriodicRunnables.add(runnable);
        if (!handler.postDelayed(runnable, periodMillis)) {
            FinLog.e(TAG, "Failed to post a delayed runnable.");
        }
    }

    public static boolean isCurrentMainThread() {
        try {
            // Any exception here is logged and reported as false.
            return Thread.currentThread() == Looper.getMainLooper().getThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
