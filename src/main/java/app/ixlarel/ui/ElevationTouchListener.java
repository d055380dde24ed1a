/*
 * Raises a card's elevation while it is pressed and lowers it again when the touch ends, on API 21
 * and newer, and never consumes the touch.
 */
package app.ixlarel.ui;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ElevationTouchListener implements View.OnTouchListener {
    public final IxlaRelAdapter.ViewHolder holder;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // View.setElevation exists only from API 21, so older devices skip all elevation changes.
        if (Build.VERSION.SDK_INT >= 21) {
            Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
            int action = motionEvent.getAction();
            // MotionEvent action 0 is DOWN, 1 is UP and 3 is CANCEL; DOWN sets 6, UP or CANCEL
            // sets 4, and any other action such as MOVE changes nothing.
            if (action != 0) {
                if (action != 1) {
                    if (action != 3) {
                        return false;
                    }
                }
                this.holder.cardView.setElevation(4.0f);
                return false;
            }
            this.holder.cardView.setElevation(6.0f);
        }
        // Returning false lets the view's own touch handling, including click detection, still
        // run.
        return false;
    }

    public ElevationTouchListener(IxlaRelAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }
}
