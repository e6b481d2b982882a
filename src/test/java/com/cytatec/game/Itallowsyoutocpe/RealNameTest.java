/*
 * Tests the real-name form reached from the floating button's user centre. A submitted name and ID
 * number go to SdkServer's /user/realname. Its answer decides whether the form gives way to the
 * success view, and whether LocalStore and the game_accounts preferences keep the name.
 */
package com.cytatec.game.Itallowsyoutocpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.cytatec.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    /** Taps the floating button and opens the real-name page. */
    private static Dialog openRealNamePage(Host host) {
        host.floatButton().performClick();
        // The user centre dialog comes first; its real-name entry opens a second dialog holding
        // the form.
        Host.awaitDialog(R.id.tv_uc_real_name).findViewById(R.id.tv_uc_real_name).performClick();
        return Host.awaitDialog(R.id.ll_real_name_form);
    }

    private static void submit(Dialog page, String name, String idCard) {
        ((EditText) page.findViewById(R.id.et_real_name)).setText(name);
        ((EditText) page.findViewById(R.id.et_id_card)).setText(idCard);
        page.findViewById(R.id.btn_real_name_submit).performClick();
    }

    @Test
    public void aPassedCheckIsKeptAndThePageOpensDoneNextTime() throws Exception {
        Host host = new Host();
        host.signIn();
        Dialog page = openRealNamePage(host);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_real_name_form).getVisibility());

        // This ID number passes SdkServer's isIdCard check: seventeen digits and an X as the check
        // character.
        submit(page, "张三", "11010519491231002X");
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.ll_real_name_form).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_real_name_success).getVisibility());
        assertEquals("11010519491231002X", LocalStore.Accounts.current().getIdCard());
        // The game_accounts preferences keep each account as a JSON string under its account name.
        String kept = host.activity.getSharedPreferences("game_accounts", Context.MODE_PRIVATE).getString("player", "");
        assertTrue(kept, kept.contains("\"realName\":\"张三\""));

        page.dismiss();
        // Opening the page again shows the success view straight away, since SdkServer now holds a
        // real name that /user/safe reports.
        Dialog again = openRealNamePage(host);
        assertEquals(View.GONE, again.findViewById(R.id.ll_real_name_form).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_real_name_success).getVisibility());
    }

    @Test
    public void anIdNumberThatIsNotOneIsRefusedAndTheFormStays() throws Exception {
        Host host = new Host();
        host.signIn();
        Dialog page = openRealNamePage(host);

        // The digits fit the pattern, but the last character fails SdkServer's check sum, so it
        // answers with 身份证号码格式错误.
        submit(page, "张三", "110101199003077777");
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("身份证号码格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_real_name_form).getVisibility());
        assertEquals(null, LocalStore.Accounts.current().getRealName());
        // After a refusal, neither the client nor SdkServer keeps the name.
        assertEquals(null, host.server.account("player").realName);
    }
}
