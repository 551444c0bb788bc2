// Stand-in for the HiCar SDK's car operation service. The car that would bind to it and deliver
// these callbacks is a device that is not here.
package com.huawei.hicarsdk.controller;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class AbstractCarOperationService extends Service {
    public abstract void onHiCarStarted(Bundle bundle);

    public abstract void onHiCarStopped(Bundle bundle);

    public abstract void onButtonClick(Bundle bundle);

    public abstract void onCardRemoved(int cardId);

    public abstract boolean isKeepConnect();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
