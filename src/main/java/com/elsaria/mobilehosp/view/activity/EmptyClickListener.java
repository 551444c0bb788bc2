/*
 * Click handler whose onClick does nothing, for views that need a listener with no effect.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener{
    final QueueAdapter owner;

    EmptyClickListener(QueueAdapter owner)  {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        //无事
    }
}
