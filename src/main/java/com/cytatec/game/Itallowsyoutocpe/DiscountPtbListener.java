/*
 * Handles one of the four option frames of the discount dialog. Each tap rewrites
 * owner.payChannel, which DiscountPayListener reads later. It also refreshes the price labels from
 * values fixed when PayStyleCallback built the dialog, so repeated taps always show the same text.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Selecting this pay style highlights its frame, resets the other three, shows the primary pay
 * layout and sets channel "66".
 */
final class DiscountPtbListener implements View.OnClickListener{
    final PayStyleCallback outer;

    /**
     * selectedLayout is the tapped frame; the other three are reset to the plain background so
     * only one frame looks selected.
     */
    final FrameLayout selectedLayout;
    final FrameLayout firstLayout;
    final FrameLayout secondLayout;
    final FrameLayout thirdLayout;
    /**
     * From PayStyleCallback these are ll_discount_bili and ll_db_balance, so this option shows the
     * discount row and hides the balance row.
     */
    final LinearLayout primaryPayLayout;
    final LinearLayout balancePayLayout;
    final TextView discountText;
    final TextView priceText;
    final TextView totalText;
    final Float discount;
    /**
     * price is PayStyleCallback's money, already reduced by the coupon and the discount, so both
     * price labels show the discounted amount.
     */
    final int price;

    /**
     * Parameters come in the order PayStyleCallback passes them, which differs from the field
     * order: discount sits between text1 and text2, and price between text2 and text3.
     */
    DiscountPtbListener(PayStyleCallback parent, FrameLayout select, FrameLayout layout1, FrameLayout layout2, FrameLayout layout3, LinearLayout layout4, LinearLayout layout5, TextView text1, Float value, TextView text2, int value2, TextView text3) {
        outer = parent;
        selectedLayout = select;
        firstLayout = layout1;
        secondLayout = layout2;
        thirdLayout = layout3;
        primaryPayLayout = layout4;
        balancePayLayout = layout5;
        discountText = text1;
        discount = value;
        priceText = text2;
        price = value2;
        totalText = text3;

    }

    @Override
    public void onClick(View v) {
        selectedLayout.setBackgroundResource(ResourceUtil.getId("drawable", "game_pay_style_select_back"));
        firstLayout.setBackgroundResource(ResourceUtil.getId("drawable", "game_account_white_back"));
        secondLayout.setBackgroundResource(ResourceUtil.getId("drawable", "game_account_white_back"));
        thirdLayout.setBackgroundResource(ResourceUtil.getId("drawable", "game_account_white_back"));
        primaryPayLayout.setVisibility(View.VISIBLE);
        balancePayLayout.setVisibility(View.GONE);
        outer.owner.payChannel = "66";
        // The discount is stored in tenths, so 85 shows "8.5折". A null Float throws
        // NullPointerException on unboxing.
        discountText.setText(((double)discount) / 10 + "折");
        // The price is in hundredths, so 1250 shows "12.5元", because double concatenation prints
        // no trailing zero. The total shows the same amount; the discount is only displayed.
        priceText.setText(((double)price) / 100 + "元");
        totalText.setText(((double)price) / 100 + "元");

    }
}
