package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;

/**
 * The cancel-account button: asks the server to cancel the signed-in account.
 */
final class Alwayshavefait_2$12 implements View.OnClickListener {
    final Alwayshavefait_2 outer;

    Alwayshavefait_2$12(Alwayshavefait_2 parent) {
        outer = parent;
    }

    @Override
    public void onClick(View v) {
        com.cytatec.game.Neverlosehope.SdkApi.get().cancelAccount(LocalStore.Accounts.current().getUserID())
                .enqueue(new Alwayshavefait_2$12$1(this));
    }
}
