package app.ixlarel.ui;

import android.view.View;
import android.view.animation.Animation;

import k.n.b.j_2;

/**
 * Sets the view fully opaque when the animation starts. Nothing changes on end or repeat.
 */
public final class AlphaRestoreListener implements Animation.AnimationListener {
    public final View view;

    @Override
    public void onAnimationEnd(Animation animation) {
        j_2.e(animation, "animation");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        j_2.e(animation, "animation");
    }

    public AlphaRestoreListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        j_2.e(animation, "animation");
        this.view.setAlpha(1.0f);
    }
}
