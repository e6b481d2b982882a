/*
 * openUserCenter attaches this handler to tv_uc_account, so userCenterDialog already exists when
 * it fires. Each click builds a fresh account page instead of reusing the last one.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Builds the view from accountPage, slides it in from the right, and makes it the content of
 * userCenterDialog.
 */
final class AccountEntryListener implements View.OnClickListener{

    final Alwayshavefait_2 outer;

    AccountEntryListener(Alwayshavefait_2 parent) {
        outer = parent;
    }

    @Override
    public void onClick(View v) {
        // accountPage reads LocalStore.Accounts.current(), so a signed-in account is needed here.
        View popuShow = Alwayshavefait_2.accountPage(outer);
        //添加动画效果
        Animation animation = AnimationUtils.loadAnimation(outer.activity, ResourceUtil.getId("anim", "game_slide_in_right"));
        popuShow.startAnimation(animation);
        //显示pop
        outer.userCenterDialog.setContentView(popuShow);

    }
}
