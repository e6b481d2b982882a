/*
 * Tests the discount pay dialog of Alwayshavefait_2 against SdkServer. Accounts are given a
 * discount rate, so the dialog with tv_game_pay_imm opens instead of the plain pay dialog. Each
 * test builds a fresh Host, signs in and calls pay, then reads the dialog's texts. It then checks
 * the order SdkServer recorded or what the Host listener heard.
 */
package com.cytatec.game.Itallowsyoutocpe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.cytatec.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class DiscountPayTest {

    /**
     * Every test pays 1000 as the first argument, which SdkServer and the asserts below treat as
     * fen: 10 yuan before any coupon or discount. Returns once a showing dialog holds the pay-now
     * button.
     */
    private static Dialog pay(Host host) {
        host.sdk.pay("1000", "Gems", "600", "2", "g1", "Hero", "1", "http://goods", "Game", "com.game", "http://notify", "src");
        return Host.awaitDialog(R.id.tv_game_pay_imm);
    }

    @Test
    public void payingThroughTheDiscountDialogPaysTheDiscountedAmount() throws Exception {
        Host host = new Host();
        SdkServer.Account account = host.signIn();
        account.discountRate = 80f;
        host.installPayApp();
        Dialog dialog = pay(host);
        assertEquals("Gems", Host.text(dialog, R.id.tv_item_name_discount));
        assertEquals("12.0元", Host.text(dialog, R.id.tv_item_price_discount));
        // A rate of 80 percent shows as 8.0折, and 1000 fen at 80 percent leaves 8.0 yuan to pay.
        assertEquals("8.0折", Host.text(dialog, R.id.tv_item_discount));
        assertEquals("8.0元", Host.text(dialog, R.id.tv_item_real_pay_discount));

        dialog.findViewById(R.id.fl_pay_wechat_discount).performClick();
        dialog.findViewById(R.id.tv_game_pay_imm).performClick();
        Host.await(() -> Alwayshavefait_2.payAppOpened);
        SdkServer.Order order = host.server.lastOrder();
        // The order carries the discounted 800 fen and channel 1, the channel whose order string
        // is the gamepay link that was opened.
        assertEquals("800", order.values.get("money"));
        assertEquals("1", order.values.get("channel"));
        assertEquals("gamepay://pay?orderId=" + order.orderId, shadowOf(host.activity).getNextStartedActivity().getDataString());

        host.returnToGameWhenPaid(order);
        assertEquals(Arrays.asList("paySuccess 1"), host.heard);
    }

    @Test
    public void theCouponComesOffBeforeTheDiscountAndTheTokenFrameShowsTheBalance() throws Exception {
        Host host = new Host();
        SdkServer.Account account = host.server.addAccount("player", "secret");
        account.isCoupon = 1;
        account.discountRate = 85f;
        account.channels = Arrays.asList(1, 0, 66, 99);
        account.dbBalance = 30;
        account.addCoupon("c1", "2.5");
        host.sdk.login("player", "secret");
        Host.await(() -> host.floatButton() != null);
        pay(host).findViewById(R.id.ll_game_user_coupon).performClick();
        LinearLayout list = Host.awaitDialog(R.id.ll_coupon_list).findViewById(R.id.ll_coupon_list);
        list.getChildAt(0).performClick();

        Dialog dialog = Host.awaitDialog(R.id.tv_game_pay_imm);
        assertEquals("-2.5元", Host.text(dialog, R.id.tv_game_user_coupon));
        // Coupon first: 10 - 2.5 = 7.5 yuan, times 0.85 is 6.375, shown as 6.37. Taking the
        // discount first would give 8.5 - 2.5 = 6.0.
        assertEquals("6.37元", Host.text(dialog, R.id.tv_item_real_pay_discount));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.fl_pay_db_discount).getVisibility());

        dialog.findViewById(R.id.fl_pay_db_discount).performClick();
        // Channel 99 is the token frame: it shows the token balance, hides the discount row and
        // charges 7.5 yuan, with the coupon still off but no discount.
        assertEquals("99", host.sdk.payChannel);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_db_balance).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_discount_bili).getVisibility());
        assertEquals("30代币", Host.text(dialog, R.id.tv_item_db_balance));
        assertEquals("7.5元", Host.text(dialog, R.id.tv_item_real_pay_discount));

        dialog.findViewById(R.id.fl_pay_PTB_discount).performClick();
        assertEquals("66", host.sdk.payChannel);
        // Switching to channel 66 brings the discount back, and the amount to pay returns to 6.37.
        assertEquals("6.37元", Host.text(dialog, R.id.tv_item_real_pay_discount));
    }

    @Test
    public void closingOrCancellingTheDiscountDialogReportsACancel() throws Exception {
        Host host = new Host();
        host.signIn().discountRate = 90f;
        // The close button and cancelling the dialog itself each report userCancelPay, one per pay
        // call.
        pay(host).findViewById(R.id.fl_close_discount).performClick();
        pay(host).cancel();
        Host.await(() -> host.heard.size() == 2);
        assertEquals(Arrays.asList("userCancelPay", "userCancelPay"), host.heard);
    }
}
