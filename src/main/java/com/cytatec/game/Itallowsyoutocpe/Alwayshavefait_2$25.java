package com.cytatec.game.Itallowsyoutocpe;

import android.app.Activity;

final class Alwayshavefait_2$25 extends ActivityLifecycleAdapter {
    final Alwayshavefait_2 owner;
    Alwayshavefait_2$25(Alwayshavefait_2 alwayshavefait2) {
        this.owner = alwayshavefait2;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Back in the game after the order link was opened in another app
        if (Alwayshavefait_2.payAppOpened && activity == owner.activity) {
            // Cleared before the query so a later resume does not query the same payment again.
            Alwayshavefait_2.payAppOpened = false;
            Alwayshavefait_2.queryPayResult(owner, "pay");
        }
    }
}
