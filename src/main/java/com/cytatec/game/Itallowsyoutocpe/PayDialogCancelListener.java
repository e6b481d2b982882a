/*
 * Runs when the plain dialog is cancelled, such as by the back key, but not when it is dismissed,
 * so it never doubles the close button's report.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.content.DialogInterface;

/**
 * Cancelling the dialog sends the same cancel notice as the close button, but only when a callback
 * exists.
 */
final class PayDialogCancelListener implements DialogInterface.OnCancelListener{
    final PayStyleCallback outer;

    PayDialogCancelListener(PayStyleCallback parent) {
        outer = parent;

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        //取消支付通知
        if (outer.owner.listener != null) {
            outer.owner.listener.userCancelPay();
        }

    }
}
