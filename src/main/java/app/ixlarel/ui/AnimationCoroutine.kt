package app.ixlarel.ui

import android.view.animation.AnimationUtils
import com.quanoria.android.apps.gps.odometer.R
import kotlinx.coroutines.delay

suspend fun IxlaRelAdapter.animateItem(position: Int, holder: IxlaRelAdapter.ViewHolder) {
    var delayCounter = 0L
    // delayCounter starts at 0 on every call, so each row waits 150 ms.
    delay(150L * ++delayCounter)
    val cardView = holder.cardView
    // Rows already animated are skipped.
    if (position > lastAnimatedPosition) {
        val animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left)
        cardView.startAnimation(animation)
        lastAnimatedPosition = position
        animation.setAnimationListener(AlphaFadeListener(cardView))
    } else {
        // A row bound again after its slide-in is shown at once instead of staying transparent.
        cardView.alpha = 1f
    }
}
