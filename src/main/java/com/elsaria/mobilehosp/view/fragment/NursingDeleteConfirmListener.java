/*
 * Dialog confirm handler that cancels the order held by its owning click listener, by calling
 * cancelOrder with the order's id.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.DialogInterface;

class NursingDeleteConfirmListener implements DialogInterface.OnClickListener {

    final NursingDeleteClickListener owner;

    NursingDeleteConfirmListener(NursingDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // owner.fragment is the adapter, and its fragment field is the MyNursingFragment that
        // sends the request.
        this.owner.fragment.fragment.cancelOrder(this.owner.order.getId());
    }
}
