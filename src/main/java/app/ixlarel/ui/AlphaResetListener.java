/*
 * Makes the held view fully opaque when an animation begins by setting its alpha to 1.0; on repeat
 * and on end it does nothing beyond a non-null check of the animation argument.
 */
package app.ixlarel.ui;

import android.view.View;
import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

public final class AlphaResetListener implements Animation.AnimationListener {
    public final View view;

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    public AlphaResetListener(View view) {
        this.view = view;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Alpha 1.0 is full opacity, so the view shows even if it was transparent before the
        // animation started.
        this.view.setAlpha(1.0f);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
