/*
 * Runnable that dismisses a ConfirmDialog and prints, rather than throws, any exception, so a
 * failing dismiss does not escape to the thread running it.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

class DismissDialogRunnable implements Runnable {
    final ConfirmDialog dialog;

    DismissDialogRunnable(ConfirmDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            this.dialog.dismiss();
        }
        catch(Exception e) {
            e.printStackTrace();
        }

    }
}
