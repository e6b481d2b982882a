package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Shows the radio button and hides the hint in its place. Nothing here reverses that.
 */
final class Alwayshavefait_2$24$4 implements View.OnClickListener{

    final Alwayshavefait_2$24 outer;
    final RadioButton radioButton;
    final TextView hintView;

    Alwayshavefait_2$24$4(Alwayshavefait_2$24 parent, RadioButton button, TextView text) {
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
