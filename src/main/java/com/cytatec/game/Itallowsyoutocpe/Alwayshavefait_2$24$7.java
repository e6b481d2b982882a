package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

final class Alwayshavefait_2$24$7 implements View.OnClickListener {
    final Alwayshavefait_2$24 outer;
    final Dialog dialog;
    Alwayshavefait_2$24$7(Alwayshavefait_2$24 alwayshavefait2$24, Dialog dialog) {
        outer = alwayshavefait2$24;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Passes this dialog and the order's total fee to the owner.
        Alwayshavefait_2.showCoupons(outer.owner, dialog, outer.val$totalFee);
    }
}
