package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * Confirm handler. The button is disabled at once so repeated taps do not send duplicate order
 * requests; the response handler re-enables it.
 */
final class Alwayshavefait_2$24$13 implements View.OnClickListener{
    final Alwayshavefait_2$24 outer;
    final TextView confirmView;
    final Dialog dialog;
    final int payId;

    Alwayshavefait_2$24$13(Alwayshavefait_2$24 parent, TextView textview, Dialog dg, int value) {
        outer = parent;
        confirmView = textview;
        dialog = dg;
        payId = value;
    }

   @Override
    public void onClick(View v) {
        confirmView.setClickable(false);

        // The sub-channel is "" when the captured object or its id is null; otherwise it is the id
        // as text.
        String subChanel = "";
        if (outer.val$useCoupon != null) {
            subChanel = outer.val$useCoupon.getId() == null ? "" : "" + outer.val$useCoupon.getId();
        }

        // Every channel except "1" requests a server order. Channel "1" does so only when
        // Alwayshavefait_2.isPayAppInstalled passes for the context. Otherwise the dialog closes and
        // showPayPage runs with an empty order id.
        if (!StringUtil.equals("1", outer.owner.payChannel) || Alwayshavefait_2.isPayAppInstalled(outer.owner.activity)) {
            //请求服务器生成订单
            com.cytatec.game.Neverlosehope.SdkApi.get().order(com.cytatec.game.Neverlosehope.OrderParams.of(outer.val$userBean.getUserID(), outer.val$itemName, payId + "", outer.val$itemPrice, outer.val$itemCount, outer.val$gameId, outer.val$roleName, outer.val$appType, outer.val$userBean.getSubAccountId() + "", outer.val$goodsUrl, outer.val$gameName, outer.val$packageName, outer.val$notifyUrl, outer.owner.payChannel, subChanel, "", ""))
                    .enqueue(new Alwayshavefait_2$24$13$1(Alwayshavefait_2$24$13.this));

        } else {
            //支付宝支付直接显示支付页面
            dialog.dismiss();

            Alwayshavefait_2.showPayPage(outer.owner, outer.val$totalFee, outer.val$itemName
                    , outer.val$itemPrice, outer.val$itemCount
                    , outer.val$gameId, outer.val$roleName, outer.val$appType
                    , outer.val$goodsUrl, outer.val$gameName, outer.val$packageName
                    , outer.val$notifyUrl, outer.val$useCoupon, "");
        }
    }
   }
