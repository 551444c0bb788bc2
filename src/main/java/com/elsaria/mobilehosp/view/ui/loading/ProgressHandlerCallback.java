/*
 * Drives the progress bar's animation: each message updates every dot, requests a redraw,
 * schedules the next message one interval later and advances the shared elapsed time.
 */
package com.elsaria.mobilehosp.view.ui.loading;

import android.os.Handler;
import android.os.Message;

class ProgressHandlerCallback implements Handler.Callback {

    final IndeterminateProgressBar bar;

    ProgressHandlerCallback(IndeterminateProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public boolean handleMessage(Message msg) {
        for (IndeterminateProgressBar.Dot d : bar.dots) {
            d.update();
        }
        bar.invalidate();
        bar.handler.sendEmptyMessageDelayed(0, bar.interval);
        bar.elapsedTime += bar.interval;
        return false;
    }

}
