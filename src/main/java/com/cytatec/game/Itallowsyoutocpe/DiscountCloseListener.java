/*
 * Close button of the pay dialog that PayStyleCallback builds. It reaches the game's listener
 * through outer.owner to report that the player left without paying.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

final class DiscountCloseListener implements View.OnClickListener{
    final PayStyleCallback outer;
    final Dialog dialog;

    DiscountCloseListener(PayStyleCallback parent, Dialog dg) {
        outer = parent;
        dialog = dg;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then sends the cancel notice; the notice is skipped when no callback is
        // set.
        dialog.dismiss();
        //取消支付通知
        if (outer.owner.listener != null) {
            outer.owner.listener.userCancelPay();
        }

    }
}
