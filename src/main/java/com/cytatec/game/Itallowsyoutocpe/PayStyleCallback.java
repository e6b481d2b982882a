/*
 * Receives the pay-style response and builds the payment dialog the user works in, wiring each
 * control to a small listener class that reaches the order values through this object. The
 * discount dialog computes a discounted amount once, in fen, from totalFee, the coupon and
 * discountRate, and hands it to its option and confirm listeners. The plain dialog computes
 * payNum, totalFee minus the coupon, and trims the server's channel list so its first two entries
 * map onto two radio buttons. Both dialogs give owner.payChannel a starting value, the option
 * listeners overwrite it, and the confirm listeners read it when tapped to pick the order route.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PayStyleBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.bean.UserCouponBean;

import java.math.BigDecimal;

/**
 * This request callback opens one of two payment dialogs, chosen by the isOpenDiscount flag in the
 * response.
 */
final class PayStyleCallback
    extends com.cytatec.game.Neverlosehope.HttpCallback
{
    /**
     * owner carries the activity, the game's listener and payChannel; both dialogs and all their
     * listeners share that one payChannel field.
     */
    final Alwayshavefait_2 owner;
    final UserBean userBean;
    /**
     * totalFee is text in fen. The discount branch parses it without an empty check, so an empty
     * or non-numeric value throws NumberFormatException there, while the plain branch treats empty
     * as 0.
     */
    final String totalFee;
    /**
     * May be null; getMoney is text in yuan, such as "2.5".
     */
    final UserCouponBean.DataBean useCoupon;
    final String itemName;
    /**
     * itemPrice in fen and itemCount are text, parsed as ints only by the discount branch for the
     * list price.
     */
    final String itemPrice;
    final String itemCount;
    final String gameId;
    final String roleName;
    final String appType;
    final String goodsUrl;
    final String gameName;
    final String packageName;
    final String notifyUrl;
    final String source;

    /**
     * The constructor captures the order's values so the nested listeners can reach them through
     * this object.
     */
    PayStyleCallback(Alwayshavefait_2 owner, UserBean userBean, String totalFee, UserCouponBean.DataBean usercoupon, String itemName, String itemPrice, String itemCount, String gameId, String roleName, String appType, String goodsUrl, String gameName, String packageName, String notifyUrl, String source)
    {
        this.owner = owner;
        this.userBean = userBean;
        this.totalFee = totalFee;
        this.useCoupon = usercoupon;
        this.itemName = itemName;
        this.itemPrice = itemPrice;
        this.itemCount = itemCount;
        this.gameId = gameId;
        this.roleName = roleName;
        this.appType = appType;
        this.goodsUrl = goodsUrl;
        this.gameName = gameName;
        this.packageName = packageName;
        this.notifyUrl = notifyUrl;
        this.source = source;
    }

    @Override
    public final void onSuccess(Object response) {
        // This cast is unchecked. The response must be an HttpResult carrying a PayStyleBean.
        HttpResult<PayStyleBean> result = (HttpResult<PayStyleBean>)response;
        // With code 0 the result must be non-null, since its flag is read at once.
        if (result.getCode() == 0) {
            final PayStyleBean payStyleBean = result.getResult();
            // Any flag value other than 1 opens the plain dialog.
            if (payStyleBean.getIsOpenDiscount() == 1) {
                // The rate is read once and shared by the labels, the amount and the option
                // listeners.
                final Float discountRate = payStyleBean.getDiscountRate();
                // This dialog gets DiscountDialogCancelListener, not the plain dialog's cancel
                // listener, and it is set before the content and show.
                Dialog dialog = new Dialog(owner.activity, ResourceUtil.getId("style", "CommDialog"));
                dialog.setOnCancelListener(new DiscountDialogCancelListener(this));
                dialog.setContentView(ResourceUtil.getId("layout", "game_dialog_pay_discount"));
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // The dialog is 450 dp wide, converted to pixels for the window attributes.
                lp.width = ScreenUtil.dp2px(owner.activity, 450.0F);

                window.setAttributes(lp);
                // The views are looked up after show; findViewById on a Dialog works once
                // setContentView has run.
                dialog.show();
                // The discount dialog starts on channel "1", the other dialog on "0".
                owner.payChannel = "1";

                // Each id below must exist in game_dialog_pay_discount, because findViewById
                // returns null for a missing id and the later calls then throw
                // NullPointerException.
                FrameLayout fl_close_discount = dialog.findViewById(ResourceUtil.getId("id", "fl_close_discount"));

                TextView tv_item_name_discount = dialog.findViewById(ResourceUtil.getId("id", "tv_item_name_discount"));
                TextView tv_item_price_discount = dialog.findViewById(ResourceUtil.getId("id", "tv_item_price_discount"));
                TextView tv_item_discount = dialog.findViewById(ResourceUtil.getId("id", "tv_item_discount"));
                TextView tv_item_real_discount = dialog.findViewById(ResourceUtil.getId("id", "tv_item_real_discount"));
                TextView tv_item_real_pay_discount = dialog.findViewById(ResourceUtil.getId("id", "tv_item_real_pay_discount"));
                final FrameLayout fl_pay_wechat_discount = dialog.findViewById(ResourceUtil.getId("id", "fl_pay_wechat_discount"));
                final FrameLayout fl_pay_alipay_discount = dialog.findViewById(ResourceUtil.getId("id", "fl_pay_alipay_discount"));
                final FrameLayout fl_pay_PTB_discount = dialog.findViewById(ResourceUtil.getId("id", "fl_pay_PTB_discount"));
                final FrameLayout fl_pay_db_discount = dialog.findViewById(ResourceUtil.getId("id", "fl_pay_db_discount"));
                TextView tv_game_pay_imm = dialog.findViewById(ResourceUtil.getId("id", "tv_game_pay_imm"));
                LinearLayout ll_game_user_coupon = dialog.findViewById(ResourceUtil.getId("id", "ll_game_user_coupon"));
                final TextView tv_game_user_coupon = dialog.findViewById(ResourceUtil.getId("id", "tv_game_user_coupon"));
                final LinearLayout ll_discount_bili = dialog.findViewById(ResourceUtil.getId("id", "ll_discount_bili"));
                final LinearLayout ll_db_balance = dialog.findViewById(ResourceUtil.getId("id", "ll_db_balance"));
                final TextView tv_item_db_balance = dialog.findViewById(ResourceUtil.getId("id", "tv_item_db_balance"));
                // The coupon row shows only when the user's flag is exactly 1.
                if (userBean.getIsCoupon() == 1) {
                    ll_game_user_coupon.setVisibility(View.VISIBLE);
                } else {
                    ll_game_user_coupon.setVisibility(View.GONE);
                }

                // channel 99 is payment with game tokens
                if (payStyleBean.getChannels().contains(99)) {
                    fl_pay_db_discount.setVisibility(View.VISIBLE);
                } else {
                    fl_pay_db_discount.setVisibility(View.GONE);
                }
                ll_game_user_coupon.setOnClickListener(new DiscountCouponListener(this, dialog));
                // coupon value in fen
                int couponFen = 0;
                // Without a coupon, or with one that has no amount, couponFen stays 0 and the
                // coupon label keeps its layout text.
                if (useCoupon != null && useCoupon.getMoney() != null) {
                    // The string is parsed as a float, scaled to fen and rounded to the nearest fen,
                    // so "2.5" becomes 250 and "2.1" becomes 210.
                    couponFen = Math.round(Float.valueOf(useCoupon.getMoney()) * 100);
                }

                // discountRate is a percentage, so 80 becomes 0.8. It is unboxed here, so it must
                // not be null whenever the discount is open.
                BigDecimal biliBigdecimal = BigDecimal.valueOf(discountRate / 100d);

                // The discounted amount is truncated toward zero. For example, totalFee "1000" with a
                // 2.5 coupon (250 fen) and rate 80 gives 750 × 0.8 = 600, shown as 6.0元; with rate
                // 85 it gives 637.5, which becomes 637.
                BigDecimal blance = new BigDecimal(Integer.parseInt(totalFee) - couponFen);
                // biliBigdecimal came from BigDecimal.valueOf, which uses the double's shortest
                // decimal text, so a rate of 85 multiplies by exactly 0.85. A coupon larger than
                // totalFee makes blance and money negative.
                int money = blance.multiply(biliBigdecimal).intValue();
                // Concatenation turns a null itemName into the text "null".
                tv_item_name_discount.setText(itemName + "");
                // The list price is item price times count in fen, and it ignores both coupon and
                // discount. For example, 600 × 2 = 1200 is shown as 12.0元.
                tv_item_price_discount.setText(Integer.parseInt(itemPrice) * Integer.valueOf(itemCount) / 100d + "元");
                // A rate of 80 is shown as 8.0折.
                tv_item_discount.setText(discountRate / 10d + "折");
                // Both the real-price and to-pay labels start with the same discounted amount. The
                // channel listeners receive both views so they can change them.
                tv_item_real_discount.setText(money / 100d + "元");
                // Dividing by 100d keeps the cents, so 637 shows as 6.37元.
                tv_item_real_pay_discount.setText(money / 100d + "元");
                if (useCoupon != null && useCoupon.getMoney() != null) {
                    tv_game_user_coupon.setText("-" + useCoupon.getMoney() + "元");
                }
                // Each option listener takes its own frame first and the other three after it, so
                // the frame it highlights is always the one tapped.
                fl_pay_wechat_discount.setOnClickListener(new DiscountWechatListener(this, fl_pay_wechat_discount, fl_pay_alipay_discount, fl_pay_PTB_discount, fl_pay_db_discount, ll_discount_bili, ll_db_balance, tv_item_discount, discountRate, tv_item_real_discount, money, tv_item_real_pay_discount));
                // DiscountAlipayListener receives the same values, in the same order, as the first
                // option listener.
                fl_pay_alipay_discount.setOnClickListener(new DiscountAlipayListener(this, fl_pay_alipay_discount, fl_pay_wechat_discount, fl_pay_PTB_discount, fl_pay_db_discount, ll_discount_bili, ll_db_balance, tv_item_discount, discountRate, tv_item_real_discount, money, tv_item_real_pay_discount));
                // The PTB listener also gets money, so its labels match the first two options.
                fl_pay_PTB_discount.setOnClickListener(new DiscountPtbListener(this, fl_pay_PTB_discount, fl_pay_wechat_discount, fl_pay_alipay_discount, fl_pay_db_discount, ll_discount_bili, ll_db_balance, tv_item_discount, discountRate, tv_item_real_discount, money, tv_item_real_pay_discount));
                // Unlike the other three listeners, the token listener gets blance, the amount
                // after the coupon but before the discount. It also gets the bean, while the
                // others get money and discountRate.
                fl_pay_db_discount.setOnClickListener(new DiscountTokenListener(this, fl_pay_db_discount, fl_pay_wechat_discount, fl_pay_alipay_discount, fl_pay_PTB_discount, ll_discount_bili, ll_db_balance, tv_item_discount, tv_item_real_discount, blance, tv_item_real_pay_discount, payStyleBean, tv_item_db_balance));
                // The pay button gets the discounted amount computed once here, in fen.
                tv_game_pay_imm.setOnClickListener(new DiscountPayListener(this, tv_game_pay_imm, dialog, money));
                fl_close_discount.setOnClickListener(new DiscountCloseListener(this, dialog));
            } else {
                // Until a radio button is checked, payChannel stays "0", so a pay tap without a
                // choice orders on channel "0".
                owner.payChannel = "0";
                Dialog dialog = new Dialog(owner.activity, ResourceUtil.getId("style", "CommDialog"));
                dialog.setOnCancelListener(new PayDialogCancelListener(this));
                dialog.setContentView(ResourceUtil.getId("layout", "game_dialog_pay"));
                Window window = dialog.getWindow();


                WindowManager.LayoutParams lp = window.getAttributes();

                // The plain dialog is 300 dp wide, narrower than the 450 dp discount dialog.
                lp.width = ScreenUtil.dp2px(owner.activity, 300.0F);

                window.setAttributes(lp);
                dialog.show();

                TextView tv_money = dialog.findViewById(ResourceUtil.getId("id", "tv_money"));
                Button btn_pay = dialog.findViewById(ResourceUtil.getId("id", "btn_pay"));
                FrameLayout fl_pay_user_coupon = dialog.findViewById(ResourceUtil.getId("id", "fl_pay_user_coupon"));
                // As in the discount dialog, the coupon frame shows only for an isCoupon of
                // exactly 1.
                if (userBean.getIsCoupon() == 1) {
                    fl_pay_user_coupon.setVisibility(View.VISIBLE);
                } else {
                    fl_pay_user_coupon.setVisibility(View.GONE);
                }

                fl_pay_user_coupon.setOnClickListener(new PayCouponListener(this, dialog));

                RadioButton rb_pay_wexin = dialog.findViewById(ResourceUtil.getId("id", "game_rb_pay_wexin"));
                RadioButton rb_pay_alipay = dialog.findViewById(ResourceUtil.getId("id", "game_rb_pay_alipay"));
                RadioButton rb_pay_db = dialog.findViewById(ResourceUtil.getId("id", "game_rb_pay_db"));
                RadioButton rb_pay_PTB = dialog.findViewById(ResourceUtil.getId("id", "game_rb_pay_PTB"));
                TextView tv_game_pay_more = dialog.findViewById(ResourceUtil.getId("id", "game_rb_pay_more"));
                TextView tv_game_pay_coupon = dialog.findViewById(ResourceUtil.getId("id", "tv_game_pay_coupon"));

                // Both channel buttons and "more" start hidden. The size checks below decide which
                // reappear.
                rb_pay_wexin.setVisibility(View.GONE);
                rb_pay_alipay.setVisibility(View.GONE);
                tv_game_pay_more.setVisibility(View.GONE);
                // The coupon text shows the yuan string as given, such as "-2.5元".
                if (useCoupon != null && useCoupon.getMoney() != null) {
                    tv_game_pay_coupon.setText("-" + useCoupon.getMoney() + "元");
                }
                // channels 99 (game tokens) and 66 (platform coins) get their own buttons and leave the list
                if (payStyleBean.getChannels().contains(99)) {
                    // The token button shows only with a positive balance, but 99 still leaves the
                    // channel list either way.
                    if (payStyleBean.getDbBalance() > 0) {
                        rb_pay_db.setVisibility(View.VISIBLE);
                        rb_pay_db.setText("代币（剩余" + payStyleBean.getDbBalance() + "代币)");
                    } else {
                        rb_pay_db.setVisibility(View.GONE);
                    }
                    int index = payStyleBean.getChannels().indexOf(99);
                    // remove(int) removes by position, not by value, so the index must be looked
                    // up first. This changes the bean's own channel list, and only the first 99
                    // goes. The radio-group listener later gets this shortened list.
                    payStyleBean.getChannels().remove(index);
                } else {
                    rb_pay_db.setVisibility(View.GONE);
                }
                // This check runs on the list after 99 was removed, so a list holding both codes
                // loses one of each.
                if (payStyleBean.getChannels().contains(66)) {

                    // The platform-coin button follows the same rule as the token button: it shows
                    // only with a positive getPtbBalance.
                    if (payStyleBean.getPtbBalance() > 0) {
                        rb_pay_PTB.setVisibility(View.VISIBLE);
                        rb_pay_PTB.setText("平台币（剩余" + payStyleBean.getPtbBalance() + "平台币)");
                    } else {
                        rb_pay_PTB.setVisibility(View.GONE);
                    }
                    int index = payStyleBean.getChannels().indexOf(66);
                    // As above, this removes the first 66 by position from the shared list. The
                    // size checks below count only what remains after both removals.
                    payStyleBean.getChannels().remove(index);
                } else {
                    rb_pay_PTB.setVisibility(View.GONE);
                }
                // With no channels left, both buttons and "more" stay hidden. With one, only the
                // first button shows. With two or more, the "more" link also shows. Channels after
                // index 1 never get a button.
                if (payStyleBean.getChannels().size() == 1) {
                    // rb_pay_alipay stays hidden in both cases, and only MoreChannelsListener
                    // reveals it once the "more" link is tapped.
                    rb_pay_wexin.setVisibility(View.VISIBLE);
                    rb_pay_alipay.setVisibility(View.GONE);
                    tv_game_pay_more.setVisibility(View.GONE);
                } else if (payStyleBean.getChannels().size() >= 2) {
                    rb_pay_wexin.setVisibility(View.VISIBLE);
                    rb_pay_alipay.setVisibility(View.GONE);
                    tv_game_pay_more.setVisibility(View.VISIBLE);
                }

                // channel 0 is Alipay, any other remaining one is WeChat
                for (int i = 0; i < payStyleBean.getChannels().size(); i++) {
                    // For example, channels [1, 0, 99, 66] shrink to [1, 0]. Size 2 shows the
                    // first button and "more"; the first button is labelled 微信 because 1 is not 0,
                    // and the hidden second one 支付宝. Entries after index 1 are skipped.
                    if (i == 0) {
                        // get returns an Integer that is unboxed for the comparison, so a null
                        // entry throws NullPointerException.
                        if (payStyleBean.getChannels().get(i) == 0) {
                            Drawable topDrawable = owner.activity.getResources().getDrawable(ResourceUtil.getId("drawable", "game_pay_alipay"));
                            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                            Drawable boDrawable = owner.activity.getResources().getDrawable(ResourceUtil.getId("drawable", "game_pay_way_sel"));
                            boDrawable.setBounds(0, 0, boDrawable.getMinimumWidth(), boDrawable.getMinimumHeight());
                            // setCompoundDrawables draws by each drawable's bounds, which is why
                            // setBounds is called first. The icon goes on the left and the
                            // selection mark on the right.
                            rb_pay_wexin.setCompoundDrawables(topDrawable, null, boDrawable, null);
                            rb_pay_wexin.setText("支付宝");
                        } else {
                            Drawable drawable = owner.activity.getResources().getDrawable(ResourceUtil.getId("drawable", "game_pay_wechat"));
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            Drawable boDrawable = owner.activity.getResources().getDrawable(ResourceUtil.getId("drawable", "game_pay_way_sel"));
                            boDrawable.setBounds(0, 0, boDrawable.getMinimumWidth(), boDrawable.getMinimumHeight());
                            rb_pay_wexin.setCompoundDrawables(drawable, null, boDrawable, null);
                            rb_pay_wexin.setText("微信");
                        }
                    } else if (i == 1) {
                        // The second button is labelled the same way from the channel at index 1.
                        if (payStyleBean.getChannels().get(i) == 0) {
                            Drawable topDrawable = owner.activity.getResources().getDrawable(ResourceUtil.getId("drawable", "game_pay_alipay"));
                            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                            Drawable boDrawable = owner.activity.getResources().getDrawable(ResourceUtil.getId("drawable", "game_pay_way_sel"));
                            boDrawable.setBounds(0, 0, boDrawable.getMinimumWidth(), boDrawable.getMinimumHeight());
                            rb_pay_alipay.setCompoundDrawables(topDrawable, null, boDrawable, null);
                            rb_pay_alipay.setText("支付宝");
                        } else {
                            Drawable drawable = owner.activity.getResources().getDrawable(ResourceUtil.getId("drawable", "game_pay_wechat"));
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            Drawable boDrawable = owner.activity.getResources().getDrawable(ResourceUtil.getId("drawable", "game_pay_way_sel"));
                            boDrawable.setBounds(0, 0, boDrawable.getMinimumWidth(), boDrawable.getMinimumHeight());
                            rb_pay_alipay.setCompoundDrawables(drawable, null, boDrawable, null);
                            rb_pay_alipay.setText("微信");
                        }
                    }
                }
                // The radio group's listener sets payChannel only when the checked button changes;
                // nothing here checks a button at the start.
                RadioGroup rg_game_pay_way = dialog.findViewById(ResourceUtil.getId("id", "game_rg_pay_way"));
                // The listener gets the bean whose list has already lost 99 and 66, so its
                // positions 0 and 1 match the two buttons.
                rg_game_pay_way.setOnCheckedChangeListener(new PayChannelListener(this, payStyleBean));

                // The "more" link receives the second button so it can change it.
                tv_game_pay_more.setOnClickListener(new MoreChannelsListener(this, rb_pay_alipay, tv_game_pay_more));
                FrameLayout fl_close = dialog.findViewById(ResourceUtil.getId("id", "fl_close"));
                int couponFen = 0;
                if (useCoupon != null && useCoupon.getMoney() != null) {
                    // This branch computes its own couponFen, and a money string that is not a
                    // number throws NumberFormatException.
                    couponFen = Math.round(Float.valueOf(useCoupon.getMoney()) * 100);
                }

                String payNum;
                // An empty totalFee counts as 0. Otherwise the coupon is subtracted with no floor,
                // so "1000" with a 2.5 coupon gives "750", shown as ¥7.5.
                if (!TextUtils.isEmpty(totalFee)) {
                    // For example, totalFee "500" with a 7.0 coupon gives "-200", shown as ¥-2.0.
                    payNum = Integer.parseInt(totalFee) - couponFen + "";
                } else {
                    payNum = "0";
                }
                // The amount label uses the full-width ￥ sign and the pay button the ¥ sign, both
                // showing the fen value divided by 100, so 750 shows as 7.5.
                tv_money.setText("￥" + Integer.parseInt(payNum) / 100d);
                btn_pay.setText("立即支付¥" + Integer.parseInt(payNum) / 100d);

                // Both ways of closing this dialog report a cancel: the close frame through
                // PayCloseListener and the back key through PayDialogCancelListener.
                fl_close.setOnClickListener(new PayCloseListener(this, dialog));
                // payNum is passed as a string in fen after the coupon.
                btn_pay.setOnClickListener(new PayButtonListener(this, btn_pay, dialog, payNum));
            }


        } else {
            // Any nonzero code skips both dialogs. Concatenating with "" passes a null message on
            // as the text "null".
            com.Nevergiveup.Nevergiveup.ToastUtil.show("" + result.getMsg());
        }
    }

    @Override
    public final void onFailure(HttpClient.Request request, Throwable error) {
        // Only the base failure handling runs, and no dialog opens.
        super.onFailure(request, error);
    }
}
