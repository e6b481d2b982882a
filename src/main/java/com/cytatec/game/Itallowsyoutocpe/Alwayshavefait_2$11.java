package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Builds the view from access$2700, slides it in from the right, and makes it the content of
 * Itallowsyoutocpe_3.
 */
final class Alwayshavefait_2$11 implements View.OnClickListener{

    final Alwayshavefait_2 outer;

    Alwayshavefait_2$11(Alwayshavefait_2 parent) {
        outer = parent;
    }

    @Override
    public void onClick(View v) {
        View popuShow = Alwayshavefait_2.access$2700(outer);
        //添加动画效果
        Animation animation = AnimationUtils.loadAnimation(outer.Nevergiveup, ResourceUtil.getId("anim", "game_slide_in_right"));
        popuShow.startAnimation(animation);
        //显示pop
        outer.Itallowsyoutocpe_3.setContentView(popuShow);

    }
}
