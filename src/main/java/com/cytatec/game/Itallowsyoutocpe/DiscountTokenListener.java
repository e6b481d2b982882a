/*
 * Handles the token balance option of the discount dialog. A tap highlights this frame, swaps to
 * the balance row and sets owner.payChannel to "99" for the later confirm tap. It then shows the
 * price without the discount, together with the token balance from the response bean.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytatec.game.bean.PayStyleBean;

import java.math.BigDecimal;

/**
 * Selecting the balance pay style uses the same highlighting as the others. It shows the balance
 * layout instead, sets channel "99" and shows no discount.
 */
final class DiscountTokenListener implements View.OnClickListener{
    final PayStyleCallback outer;
    final FrameLayout selectedLayout;
    final FrameLayout firstLayout;
    final FrameLayout secondLayout;
    final FrameLayout thirdLayout;
    final LinearLayout primaryPayLayout;
    final LinearLayout balancePayLayout;
    final TextView discountText;
    final TextView priceText;
    final TextView totalText;
    /**
     * The pay-style response bean, read on every tap so the balance shown is the bean's current
     * value.
     */
    final PayStyleBean payStyle;
    final TextView balanceText;
    /**
     * PayStyleCallback's blance: totalFee minus the coupon in fen, before the discount rate is
     * applied, so this option shows a higher price than the others whenever the rate is below 100.
     */
    final BigDecimal price;

    /**
     * Parameter order follows PayStyleCallback's call: text1 is the discount label, text2 the
     * real-price label, text3 the to-pay label and text4 the balance label.
     */
    DiscountTokenListener(PayStyleCallback parent, FrameLayout select, FrameLayout layout1, FrameLayout layout2, FrameLayout layout3, LinearLayout layout4, LinearLayout layout5, TextView text1, TextView text2, BigDecimal value, TextView text3, PayStyleBean style, TextView text4) {
        outer = parent;
        selectedLayout = select;
        firstLayout = layout1;
        secondLayout = layout2;
        thirdLayout = layout3;
        primaryPayLayout = layout4;
        balancePayLayout = layout5;
        discountText = text1;
        priceText = text2;
        price = value;
        totalText = text3;
        payStyle = style;
        balanceText = text4;

    }

    @Override
    public void onClick(View v) {
        selectedLayout.setBackgroundResource(ResourceUtil.getId("drawable", "game_pay_style_select_back"));
        firstLayout.setBackgroundResource(ResourceUtil.getId("drawable", "game_account_white_back"));
        secondLayout.setBackgroundResource(ResourceUtil.getId("drawable", "game_account_white_back"));
        thirdLayout.setBackgroundResource(ResourceUtil.getId("drawable", "game_account_white_back"));
        // This is the reverse of the other options: the discount row hides and the balance row
        // shows.
        primaryPayLayout.setVisibility(View.GONE);
        balancePayLayout.setVisibility(View.VISIBLE);
        outer.owner.payChannel = "99";
        discountText.setText("暂无");
        // intValue drops any fraction before dividing by 100. For example, 1999.7 becomes 1999 and
        // shows "19.99元".
        priceText.setText(((double)price.intValue()) / 100 + "元");
        totalText.setText(((double)price.intValue()) / 100 + "元");
        // A zero or negative balance is shown as "0代币". getDbBalance is read twice, so both reads
        // are expected to agree.
        if (payStyle.getDbBalance() > 0.f) {
            balanceText.setText(payStyle.getDbBalance() + "代币");
        } else {
            balanceText.setText("0代币");
        }

    }
}
