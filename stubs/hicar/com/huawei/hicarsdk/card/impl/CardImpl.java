// Stand-in for the HiCar SDK's card implementation: collects a card's data in one Bundle.
package com.huawei.hicarsdk.card.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hicarsdk.card.Card;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class CardImpl implements Card {
    private final int type;

    private final int priority;

    private final Bundle bundle = new Bundle();

    protected CardImpl(Context context, int type, int priority) {
        this.type = type;
        this.priority = priority;
    }

    @Override
    public int getCardType() {
        return type;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public Card addExtras(Bundle... bundles) {
        ArrayList<Bundle> extras = bundle.getParcelableArrayList("extras");
        if (extras == null) {
            extras = new ArrayList<Bundle>();
        }
        extras.addAll(Arrays.asList(bundles));
        bundle.putParcelableArrayList("extras", extras);
        return this;
    }

    @Override
    public Card setExtras(Bundle extra) {
        ArrayList<Bundle> extras = new ArrayList<Bundle>();
        extras.add(extra);
        bundle.putParcelableArrayList("extras", extras);
        return this;
    }

    @Override
    public Card setIntent(Intent intent) {
        bundle.putParcelable("intent", intent);
        return this;
    }

    @Override
    public Card setTitle(String title) {
        bundle.putString("title", title);
        return this;
    }

    @Override
    public Card setSubtitle(String subtitle) {
        bundle.putString("subtitle", subtitle);
        return this;
    }

    @Override
    public Card setSlot(int index, String key) {
        bundle.putString("slot" + index, key);
        return this;
    }

    @Override
    public Card setVisible(boolean visible) {
        bundle.putBoolean("visible", visible);
        return this;
    }

    @Override
    public Card setTag(String tag) {
        bundle.putString("tag", tag);
        return this;
    }

    @Override
    public Card setIds(String key, int... ids) {
        bundle.putIntArray(key, ids);
        return this;
    }
}
