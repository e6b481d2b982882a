/*
 * Closes the plain dialog from its close button. dismiss does not fire the dialog's cancel
 * listener, so userCancelPay is reported once, here, and not again by PayDialogCancelListener.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

final class PayCloseListener implements View.OnClickListener {
    final PayStyleCallback outer;
    final Dialog dialog;
    PayCloseListener(PayStyleCallback parent, Dialog dialog) {
        this.outer = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The dialog closes first; the cancel report is skipped when no listener is set.
        this.dialog.dismiss();
        if (this.outer.owner.listener != null) {
            this.outer.owner.listener.userCancelPay();
        }
    }
}
