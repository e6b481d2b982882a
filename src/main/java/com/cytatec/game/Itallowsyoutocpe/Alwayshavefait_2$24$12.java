package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

final class Alwayshavefait_2$24$12 implements View.OnClickListener{
    final Alwayshavefait_2$24 outer;
    final Dialog dialog;

    Alwayshavefait_2$24$12(Alwayshavefait_2$24 parent, Dialog dg) {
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
