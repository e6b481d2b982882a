/*
 * Coupon button of the pay dialog. It hands the dialog to showCoupons, which closes it when a
 * coupon is picked and then runs pay again with that coupon.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

final class DiscountCouponListener implements View.OnClickListener {
    final PayStyleCallback outer;
    final Dialog dialog;
    DiscountCouponListener(PayStyleCallback parent, Dialog dialog) {
        outer = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Passes this dialog and the order's total fee to the owner.
        Alwayshavefait_2.showCoupons(outer.owner, dialog, outer.totalFee);
    }
}
