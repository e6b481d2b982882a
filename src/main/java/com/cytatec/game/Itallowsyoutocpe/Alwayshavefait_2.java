/*
 * Ties sign-in, the user centre and payment together. The constructor prepares ResourceUtil and
 * LocalStore and registers PayReturnCallbacks. login stores the account and creates the floating
 * button. pay keeps its twelve values in payValues and asks the server for pay styles;
 * PayStyleCallback and its listeners then build the pay dialog and read payChannel and
 * currentOrderId back from this object. The static helpers take the instance as a parameter so
 * those separate listener classes can reach its Activity and state. payAppOpened is static, so it
 * is shared by every instance.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytatec.game.Neverlosehope.SdkApi;
import com.cytatec.game.Neverlosehope.HttpCallback;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.SafeBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.bean.UserCouponBean;

import java.util.Map;

/**
 * The SDK's core. The game creates it with its Activity and its listener, signs the player in with
 * login, and takes payments with pay; the floating button shown after sign-in opens the user centre.
 */
public class Alwayshavefait_2 {
    /** Set when another app was opened to pay: the return to the game then queries the result. */
    static boolean payAppOpened;

    /** The game's Activity. */
    final Activity activity;
    /** The game's listener. */
    final SdkListener listener;
    /** The floating button, shown after sign-in. */
    FloatView floatView;
    /** The user-centre window. */
    Dialog userCenterDialog;
    /** The chosen pay channel. */
    String payChannel;
    /** The id of the order under way. */
    String currentOrderId;
    /** The values of the last pay call, used again when a coupon is picked. */
    private String[] payValues;

    /** The start: the game hands in its Activity and its listener. */
    public Alwayshavefait_2(Activity activity, SdkListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Both are initialised before any login or pay call, because those paths reach
        // ResourceUtil.getId and LocalStore.Accounts.
        ResourceUtil.init(activity);
        LocalStore.Accounts.init(activity);
        // This callback is registered on the Application, so it sees every Activity of the app,
        // not just this one. Nothing in this class unregisters it.
        activity.getApplication().registerActivityLifecycleCallbacks(new PayReturnCallbacks(this));
    }

