/*
 * Registered as the pay dialog's cancel listener. It fires when the dialog is cancelled, such as
 * by a back press, but not on dismiss(). The close button therefore does not trigger a second
 * notice through it.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.content.DialogInterface;

/**
 * Cancelling the discount dialog sends the cancel notice, but only when a callback exists.
 */
final class DiscountDialogCancelListener implements DialogInterface.OnCancelListener {
    final PayStyleCallback outer;

    DiscountDialogCancelListener(PayStyleCallback parent) {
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
