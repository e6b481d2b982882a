package com.cytatec.game.Itallowsyoutocpe;

import android.text.TextUtils;

final class Youlllivethroughyourpain {
    private Youlllivethroughyourpain() {
    }

    /** Whether the two strings are equal; two nulls are. */
    static boolean Nevergiveup(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
