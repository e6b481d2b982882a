package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;

final class Alwayshavefait_2$24$5 implements View.OnClickListener {
    final Alwayshavefait_2$24 outer;
    final Dialog dialog;
    Alwayshavefait_2$24$5(Alwayshavefait_2$24 alwayshavefait2$24, Dialog dialog) {
        this.outer = alwayshavefait2$24;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The dialog closes first; the cancel report is skipped when no listener is set.
        this.dialog.dismiss();
        if (this.outer.owner.listener != null) {
            this.outer.owner.listener.userCancelPay();
        }
    }
}
