/*
 * Handles a pay-result answer for the game's listener. The code is compared as a string, so only
 * "0" counts as success, and the failure toast shows even when no listener is set.
 */
package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.bean.SimpleBean;

final class PayResultCallback extends com.cytatec.game.Neverlosehope.HttpCallback {
    final Alwayshavefait_2 owner;
    PayResultCallback(Alwayshavefait_2 parent) {
        this.owner = parent;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast is unchecked, so the answer must be parsed as a SimpleBean.
        SimpleBean response = (SimpleBean) result;
        handleResult(response);
    }

    /**
     * Code "0" reports success with 1. Any other code reports a cancel, then shows a failure
     * message. Either report goes only to a listener that is set.
     */
    private void handleResult(SimpleBean response) {
        if (StringUtil.equals("0", response.getCode())) {
            if (owner.listener != null) {
                owner.listener.paySuccess(1);
            }
        } else {
            if (owner.listener != null) {
                owner.listener.userCancelPay();
            }
            com.Nevergiveup.Nevergiveup.ToastUtil.show("支付失败");
        }
    }
}
