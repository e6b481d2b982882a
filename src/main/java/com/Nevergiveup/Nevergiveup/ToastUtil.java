/*
 * Static helper that shows short toasts using ResourceUtil.context(); the private constructor
 * keeps the class from being instantiated.
 */
package com.Nevergiveup.Nevergiveup;

import android.widget.Toast;

import com.cytatec.game.Itallowsyoutocpe.ResourceUtil;

public final class ToastUtil {
    private ToastUtil() {
    }

    /** Shows the text in a short toast. */
    public static void show(String text) {
        Toast.makeText(ResourceUtil.context(), text, Toast.LENGTH_SHORT).show();
    }
}
