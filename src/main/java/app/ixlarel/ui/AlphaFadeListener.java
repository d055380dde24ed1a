/*
 * Sets the held view's alpha to 1.0 when an animation starts, so the view is fully opaque while it
 * animates; the repeat and end callbacks only check that their animation argument is non-null.
 */
package app.ixlarel.ui;

import android.view.View;
import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

public final class AlphaFadeListener implements Animation.AnimationListener {
    public final View view;

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    public AlphaFadeListener(View view) {
        this.view = view;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Any alpha left on the view earlier, such as 0 from a hidden state, is replaced by full
        // opacity before the first frame of the animation.
        this.view.setAlpha(1.0f);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
