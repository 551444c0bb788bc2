package com.huawei.ecs.mtk.util;

/**
 * A named worker thread: onBirth once, then onLoop until it returns false, then onDeath.
 * close() asks the subclass to stop through onStop.
 */
public abstract class SimpleThread extends Thread
{
    public SimpleThread(String name)
    {
        super(name);
        setDaemon(true);
    }

    @Override
    public final void run()
    {
        if (onBirth())
        {
            while (onLoop())
            {
            }
        }
        onDeath();
    }

    public void close()
    {
        onStop();
    }

    protected abstract boolean onBirth();

    protected abstract boolean onLoop();

    protected abstract void onDeath();

    protected abstract void onStop();
}
