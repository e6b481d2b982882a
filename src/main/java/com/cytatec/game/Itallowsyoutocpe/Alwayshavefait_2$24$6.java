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
        if (this.outer.payCallback != null && this.outer.payCallback.getId() != null) {
            redPacketId = "" + this.outer.payCallback.getId();
        }
        // For type "1", when the check on the activity is false, no order is requested and the
        // other route runs with an empty order id.
        if (Youlllivethroughyourpain.Nevergiveup("1", this.outer.owner.Soputonasmile_2) && !Alwayshavefait_2.Nevergiveup(this.outer.owner.Nevergiveup)) {
            dialog.dismiss();
            Alwayshavefait_2.access$3100(this.outer.owner, this.outer.dialog, this.outer.priceText, this.outer.discount, this.outer.formLayout, this.outer.amountText,
                    this.outer.hideLayout, this.outer.showLayout, this.outer.amount, this.outer.totalText,
                    this.outer.paramOne, this.outer.paramTwo, this.outer.payCallback, "");
        } else {
            com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().g(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(outer.user.getUserID(), outer.priceText, account, outer.discount, outer.formLayout, outer.amountText,
                    outer.hideLayout, outer.showLayout, outer.user.getSubAccountId() + "", outer.amount, outer.totalText, outer.paramOne, outer.paramTwo, outer.owner.Soputonasmile_2, redPacketId, "", ""))
                    .Nevergiveup(new Alwayshavefait_2$24$6$1(this));
        }
    }
}
