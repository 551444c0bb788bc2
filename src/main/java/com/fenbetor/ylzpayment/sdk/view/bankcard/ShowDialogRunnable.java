/*
 * Runnable that shows a ConfirmDialog, printing rather than throwing any exception that show
 * raises.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

class ShowDialogRunnable implements Runnable {
    final ConfirmDialog dialog;

    ShowDialogRunnable(ConfirmDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            this.dialog.show();
        }
        catch(Exception e) {
            e.printStackTrace();
        }

    }
}
