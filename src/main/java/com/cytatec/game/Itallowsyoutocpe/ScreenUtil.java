/*
 * Converts dp to pixels and finds an Activity's content frame.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * Screen helpers.
 */
final class ScreenUtil {
    private ScreenUtil() {
    }

    /** dp in px, rounded. */
    static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds the result: 10dp at density 2.75 is 27.5, and adding
        // 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The Activity's content frame. */
    static FrameLayout contentFrame(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
