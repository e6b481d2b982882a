/*
 * Handles the order response for PayButtonListener and routes it by owner.payChannel as it stands
 * when the response arrives. Channel "1" launches the order string as a URI, and "99" and "66"
 * hand the order to queryPayResult. Every other channel loads the order string into a hidden
 * WebView. outer.outer reaches the PayStyleCallback that holds the order values.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PayOrder;

/**
 * Handles the order response for the pay button, which stays unclickable until this or the failure
 * callback runs.
 */
final class PayOrderCallback extends com.cytatec.game.Neverlosehope.HttpCallback {
    final PayButtonListener outer;
    PayOrderCallback(PayButtonListener parent) {
        outer = parent;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast is unchecked, so the request for this callback must be parsed as an HttpResult
        // of PayOrder.
        HttpResult<PayOrder> response = (HttpResult<PayOrder>) result;
        handleResult(response);
    }

    private void handleResult(HttpResult<PayOrder> response) {
        // Re-enabled before anything else so the user can retry after any outcome, including an
        // error code.
        outer.button.setClickable(true);
        if (response.getCode() == 0) {
            outer.dialog.dismiss();
            // With code 0 the result must not be null, since its order id is read on every route.
            PayOrder order = response.getResult();
            // Pay type "1" opens the order string as a URI in another app; the flag lets the
            // resume hook query the result on return.
            if (StringUtil.equals("1", outer.outer.owner.payChannel)) {
                // The order id is saved before the launch, so it is kept whether or not the launch
                // succeeds.
                Alwayshavefait_2.saveOrderId(outer.outer.owner, order.getOrderId());
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(order.getOrderStr()));
                    outer.outer.owner.activity.startActivity(intent);
                    // The flag is set only after startActivity returns, so PayReturnCallbacks
                    // queries the result on the next resume of the game activity.
                    Alwayshavefait_2.payAppOpened = true;
                } catch (Exception e) {
                    // Any exception from parsing or launching lands here, such as
                    // ActivityNotFoundException when no app handles the URI. This route shows the
                    // pay page with the real order id, unlike the listeners' empty one.
                    Alwayshavefait_2.showPayPage(outer.outer.owner, outer.outer.totalFee, outer.outer.itemName, outer.outer.itemPrice, outer.outer.itemCount,
                            outer.outer.gameId, outer.outer.roleName,
                            outer.outer.appType, outer.outer.goodsUrl, outer.outer.gameName,
                            outer.outer.packageName, outer.outer.notifyUrl, outer.outer.useCoupon, order.getOrderId());
                    Alwayshavefait_2.payAppOpened = false;
                }
            } else if (StringUtil.equals("99", outer.outer.owner.payChannel)) {
                // Types "99" and "66" store the order id on the owner before the owner handles
                // them.
                outer.outer.owner.currentOrderId = order.getOrderId();
                Alwayshavefait_2.queryPayResult(outer.outer.owner, "db");
            } else if (StringUtil.equals("66", outer.outer.owner.payChannel)) {
                outer.outer.owner.currentOrderId = order.getOrderId();
                Alwayshavefait_2.queryPayResult(outer.outer.owner, "ptb");
            } else {
                // Other pay types load the returned order page in a hidden WebView
                FrameLayout layout = ScreenUtil.contentFrame(outer.outer.owner.activity);
                Context context = outer.outer.owner.activity.getApplicationContext();
                // The WebView is built from the application context and attached to the content
                // frame, where it stays hidden.
                WebView webView = new WebView(context);
                webView.setVisibility(View.GONE);
                layout.addView(webView);
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                // PayWebViewClient is an inner class of Alwayshavefait_2, created here on the
                // owner instance and given the order id.
                webView.setWebViewClient(outer.outer.owner.new PayWebViewClient(order.getOrderId()));
                // The order string is loaded as HTML with no base URL; the WebView client carries
                // the order id.
                webView.loadDataWithBaseURL(null, order.getOrderStr(), "text/html", "utf-8", null);
            }
        } else {
            // Non-zero code shows the server message; a null message shows as the text "null".
            com.Nevergiveup.Nevergiveup.ToastUtil.show("" + response.getMsg());
        }
    }

    /**
     * On a request failure the base handling runs first, then the button is enabled again.
     */
    @Override
    public final void onFailure(HttpClient.Request call, Throwable throwable) {
        super.onFailure(call, throwable);
        outer.button.setClickable(true);
    }
}
