/*
 * Smooth scroller whose horizontal and vertical snap preferences are both -1, which is
 * LinearSmoothScroller.SNAP_TO_START, so the target view ends aligned with the start edge.
 */
package app.trips.recycler;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class NoSnapScroller extends LinearSmoothScroller {

    public NoSnapScroller(RecyclerView recyclerView, Context context) {
        super(context);
    }

    @Override
    public int getHorizontalSnapPreference() {
        return -1;
    }

    @Override
    public int getVerticalSnapPreference() {
        return -1;
    }

}
