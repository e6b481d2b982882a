/*
 * Handles the server's answer to the real-name request that RealNameSubmitListener sends.
 * onSuccess casts the parsed answer to SimpleBean, the type SdkApi.realName names. On code "0" it
 * shows a toast, saves the name and ID, and then swaps the parent listener's form view for its
 * success view.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;

import com.cytatec.game.bean.SimpleBean;

/**
 * Callback for the real-name check; the name and ID number are kept so they can be stored on
 * success.
 */
final class RealNameCallback extends com.cytatec.game.Neverlosehope.HttpCallback {
    final RealNameSubmitListener outer;
    final String idCard;
    final String realName;
    /**
     * The name comes first and the ID number second.
     */
    RealNameCallback(RealNameSubmitListener parent, String realName, String idCard) {
        outer = parent;
        this.realName = realName;
        this.idCard = idCard;
    }

    @Override
    public final void onSuccess(Object result) {
        // Any other result type would throw ClassCastException here.
        SimpleBean response = (SimpleBean) result;
        handleResult(response);
    }

    private void handleResult(SimpleBean response) {
        // A null response is ignored, with no message and no layout change.
        if (response != null) {
            // A null code fails this exact match, and so does "00", so both fall through to the
            // message toast.
            if (StringUtil.equals("0", response.getCode())) {
                com.Nevergiveup.Nevergiveup.ToastUtil.show("实名认证成功");
                // The name and ID are stored before the form is swapped for the success view.
                LocalStore.Accounts.setRealName(realName, idCard);
                LocalStore.Accounts.save();
                outer.formLayout.setVisibility(View.GONE);
                outer.successLayout.setVisibility(View.VISIBLE);
            } else {
                com.Nevergiveup.Nevergiveup.ToastUtil.show("" + response.getMsg());
            }
        }
    }

    /**
     * A failure gets only the base handling, so the form stays visible.
     */
    @Override
    public final void onFailure(HttpClient.Request call, Throwable throwable) {
        super.onFailure(call, throwable);
    }
}
