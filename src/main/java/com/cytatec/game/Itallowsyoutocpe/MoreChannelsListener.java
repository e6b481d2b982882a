/*
 * Handles the plain dialog's "more" link. PayStyleCallback passes the second channel button and
 * the link itself, so a tap reveals that button and removes the link.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Shows the radio button and hides the hint in its place. Nothing here reverses that.
 */
final class MoreChannelsListener implements View.OnClickListener{

    final PayStyleCallback outer;
    final RadioButton radioButton;
    final TextView hintView;

    MoreChannelsListener(PayStyleCallback parent, RadioButton button, TextView text) {
        outer = parent;
        radioButton = button;
        hintView = text;
    }

    @Override
    public void onClick(View v) {
        radioButton.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.GONE);

    }
}
