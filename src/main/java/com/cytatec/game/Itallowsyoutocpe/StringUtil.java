/*
 * Null-tolerant string equality through TextUtils, used to compare server codes such as
 * SimpleBean's.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.text.TextUtils;

final class StringUtil {
    private StringUtil() {
    }

    /** Whether the two strings are equal; two nulls are. */
    static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
