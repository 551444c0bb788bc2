/*
 * Runs queued callbacks one at a time on a Handler, taking the most recently pushed one first and
 * posting itself again delayMillis later until the stack is empty. The Handler is tied to the
 * Looper of the thread that builds the scheduler, so every callback runs on that thread.
 */
package com.huawei.weLink;

import android.os.Handler;

import java.util.Stack;

public class TaskScheduler implements Runnable {
    /**
     * The only constructor always replaces the 300 ms default.
     */
    private long delayMillis = 300L;
    final Handler handler = new Handler();
    final Stack<ResultCallback> taskStack = new Stack<>();

    public TaskScheduler(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    /**
     * The argument delays only the first run; later runs use the field. Each call posts another
     * run, and each posted run re-posts itself while tasks remain.
     */
    public void schedule(long delayMillis) {
        handler.postDelayed(this, delayMillis);
    }

    public void cancel() {
        clearTasks();
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // On an empty stack nothing is re-posted, so tasks pushed afterwards need a new schedule
        // call.
        if (taskStack.isEmpty()) {
            return;
        }
        ResultCallback task = taskStack.pop();
        task.onResult(null);
        handler.postDelayed(this, delayMillis);
    }

    public void clearTasks() {
        taskStack.clear();
    }

    public void push(ResultCallback callback) {
        // add appends to the top of the Stack, the same as push, so the last callback added runs
        // first.
        taskStack.add(callback);
    }
}
