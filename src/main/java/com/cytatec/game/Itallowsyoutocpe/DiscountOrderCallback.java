/*
 * Handles the server's answer to the order request that DiscountPayListener sent after disabling
 * its confirm view. On code 0 it closes the pay dialog and branches on the SDK's payChannel.
 * Channel 1 saves the order id and opens orderStr as a link in another app, falling back to
 * showPayPage. Channels 66 and 99 keep the id in currentOrderId and query the result at once. Any
 * other channel loads orderStr as HTML in a hidden WebView, whose PayWebViewClient opens the app
 * link. State is shared through outer.outer.owner, the Alwayshavefait_2 instance, and through the
 * static payAppOpened flag.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PayOrder;

/**
 * Handles the order-creation response. The confirm button disabled by onClick is re-enabled on
 * success, on a server error, and on a request failure.
 */
final class DiscountOrderCallback extends com.cytatec.game.Neverlosehope.HttpCallback {
                   /**
                    * This is the listener that sent the request. outer.outer is its
                    * PayStyleCallback, which holds the order values, and outer.outer.owner is the
                    * SDK.
                    */
                   final DiscountPayListener outer;

                   DiscountOrderCallback(DiscountPayListener parent) {
                       outer = parent;
                       }

                   @Override
                public void onSuccess(Object result) {
                    // The cast assumes an HttpResult. Code 0 means the order exists; any other
                    // code shows the message and leaves the dialog open.
                    HttpResult<PayOrder> httpr = (HttpResult<PayOrder>)result;
                    // This runs before any branch, so no later step, including one that throws,
                    // can leave the view disabled.
                    outer.confirmView.setClickable(true);
                    if (httpr.getCode() == 0) {
                        PayOrder payorder = httpr.getResult();
                        // The dialog is dismissed before the channel branches, so on success it
                        // closes whichever channel was chosen.
                        outer.dialog.dismiss();
                        // The channel is read when the response arrives, not when the request was
                        // sent.
                        if (StringUtil.equals("1", outer.outer.owner.payChannel)) {
                            //保存orderId到本地
                            Alwayshavefait_2.saveOrderId(outer.outer.owner, payorder.getOrderId());
                            //支付宝支付
                            try {
                                // Opens the order string as a URI. If parsing or startActivity
                                // throws, payAppOpened goes false and showPayPage runs with
                                // the same order id. The id was already saved above, so it is
                                // stored either way.
                                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(payorder.getOrderStr()));
                                outer.outer.owner.activity.startActivity(intent);
                                // The flag is set only after startActivity returns, marking that
                                // the return to the game should query this saved order.
                                Alwayshavefait_2.payAppOpened = true;
                            } catch (Exception e) {
                                //打开支付宝失败
                                Alwayshavefait_2.payAppOpened = false;
                                // The fallback passes useCoupon from PayStyleCallback, so a coupon
                                // chosen earlier still applies on the web pay page.
                                Alwayshavefait_2.showPayPage(outer.outer.owner, outer.outer.totalFee, outer.outer.itemName
                                    , outer.outer.itemPrice, outer.outer.itemCount
                                    , outer.outer.gameId, outer.outer.roleName, outer.outer.appType
                                    , outer.outer.goodsUrl, outer.outer.gameName, outer.outer.packageName
                                    , outer.outer.notifyUrl, outer.outer.useCoupon, payorder.getOrderId());
                            }


                            } else if (StringUtil.equals("66", outer.outer.owner.payChannel)) {
                            //PTB支付不用显示支付页面，更新列表
                            outer.outer.owner.currentOrderId = payorder.getOrderId();
                            // Channels "66" and "99" need no payment page. Only the order id is
                            // kept in currentOrderId, and queryPayResult gets "ptb" or "db".
                            Alwayshavefait_2.queryPayResult(outer.outer.owner ,"ptb");

                        } else if (StringUtil.equals("99", outer.outer.owner.payChannel)) {
                            //代币支付不用显示支付页面，更新列表
                            outer.outer.owner.currentOrderId = payorder.getOrderId();
                            // The query is sent immediately, without waiting for a return to the
                            // game, and payAppOpened is left untouched on this path.
                            Alwayshavefait_2.queryPayResult(outer.outer.owner ,"db");

                        } else {
                            //微信支付
                            FrameLayout container = ScreenUtil.contentFrame(outer.outer.owner.activity);
                            // For any other channel, the order string is HTML. It loads in a
                            // WebView that is hidden but attached, with JavaScript on. The WebView
                            // is built on the application context, not the activity.
                            WebView webView = new WebView(outer.outer.owner.activity.getApplicationContext());
                            // GONE keeps the WebView from showing or taking space, while it still
                            // sits in the content frame that ScreenUtil returns for the activity.
                            webView.setVisibility(View.GONE);
                            container.addView(webView);

                            // 获得设置属性
                            WebSettings settings = webView.getSettings();
                            settings.setJavaScriptEnabled(true);
                            // currentOrderId is set here too, although PayWebViewClient saves its
                            // own copy of the id to preferences when it opens the app link.
                            outer.outer.owner.currentOrderId = payorder.getOrderId();

                            // PayWebViewClient receives the order id along with the WebView's
                            // navigation.
                            webView.setWebViewClient(outer.outer.owner.new PayWebViewClient(payorder.getOrderId()));
                            // No base URL and no history URL; the HTML is decoded as UTF-8.
                            webView.loadDataWithBaseURL(null, payorder.getOrderStr(), "text/html", "utf-8", null);
                        }

                    } else {
                        // The "" prefix turns a null message into the text "null".
                        com.Nevergiveup.Nevergiveup.ToastUtil.show("" + httpr.getMsg());
                    }
                }

            /**
             * The typed twin of the callback above; keep both in step.
             */
            private void handleResult(HttpResult<PayOrder> httpr) {
                outer.confirmView.setClickable(true);
                if (httpr.getCode() == 0) {
                    PayOrder payorder = httpr.getResult();
                    outer.dialog.dismiss();
                    // payChannel is a shared SDK field, so an option click made while the request
                    // was pending changes which branch runs.
                    if (StringUtil.equals("1", outer.outer.owner.payChannel)) {
                        //保存orderId到本地
                        Alwayshavefait_2.saveOrderId(outer.outer.owner, payorder.getOrderId());
                        //支付宝支付
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(payorder.getOrderStr()));
                            outer.outer.owner.activity.startActivity(intent);
                            Alwayshavefait_2.payAppOpened = true;
                        } catch (Exception e) {
                            //打开支付宝失败
                            Alwayshavefait_2.payAppOpened = false;
                            Alwayshavefait_2.showPayPage(outer.outer.owner, outer.outer.totalFee, outer.outer.itemName
                                    , outer.outer.itemPrice, outer.outer.itemCount
                                    , outer.outer.gameId, outer.outer.roleName, outer.outer.appType
                                    , outer.outer.goodsUrl, outer.outer.gameName, outer.outer.packageName
                                    , outer.outer.notifyUrl, outer.outer.useCoupon, payorder.getOrderId());
                        }


                    } else if (StringUtil.equals("66", outer.outer.owner.payChannel)) {
                        //PTB支付不用显示支付页面，更新列表
                        outer.outer.owner.currentOrderId = payorder.getOrderId();
                        Alwayshavefait_2.queryPayResult(outer.outer.owner ,"ptb");

                    } else if (StringUtil.equals("99", outer.outer.owner.payChannel)) {
                        //代币支付不用显示支付页面，更新列表
                        outer.outer.owner.currentOrderId = payorder.getOrderId();
                        Alwayshavefait_2.queryPayResult(outer.outer.owner ,"db");

                    } else {
                        //微信支付
                        FrameLayout container = ScreenUtil.contentFrame(outer.outer.owner.activity);
                        WebView webView = new WebView(outer.outer.owner.activity.getApplicationContext());
                        webView.setVisibility(View.GONE);
                        container.addView(webView);

                        // 获得设置属性
                        WebSettings settings = webView.getSettings();
                        settings.setJavaScriptEnabled(true);
                        outer.outer.owner.currentOrderId = payorder.getOrderId();

                        webView.setWebViewClient(outer.outer.owner.new PayWebViewClient(payorder.getOrderId()));
                        webView.loadDataWithBaseURL(null, payorder.getOrderStr(), "text/html", "utf-8", null);
                    }

                } else {
                    com.Nevergiveup.Nevergiveup.ToastUtil.show("" + httpr.getMsg());
                }
            }

            /**
             * This covers a request that never got a response, the one case in which onSuccess
             * cannot re-enable the confirm view.
             */
            @Override
                public void onFailure(HttpClient.Request request, Throwable error) {
                    // Lets the base class handle the failure first, then re-enables the button so
                    // the user can retry.
                    super.onFailure(request, error);
                    outer.confirmView.setClickable(true);
                       }
      }
