/*
 * Sends the order for the discount dialog's confirm button. The route is chosen from
 * owner.payChannel at tap time, after the option listeners have set it. The order response goes to
 * DiscountOrderCallback together with this listener, so that callback can reach the button and the
 * dialog.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * Confirm handler. The button is disabled at once so repeated taps do not send duplicate order
 * requests; the response handler re-enables it.
 */
final class DiscountPayListener implements View.OnClickListener{
    final PayStyleCallback outer;
    final TextView confirmView;
    final Dialog dialog;
    /**
     * The discounted amount in fen, computed once by PayStyleCallback and sent with the order as
     * text, so the coupon and discount are not applied again here.
     */
    final int amount;

    DiscountPayListener(PayStyleCallback parent, TextView textview, Dialog dg, int value) {
        outer = parent;
        confirmView = textview;
        dialog = dg;
        amount = value;
    }

   @Override
    public void onClick(View v) {
        confirmView.setClickable(false);

        // The red packet id is "" when no coupon is used or its id is null; otherwise it is the id
        // as text.
        String redPacketId = "";
        if (outer.useCoupon != null) {
            redPacketId = outer.useCoupon.getId() == null ? "" : "" + outer.useCoupon.getId();
        }

        // Every channel except "1" requests a server order. Channel "1" does so only when
        // Alwayshavefait_2.isPayAppInstalled passes for the context. Otherwise the dialog closes and
        // showPayPage runs with an empty order id.
        if (!StringUtil.equals("1", outer.owner.payChannel) || Alwayshavefait_2.isPayAppInstalled(outer.owner.activity)) {
            //请求服务器生成订单
            com.cytatec.game.Neverlosehope.SdkApi.get().order(com.cytatec.game.Neverlosehope.OrderParams.of(outer.userBean.getUserID(), outer.itemName, amount + "", outer.itemPrice, outer.itemCount, outer.gameId, outer.roleName, outer.appType, outer.userBean.getSubAccountId() + "", outer.goodsUrl, outer.gameName, outer.packageName, outer.notifyUrl, outer.owner.payChannel, redPacketId, "", ""))
                    .enqueue(new DiscountOrderCallback(DiscountPayListener.this));

        } else {
            //支付宝支付直接显示支付页面
            dialog.dismiss();

            // No order exists on this route, so the last argument is an empty order id, and the
            // coupon is passed as the object rather than as its id.
            Alwayshavefait_2.showPayPage(outer.owner, outer.totalFee, outer.itemName
                    , outer.itemPrice, outer.itemCount
                    , outer.gameId, outer.roleName, outer.appType
                    , outer.goodsUrl, outer.gameName, outer.packageName
                    , outer.notifyUrl, outer.useCoupon, "");
        }
    }
   }
