/*
 * Handles the first option frame of the discount dialog, the one PayStyleCallback passes as
 * option1. It sets owner.payChannel to "1", the value DiscountPayListener checks with
 * isPayAppInstalled before ordering. It rewrites the labels from the discount and amount captured
 * when the dialog was built.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Selects the option passed first: highlights it, shows the price section and sets the pay type to
 * "1".
 */
final class DiscountWechatListener implements View.OnClickListener {
    final PayStyleCallback outer;
    final LinearLayout showLayout;
    final LinearLayout hideLayout;
    final TextView priceText;
    /**
     * discount is the response's rate as a Float; Double.valueOf unboxes and widens it, so a null
     * value throws NullPointerException.
     */
    final Float discount;
    final TextView amountText;
    /**
     * amount is PayStyleCallback's money in fen, after both the coupon and the discount.
     */
    final int amount;
    final TextView totalText;
    final FrameLayout option1;
    final FrameLayout option2;
    final FrameLayout option3;
    final FrameLayout option4;
    /**
     * The frames arrive in the order PayStyleCallback passes them, with this listener's own frame
     * first.
     */
    DiscountWechatListener(PayStyleCallback parent, FrameLayout option1, FrameLayout option2, FrameLayout option3, FrameLayout option4, LinearLayout showLayout, LinearLayout hideLayout, TextView priceText, Float discount, TextView amountText, int amount, TextView totalText) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.showLayout = showLayout;
        this.hideLayout = hideLayout;
        this.priceText = priceText;
        this.discount = discount;
        this.amountText = amountText;
        this.amount = amount;
        this.totalText = totalText;
        this.outer = parent;
    }

    @Override
    public final void onClick(View v) {
        // Only option1 gets the select background; the other three are reset so exactly one looks
        // selected.
        option1.setBackgroundResource(ResourceUtil.getId("drawable", "game_pay_style_select_back"));
        option2.setBackgroundResource(ResourceUtil.getId("drawable", "game_account_white_back"));
        option3.setBackgroundResource(ResourceUtil.getId("drawable", "game_account_white_back"));
        option4.setBackgroundResource(ResourceUtil.getId("drawable", "game_account_white_back"));
        // showLayout is ll_discount_bili and hideLayout is ll_db_balance, so this option hides the
        // token balance row.
        showLayout.setVisibility(View.VISIBLE);
        hideLayout.setVisibility(View.GONE);
        outer.owner.payChannel = "1";

        // The discount is in tenths: 85.0 shows as 8.5折. The amount is in fen, and 1999 shows as
        // 19.99元.
        priceText.setText((Double.valueOf(discount) / 10) + "折");
        amountText.setText((Double.valueOf(amount) / 100) + "元");
        // The total shows the undiscounted amount; a whole sum such as 1000 shows as 10.0元.
        totalText.setText((Double.valueOf(amount) / 100) + "元");
    }
}