    /**
     * Signs in to the server: the account becomes the current one and the floating button shows; a
     * refusal shows the server's message.
     */
    public void login(String account, String password) {
        // The request runs asynchronously. The callback casts the result to HttpResult<UserBean>,
        // and code 0 is the only value treated as success.
        SdkApi.get().login(account, password).enqueue(new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                HttpResult<UserBean> response = (HttpResult<UserBean>) result;
                if (response.getCode() == 0) {
                    LocalStore.Accounts.keep(response.getResult());
                    // A floating button left over from an earlier login is hidden before a new one
                    // replaces it in floatView.
                    if (floatView != null) {
                        floatView.hideFloatView();
                    }
                    floatView = new FloatView(Alwayshavefait_2.this);
                } else {
                    // The "" prefix turns a null message into the text "null" rather than passing
                    // null to the toast.
                    com.Nevergiveup.Nevergiveup.ToastUtil.show("" + response.getMsg());
                }
            }
        });
    }

    /**
     * Pays for an item as the signed-in player: asks the server for the pay styles and shows the pay
     * dialog. Amounts are in fen; the game hears paySuccess(1) or userCancelPay().
     */
    public void pay(String totalFee, String itemName, String itemPrice, String itemCount, String gameId, String roleName,
                    String appType, String goodsUrl, String gameName, String packageName, String notifyUrl, String source) {
        // The values are kept so that a coupon pick can later call pay(coupon) with the same order
        // data. Each public pay call overwrites them.
        payValues = new String[]{totalFee, itemName, itemPrice, itemCount, gameId, roleName, appType, goodsUrl,
                gameName, packageName, notifyUrl, source};
        // null means no coupon is applied.
        pay(null);
    }

    private void pay(UserCouponBean.DataBean coupon) {
        // Without a signed-in account, the method shows a toast and returns, and no request is
        // sent.
        UserBean user = LocalStore.Accounts.current();
        if (user == null) {
            com.Nevergiveup.Nevergiveup.ToastUtil.show("请先登录");
            return;
        }
        // Index order in payValues follows the public pay parameters. PayStyleCallback takes
        // totalFee (v[0]), then the coupon, then v[1] to v[11] in order.
        String[] v = payValues;
        SdkApi.get().payStyle(user.getUserID()).enqueue(new PayStyleCallback(this, user, v[0], coupon,
                v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11]));
    }

    /** Opens the user centre, with the account's safety info from the server. */
    void openUserCenter() {
        // Precondition: an account is signed in, because current() is dereferenced with no check.
        String userId = LocalStore.Accounts.current().getUserID();
        SdkApi.get().safeInfo(userId).enqueue(new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                HttpResult<SafeBean> response = (HttpResult<SafeBean>) result;
                if (response.getCode() != 0) {
                    com.Nevergiveup.Nevergiveup.ToastUtil.show("" + response.getMsg());
                    return;
                }
                // A new dialog is built on every open and stored in userCenterDialog, where
                // AccountEntryListener and CancelAccountCallback look it up.
                userCenterDialog = new Dialog(Alwayshavefait_2.this.activity, ResourceUtil.getId("style", "CommDialog"));
                userCenterDialog.setContentView(ResourceUtil.getId("layout", "game_user_center"));
                userCenterDialog.findViewById(ResourceUtil.getId("id", "tv_uc_account"))
                        .setOnClickListener(new AccountEntryListener(Alwayshavefait_2.this));
                // The SafeBean from this response goes to the listener, so the real-name page
                // reflects the state as of this open.
                userCenterDialog.findViewById(ResourceUtil.getId("id", "tv_uc_real_name"))
                        .setOnClickListener(new RealNameEntryListener(Alwayshavefait_2.this, response.getResult()));
                userCenterDialog.show();
            }
        });
    }

    /** Whether an app is installed that opens a channel "1" order link. */
    static boolean isPayAppInstalled(Context context) {
        String scheme = context.getString(ResourceUtil.getId("string", "game_pay_app_scheme"));
        return new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://")).resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * The view is inflated with a null parent, so the root layout_ attributes of the layout file
     * are not applied at inflation time.
     */
    private View inflate(String layout) {
        return LayoutInflater.from(activity).inflate(ResourceUtil.getId("layout", layout), null);
    }

    /** The account page: the account's name and the cancel-account button. */
    static View accountPage(Alwayshavefait_2 sdk) {
        View page = sdk.inflate("game_account");
        TextView name = page.findViewById(ResourceUtil.getId("id", "tv_account_name"));
        // The name is read once, when the page is built, from the current account.
        name.setText(LocalStore.Accounts.current().getAccount());
        page.findViewById(ResourceUtil.getId("id", "btn_cancel_account")).setOnClickListener(new CancelAccountListener(sdk));
        return page;
    }

    /** The real-name page: its form, or its success view when the safety info says the check is done. */
    static View realNamePage(Alwayshavefait_2 sdk, SafeBean safeBean) {
        View page = sdk.inflate("game_real_name");
        View form = page.findViewById(ResourceUtil.getId("id", "ll_real_name_form"));
        View success = page.findViewById(ResourceUtil.getId("id", "ll_real_name_success"));
        // Only isRealName == 1 counts as done. Any other value, or a null SafeBean, shows the form
        // and hides the success view.
        boolean done = safeBean != null && safeBean.getIsRealName() == 1;
        form.setVisibility(done ? View.GONE : View.VISIBLE);
        success.setVisibility(done ? View.VISIBLE : View.GONE);
        EditText name = page.findViewById(ResourceUtil.getId("id", "et_real_name"));
        EditText idCard = page.findViewById(ResourceUtil.getId("id", "et_id_card"));
        page.findViewById(ResourceUtil.getId("id", "btn_real_name_submit"))
                .setOnClickListener(new RealNameSubmitListener(sdk, name, idCard, form, success));
        return page;
    }

    /**
     * The coupon choice: the player's coupons that fit totalFee; a pick closes the pay dialog and
     * opens pay again with that coupon.
     */
    static void showCoupons(final Alwayshavefait_2 sdk, final Dialog payDialog, String totalFee) {
        // Like openUserCenter, this assumes a signed-in account, because current() is not
        // null-checked.
        String userId = LocalStore.Accounts.current().getUserID();
        SdkApi.get().coupons(userId, totalFee).enqueue(new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                HttpResult<UserCouponBean> response = (HttpResult<UserCouponBean>) result;
                // A non-zero code shows the server message, and code 0 with an empty list shows a
                // no-coupon toast; in both cases no dialog opens. On code 0, the result and its
                // list are assumed to be non-null.
                if (response.getCode() != 0 || response.getResult().getData().isEmpty()) {
                    com.Nevergiveup.Nevergiveup.ToastUtil.show(response.getCode() != 0 ? "" + response.getMsg() : "暂无可用优惠券");
                    return;
                }
                final Dialog dialog = new Dialog(sdk.activity, ResourceUtil.getId("style", "CommDialog"));
                dialog.setContentView(ResourceUtil.getId("layout", "game_dialog_coupon"));
                LinearLayout list = dialog.findViewById(ResourceUtil.getId("id", "ll_coupon_list"));
                // One clickable row is added per coupon, labelled with its money as a negative
                // yuan amount. For example, money 5 shows as -5元.
                for (final UserCouponBean.DataBean coupon : response.getResult().getData()) {
                    TextView row = new TextView(dialog.getContext());
                    row.setText("-" + coupon.getMoney() + "元");
                    row.setPadding(0, 24, 0, 24);
                    // pay(coupon) reuses payValues from the last public pay call, so only the
                    // coupon differs between the first and second pay-style requests.
                    row.setOnClickListener(v -> {
                        dialog.dismiss();
                        payDialog.dismiss();
                        sdk.pay(coupon);
                    });
                    list.addView(row);
                }
                dialog.show();
            }
        });
    }

    /** Shows the pay page directly: a window with a WebView on the server's pay page for these values. */
    static void showPayPage(Alwayshavefait_2 sdk, String totalFee, String itemName, String itemPrice, String itemCount,
                            String gameId, String roleName, String appType, String goodsUrl, String gameName,
                            String packageName, String notifyUrl, UserCouponBean.DataBean coupon, String orderId) {
        UserBean user = LocalStore.Accounts.current();
        // A null coupon and a coupon with a null id both become an empty coupon id.
        String couponId = coupon == null || coupon.getId() == null ? "" : coupon.getId();
        // payChannel is read at this moment, so it holds the last option the player picked. The
        // sub-account id becomes a string via + "", and the last two values are passed as empty
        // strings.
        Map<String, String> values = com.cytatec.game.Neverlosehope.OrderParams.of(user.getUserID(), itemName,
                totalFee, itemPrice, itemCount, gameId, roleName, appType, user.getSubAccountId() + "", goodsUrl, gameName,
                packageName, notifyUrl, sdk.payChannel, couponId, "", "");
        // orderId is added after OrderParams builds the map, so that map must accept put.
        values.put("orderId", orderId);
        WebView webView = new WebView(sdk.activity);
        // JavaScript is enabled. Setting a plain WebViewClient keeps link navigation inside this
        // WebView instead of handing it to a browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // HttpClient.url builds the page address from the path and every entry of the values map.
        webView.loadUrl(com.cytatec.game.Itallowsyoutocpe.HttpClient.url("pay/page", values));
        Dialog window = new Dialog(sdk.activity, ResourceUtil.getId("style", "CommDialog"));
        window.setContentView(webView);
        window.show();
    }

    /** Keeps the order id on the device, for the result query on the return to the game. */
    static void saveOrderId(Alwayshavefait_2 sdk, String orderId) {
        // apply() writes asynchronously. There is one orderId key in game_pay, so each save
        // replaces the previous id.
        sdk.activity.getSharedPreferences("game_pay", Context.MODE_PRIVATE).edit().putString("orderId", orderId).apply();
    }

    /**
     * Asks the server for the result of the order under way: "pay" for the order kept on the device,
     * "ptb" and "db" for the coin order in currentOrderId.
     */
    static void queryPayResult(Alwayshavefait_2 sdk, String type) {
        // Any type other than "pay" reads currentOrderId, which DiscountOrderCallback sets for
        // channels 66, 99 and the WebView path.
        String orderId = "pay".equals(type)
                ? sdk.activity.getSharedPreferences("game_pay", Context.MODE_PRIVATE).getString("orderId", "") : sdk.currentOrderId;
        // The answer arrives asynchronously in PayResultCallback, which is given this instance.
        SdkApi.get().payResult(orderId, type).enqueue(new PayResultCallback(sdk));
    }

    /**
     * The client of the hidden WebView that loads an order page: a link that is not http(s) opens its
     * app, and the order is queried on the return to the game.
     */
    class PayWebViewClient extends WebViewClient {
        /**
         * The id is captured per WebView, so the id saved on redirect belongs to this page's order
         * even if currentOrderId changes later.
         */
        private final String orderId;

        PayWebViewClient(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets http and https links load inside the WebView. Any other scheme
            // is handled below.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            try {
                // The id is saved before startActivity, so it is stored even when the launch fails
                // and the toast shows.
                saveOrderId(Alwayshavefait_2.this, orderId);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                // The flag is set only after startActivity returns. A failed launch jumps to the
                // catch and leaves the flag as it was.
                payAppOpened = true;
            } catch (ActivityNotFoundException e) {
                com.Nevergiveup.Nevergiveup.ToastUtil.show("支付失败");
            }
            // Returning true stops the WebView from trying to load the non-http link itself.
            return true;
        }
    }
}
