/*
 * Tests account cancellation from the user centre's account page. The outcome of SdkServer's
 * /user/cancel decides whether the player is signed out, the page closes and the floating button
 * goes, with or without a listener.
 */
package com.cytatec.game.Itallowsyoutocpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.cytatec.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    /** Signs in, taps the floating button and opens the account page. */
    private static Dialog openAccountPage(Host host) {
        // signIn happens in here, so each test only builds its Host before calling this.
        host.signIn();
        host.floatButton().performClick();
        Host.awaitDialog(R.id.tv_uc_account).findViewById(R.id.tv_uc_account).performClick();
        // The account page is a second dialog, found by its cancel button.
        return Host.awaitDialog(R.id.btn_cancel_account);
    }

    @Test
    public void cancellingTheAccountSignsThePlayerOut() throws Exception {
        Host host = new Host();
        Dialog centre = openAccountPage(host);
        assertEquals("player", ((TextView) centre.findViewById(R.id.tv_account_name)).getText().toString());

        centre.findViewById(R.id.btn_cancel_account).performClick();
        Host.await(() -> !host.heard.isEmpty());

        assertEquals("logout", host.heard.get(0));
        assertEquals("注销账号成功", ShadowToast.getTextOfLatestToast());
        assertNull(host.floatButton());
        assertFalse(centre.isShowing());
        assertNull(LocalStore.Accounts.current());
        assertTrue(host.activity.getSharedPreferences("game_accounts", Context.MODE_PRIVATE).getAll().isEmpty());
        // The cancelled flag stays on SdkServer's account, so signing in again gets 账号已注销.
        host.sdk.login("player", "secret");
        Host.await(() -> "账号已注销".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cancellingTheAccountClosesThePageWhenTheGameSetNoListener() throws Exception {
        Host host = new Host(false);
        Dialog centre = openAccountPage(host);
        centre.findViewById(R.id.btn_cancel_account).performClick();
        // With no listener nothing is heard, so the test waits for the page to close instead.
        Host.await(() -> !centre.isShowing());
        assertNull(host.floatButton());
    }

    @Test
    public void aRefusedCancellationShowsTheServersMessage() throws Exception {
        Host host = new Host();
        Dialog centre = openAccountPage(host);
        // SdkServer's userId lookup skips a cancelled account, so /user/cancel answers 账号不存在 and
        // the client stays signed in.
        host.server.account("player").cancelled = true;

        centre.findViewById(R.id.btn_cancel_account).performClick();
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(host.heard.isEmpty());
        assertNotNull(host.floatButton());
        assertTrue(centre.isShowing());
    }
}
