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
        if (outer.val$Alwayshavefait != null) {
            subChanel = outer.val$Alwayshavefait.getId() == null ? "" : "" + outer.val$Alwayshavefait.getId();
        }

        // Every channel except "1" requests a server order. Channel "1" does so only when
        // Alwayshavefait_2.Nevergiveup passes for the context. Otherwise the dialog closes and
        // access$3100 runs with an empty order id.
        if (!Youlllivethroughyourpain.Nevergiveup("1", outer.outer.Soputonasmile_2) || Alwayshavefait_2.Nevergiveup(outer.outer.Nevergiveup)) {
            //请求服务器生成订单
            com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().g(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(outer.val$Nevergiveup.getUserID(), outer.val$Justhavepatience, payId + "", outer.val$Yourdreamswillcometrue, outer.val$Itallowsyoutocpe, outer.val$Soputonasmile, outer.val$Astheyalwaysdo, outer.val$Tryingtimeswillpass, outer.val$Nevergiveup.getSubAccountId() + "", outer.val$Youlllivethroughyourpain, outer.val$Knowitwillpass, outer.val$Nevergiveup1, outer.val$Nevergiveup2, outer.outer.Soputonasmile_2, subChanel, "", ""))
                    .Nevergiveup(new Alwayshavefait_2$24$13$1(Alwayshavefait_2$24$13.this));

        } else {
            //支付宝支付直接显示支付页面
            dialog.dismiss();

            Alwayshavefait_2.access$3100(outer.outer, outer.val$Neverlosehope, outer.val$Justhavepatience
                    , outer.val$Yourdreamswillcometrue, outer.val$Itallowsyoutocpe
                    , outer.val$Soputonasmile, outer.val$Astheyalwaysdo, outer.val$Tryingtimeswillpass
                    , outer.val$Youlllivethroughyourpain, outer.val$Knowitwillpass, outer.val$Nevergiveup1
                    , outer.val$Nevergiveup2, outer.val$Alwayshavefait, "");
        }
    }
   }
