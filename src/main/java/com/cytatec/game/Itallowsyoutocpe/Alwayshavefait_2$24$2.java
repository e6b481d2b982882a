package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

/**
 * All work happens in showCoupons, which receives this dialog and the captured val$totalFee.
 */
final class Alwayshavefait_2$24$2 implements View.OnClickListener{
    final Alwayshavefait_2$24 outer;
    final Dialog dialog;
    Alwayshavefait_2$24$2(Alwayshavefait_2$24 parent, Dialog dg){
        outer = parent;
        dialog = dg;
    }

    @Override
    public void onClick(View v) {
     Alwayshavefait_2.showCoupons(outer.owner, dialog, outer.val$totalFee);

    }
}
