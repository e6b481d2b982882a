/*
 * Tests the plain pay dialog, the one with btn_pay, for accounts with no discount. It checks which
 * channel buttons show and how a coupon changes the amount. It also checks how each channel's
 * order string is followed: a gamepay link opened through an installed app, a hidden WebView page,
 * or a channel 66 order that stays unpaid. Each test checks both the client's views and the order
 * SdkServer recorded.
 */
package com.cytatec.game.Itallowsyoutocpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.cytatec.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private static void pay(Host host) {
        // 1000 is the amount in fen, shown as ￥10.0 and sent as the order's money.
        host.sdk.pay("1000", "Gems", "500", "2", "g1", "Hero", "1", "http://goods", "Game", "com.game", "http://notify", "src");
    }

    /** Pays with channel "1" in the pay dialog; returns that dialog. */
    private static Dialog payWithChannelOne(Host host) {
        pay(host);
        Dialog dialog = Host.awaitDialog(R.id.btn_pay);
        ((RadioGroup) dialog.findViewById(R.id.game_rg_pay_way)).check(R.id.game_rb_pay_wexin);
        dialog.findViewById(R.id.btn_pay).performClick();
        return dialog;
    }

    @Test
    public void payingInTheAppOfChannelOneReportsSuccessOnceTheOrderIsPaid() throws Exception {
        Host host = new Host();
        host.signIn();
        host.installPayApp();
        Dialog dialog = payWithChannelOne(host);
        assertEquals("￥10.0", Host.text(dialog, R.id.tv_money));
        Host.await(() -> Alwayshavefait_2.payAppOpened);

        SdkServer.Order order = host.server.lastOrder();
        assertEquals("1", order.values.get("channel"));
        assertEquals("1000", order.values.get("money"));
        assertEquals("Gems", order.values.get("itemName"));
        assertEquals("http://notify", order.values.get("notifyUrl"));
        Intent opened = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("gamepay://pay?orderId=" + order.orderId, opened.getDataString());
        // Nothing is heard while the order is unpaid; paySuccess only arrives after
        // returnToGameWhenPaid.
        assertTrue(host.heard.isEmpty());

        host.returnToGameWhenPaid(order);
        assertEquals(Arrays.asList("paySuccess 1"), host.heard);
    }

    @Test
    public void aPaidOrderIsFineWhenTheGameSetNoListener() throws Exception {
        Host host = new Host(false);
        host.signIn();
        host.installPayApp();
        payWithChannelOne(host);
        Host.await(() -> Alwayshavefait_2.payAppOpened);

        // The same return as Host.returnToGameWhenPaid, but with no listener there is nothing in
        // heard to wait for.
        host.server.markPaid(host.server.lastOrder().orderId);
        host.controller.pause().stop().restart().start().resume();
        // Requests are answered in turn, so the next pay dialog shows after the paid result is handled.
        pay(host);
        Host.awaitDialog(R.id.btn_pay);
        assertTrue(host.heard.isEmpty());
    }

    @Test
    public void channelsAndBalancesDecideTheButtons() throws Exception {
        Host host = new Host();
        SdkServer.Account account = host.signIn();
        // ptbBalance stays 0 here; the channel 66 button is hidden while the channel 99 token
        // button, with a balance of 5, shows.
        account.channels = Arrays.asList(99, 66, 1, 0);
        account.dbBalance = 5;
        pay(host);
        Dialog dialog = Host.awaitDialog(R.id.btn_pay);

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.game_rb_pay_db).getVisibility());
        assertEquals("代币（剩余5代币)", Host.text(dialog, R.id.game_rb_pay_db));
        assertEquals(View.GONE, dialog.findViewById(R.id.game_rb_pay_PTB).getVisibility());
        assertEquals("微信", Host.text(dialog, R.id.game_rb_pay_wexin));
        // The channel 0 button starts hidden and only shows after the more button is tapped.
        assertEquals(View.GONE, dialog.findViewById(R.id.game_rb_pay_alipay).getVisibility());
        dialog.findViewById(R.id.game_rb_pay_more).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.game_rb_pay_alipay).getVisibility());
        assertEquals("支付宝", Host.text(dialog, R.id.game_rb_pay_alipay));
        // With isCoupon left at 0, the coupon row stays hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.fl_pay_user_coupon).getVisibility());

        ((RadioGroup) dialog.findViewById(R.id.game_rg_pay_way)).check(R.id.game_rb_pay_alipay);
        // Checking a radio button is enough to set payChannel; no pay click is needed.
        assertEquals("0", host.sdk.payChannel);
    }

    @Test
    public void aPickedCouponIsTakenOffAndTheOrderPageOpensItsApp() throws Exception {
        Host host = new Host();
        SdkServer.Account account = host.server.addAccount("player", "secret");
        account.isCoupon = 1;
        account.addCoupon("c1", "2.5");
        // The 20 yuan coupon, 2000 fen, is more than the 1000 fen order, so SdkServer's
        // /user/coupons leaves it out and the list has one row.
        account.addCoupon("c2", "20");
        host.sdk.login("player", "secret");
        Host.await(() -> host.floatButton() != null);
        pay(host);
        Host.awaitDialog(R.id.btn_pay).findViewById(R.id.fl_pay_user_coupon).performClick();

        Dialog coupons = Host.awaitDialog(R.id.ll_coupon_list);
        android.widget.LinearLayout list = coupons.findViewById(R.id.ll_coupon_list);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();

        Dialog dialog = Host.awaitDialog(R.id.btn_pay);
        assertEquals("-2.5元", Host.text(dialog, R.id.tv_game_pay_coupon));
        // 10 - 2.5 = 7.5 yuan, and the order goes out as 750 fen with couponId c1.
        assertEquals("￥7.5", Host.text(dialog, R.id.tv_money));
        ((RadioGroup) dialog.findViewById(R.id.game_rg_pay_way)).check(R.id.game_rb_pay_alipay);
        dialog.findViewById(R.id.btn_pay).performClick();
        FrameLayout content = host.activity.findViewById(android.R.id.content);
        // For channel 0, SdkServer answers with an HTML page whose script goes to the gamepay
        // link; the client loads it in a hidden WebView added last to the content view.
        Host.await(() -> content.getChildAt(content.getChildCount() - 1) instanceof WebView);

        SdkServer.Order order = host.server.lastOrder();
        assertEquals("750", order.values.get("money"));
        assertEquals("c1", order.values.get("couponId"));
        WebView hidden = (WebView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.GONE, hidden.getVisibility());
        // Robolectric's WebView runs no script, so the test hands the link to the WebViewClient
        // itself, after which payAppOpened is set.
        shadowOf(hidden).getWebViewClient().shouldOverrideUrlLoading(hidden, "gamepay://pay?orderId=" + order.orderId);
        assertTrue(Alwayshavefait_2.payAppOpened);

        host.returnToGameWhenPaid(order);
        assertEquals(Arrays.asList("paySuccess 1"), host.heard);
    }

    @Test
    public void withoutThePayAppChannelOneShowsThePayPage() throws Exception {
        Host host = new Host();
        host.signIn();
        payWithChannelOne(host);

        FrameLayout window = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        String url = shadowOf((WebView) window.getChildAt(0)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:18090/pay/page?userId=u1&itemName=Gems&money=1000&"));
        assertTrue(url, url.endsWith("&channel=1&couponId=&ext1=&ext2=&orderId="));
        // orderId is empty in that URL, and no order was made through /pay/order.
        assertNull(host.server.lastOrder());
    }

    @Test
    public void anUnpaidCoinOrderAndTheCloseButtonReportACancel() throws Exception {
        Host host = new Host();
        SdkServer.Account account = host.signIn();
        account.channels = Arrays.asList(66, 1);
        // Channel 66 with 100 in balance: SdkServer gives an empty order string for 66 and never
        // marks the order paid. The test expects a cancel and the 支付失败 toast.
        account.ptbBalance = 100;
        pay(host);
        Dialog dialog = Host.awaitDialog(R.id.btn_pay);
        ((RadioGroup) dialog.findViewById(R.id.game_rg_pay_way)).check(R.id.game_rb_pay_PTB);
        dialog.findViewById(R.id.btn_pay).performClick();

        Host.await(() -> !host.heard.isEmpty());
        assertEquals(Arrays.asList("userCancelPay"), host.heard);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        pay(host);
        // The close button reports the cancel at once, with no wait.
        Host.awaitDialog(R.id.btn_pay).findViewById(R.id.fl_close).performClick();
        assertEquals(Arrays.asList("userCancelPay", "userCancelPay"), host.heard);
    }
}
