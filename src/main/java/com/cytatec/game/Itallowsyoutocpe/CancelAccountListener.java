/*
 * Click handler for the account page's cancel button. It sends the cancel request for the current
 * account and passes itself to CancelAccountCallback, which reaches the SDK through its outer
 * field.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;

/**
 * The cancel-account button: asks the server to cancel the signed-in account.
 */
final class CancelAccountListener implements View.OnClickListener {
    final Alwayshavefait_2 outer;

    CancelAccountListener(Alwayshavefait_2 parent) {
        outer = parent;
    }

    @Override
    public void onClick(View v) {
        com.cytatec.game.Neverlosehope.SdkApi.get().cancelAccount(LocalStore.Accounts.current().getUserID())
                .enqueue(new CancelAccountCallback(this));
    }
}
