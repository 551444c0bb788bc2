// Stand-in for the HiCar SDK's card service connection. The car side is a device that is not
// here: binding always fails and no card is ever placed.
package com.huawei.hicarsdk.service;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hicarsdk.callback.CardListener;

public final class CardService {
    private CardService() {
    }

    public static CardService getInstance(Context context) {
        return new CardService();
    }

    public void bind(CardListener listener) {
        listener.onFailed();
    }

    public boolean isConnected() {
        return false;
    }

    public void disconnect() {
    }

    /** -1: no card placed. */
    public int addCard(String packageName, Bundle params) {
        return -1;
    }

    public void updateCard(int cardId, Object reserved, Bundle data) {
    }

    public void removeCard(int cardId) {
    }
}
