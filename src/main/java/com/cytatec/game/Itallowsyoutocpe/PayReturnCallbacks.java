/*
 * Lifecycle hook that turns the game activity's next resume after a launched payment into a result
 * query. Only onActivityResumed is overridden. The activity is compared by reference, so resuming
 * any other activity leaves the flag set.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Activity;

final class PayReturnCallbacks extends ActivityLifecycleAdapter {
    final Alwayshavefait_2 owner;
    PayReturnCallbacks(Alwayshavefait_2 parent) {
        this.owner = parent;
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
