/*
 * Handles the response to the cancel-account request sent by CancelAccountListener. It reaches the
 * SDK through outer.outer. On a "0" code it undoes the sign-in state: the floating button, the
 * stored accounts, the game's listener and the user-centre dialog.
 */
package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.bean.SimpleBean;

 //注销回调
   final class CancelAccountCallback extends com.cytatec.game.Neverlosehope.HttpCallback{
        /**
         * This holds the listener, not the SDK, so every SDK field is reached as outer.outer. Both
         * floatView and userCenterDialog must already exist, which holds when the request came
         * from the account page.
         */
        final CancelAccountListener outer;
        CancelAccountCallback(CancelAccountListener parent){
            outer = parent;
        }
        @Override
        public void onSuccess(Object result) {
            // The cast assumes the response is always a SimpleBean; any other type throws
            // ClassCastException.
            SimpleBean simbean = (SimpleBean)result;
            // Code "0" means success. Teardown runs in order: hide float view, clear stored
            // accounts, logout (when a listener is set), then dismiss. Any other code only shows the
            // server message.
            if (StringUtil.equals("0", simbean.getCode())) {
                com.Nevergiveup.Nevergiveup.ToastUtil.show("注销账号成功");
                //隐藏悬浮按钮
                outer.outer.floatView.hideFloatView();
                //清除所有账号信息
                LocalStore.Accounts.clear();
                //注销登录
                if (outer.outer.listener != null) {
                    // The game hears logout after the accounts are cleared, so LocalStore no
                    // longer has a current account when the game's handler runs.
                    outer.outer.listener.logout();
                }
                // 关闭窗口
                outer.outer.userCenterDialog.dismiss();
            }else{
                //打印错误信息
                com.Nevergiveup.Nevergiveup.ToastUtil.show(simbean.getMsg());
            }

        }

    /**
     * Same branch logic as the callback above; keep the two in step when changing either.
     */
    private void handleResult(SimpleBean simbean) {
        if (StringUtil.equals("0", simbean.getCode())) {
            com.Nevergiveup.Nevergiveup.ToastUtil.show("注销账号成功");
            //隐藏悬浮按钮
            outer.outer.floatView.hideFloatView();
            //清除所有账号信息
            LocalStore.Accounts.clear();
            //注销登录
            if (outer.outer.listener != null) {
                outer.outer.listener.logout();
            }
            // 关闭窗口
            outer.outer.userCenterDialog.dismiss();
        }else{
            //打印错误信息
            com.Nevergiveup.Nevergiveup.ToastUtil.show(simbean.getMsg());
        }


    }
}
