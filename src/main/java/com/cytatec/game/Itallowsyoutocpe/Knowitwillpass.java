package com.cytatec.game.Itallowsyoutocpe;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * Screen helpers.
 */
final class Knowitwillpass {
    private Knowitwillpass() {
    }

    /** dp in px, rounded. */
    static int Nevergiveup(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The Activity's content frame. */
    static FrameLayout Nevergiveup(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
