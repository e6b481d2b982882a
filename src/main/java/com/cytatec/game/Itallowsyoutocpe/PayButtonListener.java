/*
 * Sends the plain dialog's order. It mirrors DiscountPayListener but sends payNum, the amount in
 * fen after the coupon. The response goes to PayOrderCallback, which reaches the button, the
 * dialog and the order values through this listener.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

/**
 * Pay button handler; the button is disabled here and re-enabled by the response callback.
 */
final class PayButtonListener implements View.OnClickListener {
    final PayStyleCallback outer;
    final Button button;
    final Dialog dialog;
    /**
     * payNum is text in fen from PayStyleCallback; it is "0" when totalFee was empty.
     */
    final String payNum;
    PayButtonListener(PayStyleCallback parent, Button button, Dialog dialog, String payNum) {
        this.outer = parent;
        this.button = button;
        this.dialog = dialog;
        this.payNum = payNum;
    }

    @Override
    public final void onClick(View v) {
        // On the showPayPage route nothing re-enables the button, but the dialog is dismissed
        // there.
        button.setClickable(false);
        String redPacketId = "";
        // The red packet id stays empty unless a coupon with a non-null id is used.
        if (this.outer.useCoupon != null && this.outer.useCoupon.getId() != null) {
            redPacketId = "" + this.outer.useCoupon.getId();
        }
        // For type "1", when the check on the activity is false, no order is requested and the
        // other route runs with an empty order id.
        if (StringUtil.equals("1", this.outer.owner.payChannel) && !Alwayshavefait_2.isPayAppInstalled(this.outer.owner.activity)) {
            dialog.dismiss();
            Alwayshavefait_2.showPayPage(this.outer.owner, this.outer.totalFee, this.outer.itemName, this.outer.itemPrice, this.outer.itemCount, this.outer.gameId,
                    this.outer.roleName, this.outer.appType, this.outer.goodsUrl, this.outer.gameName,
                    this.outer.packageName, this.outer.notifyUrl, this.outer.useCoupon, "");
        } else {
            // The channel sent is owner.payChannel at tap time, which starts as "0" when the
            // dialog opens and changes when a radio button is checked; the last two values are
            // empty.
            com.cytatec.game.Neverlosehope.SdkApi.get().order(com.cytatec.game.Neverlosehope.OrderParams.of(outer.userBean.getUserID(), outer.itemName, payNum, outer.itemPrice, outer.itemCount, outer.gameId,
                    outer.roleName, outer.appType, outer.userBean.getSubAccountId() + "", outer.goodsUrl, outer.gameName, outer.packageName, outer.notifyUrl, outer.owner.payChannel, redPacketId, "", ""))
                    .enqueue(new PayOrderCallback(this));
        }
    }
}
