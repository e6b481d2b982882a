package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

/**
 * Pay button handler; the button is disabled here and re-enabled by the response callback.
 */
final class Alwayshavefait_2$24$6 implements View.OnClickListener {
    final Alwayshavefait_2$24 outer;
    final Button button;
    final Dialog dialog;
    final String account;
    Alwayshavefait_2$24$6(Alwayshavefait_2$24 alwayshavefait2$24, Button button, Dialog dialog, String account) {
        this.outer = alwayshavefait2$24;
        this.button = button;
        this.dialog = dialog;
        this.account = account;
    }

    @Override
    public final void onClick(View v) {
        button.setClickable(false);
        String redPacketId = "";
        // The red packet id stays empty unless the callback exists and has a non-null id.
        if (this.outer.val$useCoupon != null && this.outer.val$useCoupon.getId() != null) {
            redPacketId = "" + this.outer.val$useCoupon.getId();
        }
        // For type "1", when the check on the activity is false, no order is requested and the
        // other route runs with an empty order id.
        if (StringUtil.equals("1", this.outer.owner.payChannel) && !Alwayshavefait_2.isPayAppInstalled(this.outer.owner.activity)) {
            dialog.dismiss();
            Alwayshavefait_2.showPayPage(this.outer.owner, this.outer.val$totalFee, this.outer.val$itemName, this.outer.val$itemPrice, this.outer.val$itemCount, this.outer.val$gameId,
                    this.outer.val$roleName, this.outer.val$appType, this.outer.val$goodsUrl, this.outer.val$gameName,
                    this.outer.val$packageName, this.outer.val$notifyUrl, this.outer.val$useCoupon, "");
        } else {
            com.cytatec.game.Neverlosehope.SdkApi.get().order(com.cytatec.game.Neverlosehope.OrderParams.of(outer.val$userBean.getUserID(), outer.val$itemName, account, outer.val$itemPrice, outer.val$itemCount, outer.val$gameId,
                    outer.val$roleName, outer.val$appType, outer.val$userBean.getSubAccountId() + "", outer.val$goodsUrl, outer.val$gameName, outer.val$packageName, outer.val$notifyUrl, outer.owner.payChannel, redPacketId, "", ""))
                    .enqueue(new Alwayshavefait_2$24$6$1(this));
        }
    }
}
