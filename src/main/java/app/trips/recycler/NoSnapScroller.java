package app.trips.recycler;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import h.x.b.LinearSmoothScroller;

/**
 * Smooth scroller whose two overridden values are both fixed at -1.
 */
public final class NoSnapScroller extends LinearSmoothScroller {

    public NoSnapScroller(RecyclerView recyclerView, Context context) {
        super(context);
    }

    @Override
    public int j() {
        return -1;
    }

    @Override
    public int k() {
        return -1;
    }

}
