/*
 * Dialog click listener that reacts to no click; it keeps a reference to its KickedOutHandler
 * owner, but onClick has an empty body.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

/**
 * 无操作Dialog点击事件
 *
 */
class EmptyDialogListener implements DialogInterface.OnClickListener {

    final KickedOutHandler owner;

    EmptyDialogListener(KickedOutHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
