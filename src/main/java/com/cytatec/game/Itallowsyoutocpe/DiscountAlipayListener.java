/*
 * One of the pay-option handlers that PayStyleCallback wires up. A click marks option1 as chosen,
 * shows one layout and hides the other, stores the channel in the SDK's payChannel, and fills in
 * the discount and amount labels. The channel matters later: DiscountOrderCallback reads
 * payChannel when the order response arrives and uses it to choose between the app link, the coin
 * query and the hidden WebView.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Same selection as the sibling handler, but it sets the pay type to "0".
 */
final class DiscountAlipayListener implements View.OnClickListener {
    final PayStyleCallback outer;
    final LinearLayout showLayout;
    final LinearLayout hideLayout;
    final TextView priceText;
    /**
     * This is the discount value as PayStyleCallback passes it in; dividing it by 10 gives the
     * figure shown before 折.
     */
    final Float discount;
    final TextView amountText;
    /**
     * The amount is in fen; dividing by 100 gives yuan.
     */
    final int amount;
    final TextView totalText;
    final FrameLayout option1;
    final FrameLayout option2;
    final FrameLayout option3;
    final FrameLayout option4;
    DiscountAlipayListener(PayStyleCallback parent, FrameLayout option1, FrameLayout option2, FrameLayout option3, FrameLayout option4, LinearLayout showLayout, LinearLayout hideLayout, TextView priceText, Float discount, TextView amountText, int amount, TextView totalText) {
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
        // Only option1 gets the select background; the other three are reset to the white
        // background.
        option1.setBackgroundResource(ResourceUtil.getId("drawable", "game_pay_style_select_back"));
        option2.setBackgroundResource(ResourceUtil.getId("drawable", "game_account_white_back"));
        option3.setBackgroundResource(ResourceUtil.getId("drawable", "game_account_white_back"));
        option4.setBackgroundResource(ResourceUtil.getId("drawable", "game_account_white_back"));
        showLayout.setVisibility(View.VISIBLE);
        hideLayout.setVisibility(View.GONE);

        // "0" is none of "1", "99" or "66", so the order response for this type goes to the hidden
        // WebView.
        outer.owner.payChannel = "0";

        // A discount of 90.0 shows as 9.0折; an amount of 600 fen shows as 6.0元.
        priceText.setText((Double.valueOf(discount) / 10) + "折");

        // The amount is converted to double before dividing, so the fraction is kept: 1999 fen
        // shows as 19.99元.
        amountText.setText((Double.valueOf(amount) / 100) + "元");

        // The total repeats the undiscounted amount rather than applying the discount.
        totalText.setText((Double.valueOf(amount) / 100) + "元");
    }
}
