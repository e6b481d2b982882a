/*
 * Opens the real-name page inside the user-center dialog. It builds the view from the captured
 * SafeBean, starts a slide-in animation on it, and then makes it the dialog's content, replacing
 * what was shown.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cytatec.game.bean.SafeBean;

/**
 * Like the other detail listeners, but hands the SafeBean captured at creation to realNamePage when
 * building the view that slides in.
 */
final class RealNameEntryListener implements View.OnClickListener{

    final Alwayshavefait_2 outer;
    final SafeBean safeBean;

    RealNameEntryListener(Alwayshavefait_2 parent, SafeBean bean) {
        outer = parent;
        safeBean = bean;
    }

    @Override
    public void onClick(View v) {
        View popuShow = Alwayshavefait_2.realNamePage(outer ,safeBean);
        //添加动画效果
        Animation animation = AnimationUtils.loadAnimation(outer.activity, ResourceUtil.getId("anim", "game_slide_in_right"));
        popuShow.startAnimation(animation);
        //显示pop
        outer.userCenterDialog.setContentView(popuShow);

    }
}
