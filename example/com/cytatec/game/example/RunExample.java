/*
 * A Robolectric test that starts SdkServer on the port of the game_server_url string resource and
 * registers the example account. It then builds ExampleGameActivity through setup() and waits
 * until the game_float_btn view exists. Only a successful login response creates that view.
 */
package com.cytatec.game.example;

import android.net.Uri;

import com.cytatec.game.Itallowsyoutocpe.Host;
import com.cytatec.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdkserver.SdkServer;

/**
 * EXAMPLE: runs the example game in its host (Robolectric) against the stand-in server, which it
 * starts with the example's account: `mvn test -Dtest=RunExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

    @Test
    public void run() throws Exception {
        Uri server = Uri.parse(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.game_server_url));
        // The server and the account must exist before setup() runs onCreate, because onCreate
        // sends the login request straight away.
        SdkServer.start(server.getPort()).addAccount(ExampleGameActivity.ACCOUNT, ExampleGameActivity.PASSWORD);
        ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        Host.await(() -> game.findViewById(R.id.game_float_btn) != null);
        System.out.println("Example game signed in as " + ExampleGameActivity.ACCOUNT + " against the stand-in at "
                + server + "; the floating button shows.");
    }
}
