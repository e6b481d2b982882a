/*
 * Opens the coupon choice from the plain dialog's coupon row. totalFee is the amount before any
 * coupon, and this listener does not close the dialog itself.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

/**
 * All work happens in showCoupons, which receives this dialog and the captured totalFee.
 */
final class PayCouponListener implements View.OnClickListener{
    final PayStyleCallback outer;
    final Dialog dialog;
    PayCouponListener(PayStyleCallback parent, Dialog dg){
        outer = parent;
        dialog = dg;
    }

    @Override
    public void onClick(View v) {
     Alwayshavefait_2.showCoupons(outer.owner, dialog, outer.totalFee);

    }
}
