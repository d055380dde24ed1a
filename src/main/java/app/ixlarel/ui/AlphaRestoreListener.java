/*
 * Resets the held view to full opacity at the start of an animation; the end and repeat callbacks
 * only check the animation argument.
 */
package app.ixlarel.ui;

import android.view.View;
import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

public final class AlphaRestoreListener implements Animation.AnimationListener {
    public final View view;

    @Override
    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    public AlphaRestoreListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // This is the only callback that changes the view; alpha stays as the animation leaves it
        // after it ends.
        this.view.setAlpha(1.0f);
    }
}
