// Stand-in for the HME native video engine (renderer, GL helpers): only the members the app code uses.
package com.huawei.videoengine.queue;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A worker thread that runs queued tasks in order while enabled; onStart/onStop run on it.
 */
public class RunnableQueue
{
    public interface QueueListener
    {
        void onStart();

        void onStop();
    }

    private final QueueListener listener;
    private final LinkedBlockingQueue<Runnable> tasks = new LinkedBlockingQueue<Runnable>();
    private volatile boolean running;
    private volatile boolean enabled;
    private Thread thread;

    public RunnableQueue(QueueListener listener) { this.listener = listener; }

    public synchronized void startQueue()
    {
        if (running) { return; }
        running = true;
        enabled = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run()
            {
                listener.onStart();
                while (running)
                {
                    try
                    {
                        Runnable r = tasks.take();
                        if (running && enabled) { r.run(); }
                    }
                    catch (InterruptedException e)
                    {
                        break;
                    }
                }
                listener.onStop();
            }
        }, "RunnableQueue");
        thread.setDaemon(true);
        thread.start();
    }

    public void enqueue(Runnable r) { if (running) { tasks.offer(r); } }

    public void pause() { enabled = false; }

    public void resume() { enabled = true; }

    public boolean isEnabled() { return enabled; }

    public boolean isRunning() { return running; }

    public synchronized void stop()
    {
        running = false;
        if (thread != null) { thread.interrupt(); thread = null; }
    }
}
