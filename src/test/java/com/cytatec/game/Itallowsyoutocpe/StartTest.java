/*
 * Tests sign-in through Alwayshavefait_2.login. A success keeps the account in LocalStore and the
 * game_accounts preferences and adds the floating button. A wrong password or a stopped server
 * leaves no button and shows a toast.
 */
package com.cytatec.game.Itallowsyoutocpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void signInKeepsTheAccountAndShowsTheFloatingButton() throws Exception {
        Host host = new Host();
        host.signIn();

        assertEquals(android.view.View.VISIBLE, host.floatButton().getVisibility());
        assertEquals("player", LocalStore.Accounts.current().getAccount());
        assertTrue(host.activity.getSharedPreferences("game_accounts", Context.MODE_PRIVATE).contains("player"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndKeepsNoAccount() throws Exception {
        Host host = new Host();
        host.server.addAccount("player", "secret");

        host.sdk.login("player", "wrong");

        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text is the msg SdkServer sends for a wrong password.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(host.floatButton());
        assertNull(LocalStore.Accounts.current());
        assertTrue(host.activity.getSharedPreferences("game_accounts", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void serverDownShowsTheFailureToast() throws Exception {
        Host host = new Host();
        // stop() shuts SdkServer down; the next new Host starts it again, since start binds
        // whenever none is running.
        sdkserver.SdkServer.stop();

        host.sdk.login("player", "secret");

        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // With nothing listening, the toast is the client's own network failure text, not a server
        // message.
        assertEquals("网络请求失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(host.floatButton());
    }
}
