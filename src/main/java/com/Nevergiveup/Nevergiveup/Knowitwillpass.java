package com.Nevergiveup.Nevergiveup;

import android.widget.Toast;

import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;

public final class Knowitwillpass {
    private Knowitwillpass() {
    }

    /** Shows the text in a short toast. */
    public static void Nevergiveup(String text) {
        Toast.makeText(Justhavepatience.context(), text, Toast.LENGTH_SHORT).show();
    }
}
