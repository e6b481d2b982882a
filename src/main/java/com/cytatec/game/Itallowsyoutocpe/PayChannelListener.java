/*
 * Maps the plain dialog's radio buttons to owner.payChannel. PayStyleCallback labelled the two
 * channel buttons from positions 0 and 1 of the bean's channel list after removing 99 and 66, so
 * the same positions give the channel sent. The token and platform buttons use fixed values.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.widget.RadioGroup;

import com.cytatec.game.bean.PayStyleBean;

final class PayChannelListener implements RadioGroup.OnCheckedChangeListener{

    final PayStyleCallback outer;
    final PayStyleBean payStyle;

    PayChannelListener(PayStyleCallback parent, PayStyleBean style) {
        outer = parent;
        payStyle = style;
    }

    /**
     * The channel is stored as text, so channel 0 becomes "0".
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Channel list order matters: index 0 is used for WeChat and index 1 for Alipay. A list
        // shorter than that throws, and a null entry becomes "null". An unmatched id leaves the
        // channel unchanged.
        if (checkedId == ResourceUtil.getId("id", "game_rb_pay_wexin")) {
            //微信支付
           outer.owner.payChannel = payStyle.getChannels().get(0) + "";

        } else if (checkedId == ResourceUtil.getId("id", "game_rb_pay_alipay")) {
            //支付宝支付
            outer.owner.payChannel = payStyle.getChannels().get(1) + "";

        } else if (checkedId == ResourceUtil.getId("id", "game_rb_pay_db")) {
            //代币支付
            outer.owner.payChannel = "99";

        } else if (checkedId == ResourceUtil.getId("id", "game_rb_pay_PTB")) {
            //PTB支付
            outer.owner.payChannel = "66";
        }

    }

}
