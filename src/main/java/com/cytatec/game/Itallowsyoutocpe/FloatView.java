/*
 * Adds a floating button to the game activity's content frame, at the left edge and vertically
 * centred, that calls openUserCenter when tapped; hideFloatView detaches it.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The floating button over the game, shown after sign-in: a tap opens the user centre.
 */
public final class FloatView {
    private final View button;

    FloatView(final Alwayshavefait_2 sdk) {
        // The button is inflated with a null parent, so the layout's own root parameters are
        // dropped and the ones passed to addView set its size and place.
        button = LayoutInflater.from(sdk.activity).inflate(ResourceUtil.getId("layout", "game_float_view"), null);
        button.setOnClickListener(v -> sdk.openUserCenter());
        ScreenUtil.contentFrame(sdk.activity).addView(button, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    /** Takes the button off the screen. */
    public void hideFloatView() {
        // After removal getParent is null, so a second call does nothing.
        ViewGroup parent = (ViewGroup) button.getParent();
        if (parent != null) {
            parent.removeView(button);
        }
    }
}
