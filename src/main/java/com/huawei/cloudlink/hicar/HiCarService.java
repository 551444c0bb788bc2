/*
 * Receives car-connection lifecycle and card events from the HiCar SDK and forwards them to the
 * HiCarManager singleton. Start refreshes cards when HiCar is supported, stop resets its state,
 * and button clicks pass their bundle on.
 */
package com.huawei.cloudlink.hicar;

import android.os.Bundle;

import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.hicarsdk.controller.AbstractCarOperationService;

/**
 * Hicar Service
 */
public class HiCarService extends AbstractCarOperationService {
    @Override
    public void onHiCarStarted(Bundle bundle) {
        LogUI.i("hicar started");
        if (HiCarManager.isHiCarSupported()) {
            HiCarManager.getInstance().updateCards();
        }
    }

    @Override
    public void onHiCarStopped(Bundle bundle) {
        LogUI.d("hicar hiCarStopped");
        HiCarManager.getInstance().resetState();
    }

    @Override
    public void onButtonClick(Bundle bundle) {
        HiCarManager.getInstance().onCardButtonClick(bundle);
    }

    /**
     * Removal is only logged; no state changes here.
     */
    @Override
    public void onCardRemoved(int i) {
        LogUI.d("hicar removeCard");
    }

    @Override
    public boolean isKeepConnect() {
        LogUI.d("hicar isKeepConnect");
        return true;
    }
}
